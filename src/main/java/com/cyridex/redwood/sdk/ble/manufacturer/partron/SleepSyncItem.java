/*
 * Adds a sleepTime value to SleepItem and marks the record Serializable. SleepItem itself is not
 * Serializable, so only sleepTime is written, and inherited fields come back from SleepItem's
 * no-arg constructor.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.io.Serializable;

/**
 * Sync sleep info
 */
public class SleepSyncItem extends SleepItem implements Serializable {
    private static final long serialVersionUID = 61171945L;

    private long sleepTime;

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }
}
