/*
 * Callback that receives a confirm code and an untyped result.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public interface SDKResultListener {
    public void onResult(int cfm, Object result);
}
