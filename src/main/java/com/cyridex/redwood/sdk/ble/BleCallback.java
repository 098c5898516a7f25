/*
 * Reports a BLE result: an EventType with its payload, or an error message.
 */
package com.cyridex.redwood.sdk.ble;

import com.cyridex.redwood.sdk.ble.bean.constant.EventType;

public interface BleCallback {
    void onSuccess(EventType event, Object object);
    void onFail(String errorMsg);
}
