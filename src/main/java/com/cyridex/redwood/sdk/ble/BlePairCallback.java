/*
 * Receives pairing outcomes, either the paired DeviceInfo or a failure message, and media control
 * requests from a device.
 */
package com.cyridex.redwood.sdk.ble;

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType;

public interface BlePairCallback {
	public void onPairSuccess(DeviceInfo device);
	public void onPairFail(String message);
	public void onMediaControl(MediaControlType type);
}
