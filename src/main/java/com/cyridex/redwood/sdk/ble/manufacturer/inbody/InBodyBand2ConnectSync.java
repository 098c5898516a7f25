/*
 * Defers each request until the link is up: pair, settings, command and sync each build a fresh
 * InBodyBand2Connect or InBodyBand2SyncData and store a Runnable that onConnected runs once. That
 * Runnable hands the helper the user info, the GATT callback and the connected gatt. It then calls
 * the helper's onConnected with success and state 2 (connected). A request must therefore come
 * before the connection, and a second request made before it replaces the first. A disconnect
 * drops any request not yet run and detaches the helper.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.inbody;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.cyridex.redwood.sdk.ble.BleDeviceConnectSync;
import com.cyridex.redwood.sdk.ble.BlePairCallback;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;

/**
 * The InBody band (InBodyBand2, InLabWATCH) behind one connection: pairing, settings and
 * notices go through InBodyBand2Connect, data sync through InBodyBand2SyncData. The one that
 * serves the pending call gets the connection and the GATT events.
 */
public class InBodyBand2ConnectSync extends BleDeviceConnectSync {

    private final Context mContext;
    private DeviceUserInfo deviceUserInfo;
    /**
     * The single request waiting for a connection; null when none is queued.
     */
    private Runnable pending;

    public InBodyBand2ConnectSync(DeviceInfo device, Context context) {
        super(device, context);
        mContext = context;
    }

    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        Runnable start = pending;
        // Cleared before running so that a later reconnect does not replay the same request.
        pending = null;
        if (start != null) start.run();
    }

    private void use(final InBodyBand2Connect connect, final DeviceCommand command, final String[] args) {
        pending = new Runnable() {
            @Override
            public void run() {
                // User info is read when the Runnable runs, not when the request was made.
                connect.setUserInfo(deviceUserInfo);
                if (command != null) connect.setExecCommand(command, args);
                setBluetoothGattCallback(connect);
                connect.setBluetoothGatt(getBluetoothGatt());
                connect.onConnected(getBluetoothGatt(), BluetoothGatt.GATT_SUCCESS, 2);
            }
        };
    }

    @Override
    public void onServicesDiscovered() {
    }

    @Override
    public void onDisConnected() {
        // Detaching the callback stops GATT events from reaching the helper of the finished
        // request.
        pending = null;
        setBluetoothGattCallback(null);
    }

    @Override
    public void onError() {
        onPairFail("gatt error");
    }

    @Override
    protected void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        this.deviceUserInfo = deviceUserInfo;
    }

    @Override
    protected void onPairDevice(BlePairCallback callback) {
        use(new InBodyBand2Connect(getCurrentDevice(), callback, mContext), null, null);
    }

    @Override
    protected void onSettingDevice(BlePairCallback callback, DeviceSettings set) {
        // Settings reach the helper only through deviceUserInfo; with no user info set, they are
        // not kept.
        if (deviceUserInfo != null) deviceUserInfo.setDeviceSettings(set);
        use(new InBodyBand2Connect(getCurrentDevice(), callback, mContext), null, null);
    }

    @Override
    protected void onExecCommand(BlePairCallback callback, DeviceCommand command, String[] args) {
        use(new InBodyBand2Connect(getCurrentDevice(), callback, mContext), command, args);
    }

    @Override
    protected void onSyncDevice(BleSyncDataCallback callback, DeviceCommand command) {
        final InBodyBand2SyncData syncData = new InBodyBand2SyncData(getCurrentDevice(), callback, mContext);
        pending = new Runnable() {
            @Override
            public void run() {
                syncData.setUserInfo(deviceUserInfo);
                setBluetoothGattCallback(syncData);
                syncData.setBluetoothGatt(getBluetoothGatt());
                syncData.onConnected(getBluetoothGatt(), BluetoothGatt.GATT_SUCCESS, 2);
            }
        };
    }
}
