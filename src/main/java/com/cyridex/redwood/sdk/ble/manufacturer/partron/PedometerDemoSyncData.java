/*
 * Drives a band data-sync connection on BleDeviceSyncData: connecting starts service discovery,
 * and when discovery finishes it tells the sync callback through onRcvData with PacketType.UNKNOWN
 * and no payload. Other GATT events and onDataReceive are only logged, and characteristic changes
 * are ignored.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

import com.cyridex.redwood.sdk.ble.BleDeviceSyncData;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.utils.GLog;

public class PedometerDemoSyncData extends BleDeviceSyncData {

    private static final String tag = PedometerDemoSyncData.class.getSimpleName();
    boolean start = true;
    private DeviceUserInfo deviceUserInfo  ;

    public PedometerDemoSyncData(DeviceInfo currentDevice, BleSyncDataCallback blePairCallback, Context context) {
        super(currentDevice, blePairCallback, context);
        GLog.d("PedometerDemoSyncData start!!!!");
    }

    @Override
    public void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        GLog.d("setDeviceUserInfo===========deviceUserInfo = " + deviceUserInfo);
        this.deviceUserInfo = deviceUserInfo;
    }

    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        GLog.d("onConnected===========");
        this.discoverService();
    }

    @Override
    public void onDisConnected() {
        GLog.d("onDisConnected===========");
    }

    @Override
    public void onServicesDiscovered() {
        GLog.d("onServicesDiscovered, getBluetoothGatt = "+getBluetoothGatt());

        getCallback().onRcvData(PacketType.UNKNOWN,null); // onServiceDis cover 정상 callback
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BluetoothDevice device = gatt.getDevice();
        GLog.d("onDescriptorWrite()" + device.getAddress() + ", " + device.getName() + "characteristic=" + descriptor.getCharacteristic().getUuid().toString());
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        GLog.d("status = " + status);
    }

    @Override
    public void onError() {
        GLog.d("onError");
    }

    @Override
    public void onDataReceive(DeviceInfo currentDevice, BleSyncDataCallback syncDataCallback) {
        GLog.d("onDataReceive, deviceInfo = " + currentDevice);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }


}
