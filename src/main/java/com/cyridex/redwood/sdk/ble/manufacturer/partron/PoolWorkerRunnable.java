/*
 * Runnable with an empty run() whose identity is its integer key: hashCode returns the key and
 * equals matches another instance with the same key.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public class PoolWorkerRunnable implements Runnable {
    private int mKey;

    public PoolWorkerRunnable(int key) {
        mKey = key;
    }

    @Override
    public void run() {
    }

    @Override
    public int hashCode() {
        return mKey;
    }

    @Override
    public boolean equals(Object obj) {
        // Key -1 equals nothing through equals, itself included.
        if (mKey == -1) {
            return false;
        }

        if (!(obj instanceof PoolWorkerRunnable)) {
            return false;
        }

        PoolWorkerRunnable another = (PoolWorkerRunnable) obj;

        if (another.mKey == mKey) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "Key:" + mKey;
    }
}
