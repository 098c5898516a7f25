/*
 * Receives sync results from BleDeviceSyncData and its subclasses: parsed items tagged with a
 * PacketType, delivered one at a time or as lists, error messages, and ConnectState changes.
 */
package com.cyridex.redwood.sdk.ble;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.constant.ConnectState;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;

import java.util.List;

public interface BleSyncDataCallback
{
	void onRcvDataList(PacketType packetType, List<BaseItem> data);
	void onRcvData(PacketType packetType, BaseItem data);
	void onFail(String error);
	void onConnectStateChange(ConnectState connectState);
}
