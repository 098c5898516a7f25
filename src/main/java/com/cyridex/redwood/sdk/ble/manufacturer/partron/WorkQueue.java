/*
 * Lazily creates one shared instance whose single-thread executor runs the submitted tasks one at
 * a time, in submission order.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One worker thread that runs the band's response handling in order. */
public class WorkQueue {
    private static WorkQueue instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized WorkQueue getInstance() {
        if (instance == null) {
            instance = new WorkQueue();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
