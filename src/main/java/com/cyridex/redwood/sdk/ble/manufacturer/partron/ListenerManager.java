package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.util.LinkedList;

/**
 * The result listeners of the queued band requests, in request order: the head answers the
 * confirm now being awaited.
 */
public class ListenerManager {
    private final LinkedList<SDKResultListener> listeners = new LinkedList<>();

    public synchronized void addTJResultListener(SDKResultListener listener) {
        listeners.addLast(listener);
    }

    public synchronized void addFirstResultListener(SDKResultListener listener) {
        listeners.addFirst(listener);
    }

    public synchronized SDKResultListener getTJSyncResultListener() {
        return listeners.peekFirst();
    }

    public synchronized SDKResultListener removeTJResultListener() {
        return listeners.pollFirst();
    }

    public synchronized void removeAllTJResultListener() {
        listeners.clear();
    }
}
