/*
 * Callback that receives a finished sync's type and its result object.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public interface TJSyncCompleteListener {
    void onSyncComplete(TJSyncType type, Object completeData);
}
