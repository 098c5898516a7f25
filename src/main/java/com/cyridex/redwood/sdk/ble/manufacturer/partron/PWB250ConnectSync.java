/*
 * Drives the band through PWBSDKManager in two steps. A pair, settings, sync or command call only
 * records deviceCommand and arms pending. The next onConnected then creates the manager once,
 * gives it the gatt and starts service discovery. When discovery finishes, notifications are
 * turned on through the manager. On success run() carries out the recorded command, and a failure
 * goes to the sync callback or onPairFail. Notification packets reach the manager's parser through
 * the callback set in the constructor.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.cyridex.redwood.sdk.ble.BleDeviceConnectSync;
import com.cyridex.redwood.sdk.ble.BlePairCallback;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.ble.bean.constant.GenderType;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

/**
 * The Partron band PWB-600S through PWBSDKManager: once notifications are on and the band has
 * accepted the connection request, the pending call runs (pair, settings, history sync replayed
 * by SyncTimer, or a call/SMS/SNS notice).
 */
public class PWB250ConnectSync extends BleDeviceConnectSync {

    private final Context mContext;
    private PWBSDKManager mManager;
    private DeviceUserInfo deviceUserInfo;
    private DeviceSettings deviceSettings;
    private DeviceCommand deviceCommand;
    private String[] commandArgs;
    private BleSyncDataCallback syncCallback;
    /**
     * Armed by request and cleared on first use, so a connection with nothing requested, or a
     * reconnect, does nothing.
     */
    private boolean pending;

    public PWB250ConnectSync(DeviceInfo device, Context context) {
        super(device, context);
        mContext = context;
        setBluetoothGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Packets that arrive before the manager exists are dropped.
                if (mManager != null) mManager.parseCharacteristicPacket(characteristic.getValue());
            }
        });
    }

    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        if (!pending) return;
        pending = false;
        // The manager is built once and its profile comes from the user info at that moment, so
        // later setDeviceUserInfo calls do not reach it.
        if (mManager == null) {
            mManager = new PWBSDKManager(mContext, profile());
            mManager.setBandType(TJBandType.PWB600S);
        }
        mManager.setBluetoothGatt(gatt);
        discoverService();
    }

    private UserProfile profile() {
        if (deviceUserInfo == null) return null;
        UserProfile profile = new UserProfile();
        profile.setAge(deviceUserInfo.getUserAge());
        // Only FEMALE maps to 1 and every other value maps to 0. Height and weight are cut, not
        // rounded, so 172.9 gives 172.
        profile.setGender(deviceUserInfo.getUserGender() == GenderType.FEMALE ? 1 : 0);
        profile.setHeight((int) deviceUserInfo.getUserHeight());
        profile.setWeight((int) deviceUserInfo.getUserWeight());
        return profile;
    }

    @Override
    public void onServicesDiscovered() {
        // Relies on onConnected having created mManager before discovery completes.
        mManager.setCharacteristicNotification(new TJSyncCompleteListener() {
            @Override
            public void onSyncComplete(TJSyncType type, Object completeData) {
                // A failure goes to the sync callback only for the two sync commands when a
                // callback is present; every other case reports a pair failure.
                if (type == TJSyncType.SUCCESS) {
                    run();
                } else if (syncCallback != null && (deviceCommand == DeviceCommand.SYNC_HISTORY_DATA
                        || deviceCommand == DeviceCommand.SYNC_CURRENT_DATA)) {
                    syncCallback.onFail("connect fail");
                } else {
                    onPairFail("connect fail");
                }
            }
        });
    }

    private void run() {
        final DeviceCommand command = deviceCommand;
        TJSyncCompleteListener done = new TJSyncCompleteListener() {
            @Override
            public void onSyncComplete(TJSyncType type, Object completeData) {
                // Gives the result of a settings or notice command: success reports the current
                // device as paired, and anything else fails with the type's name.
                if (type == TJSyncType.SUCCESS) onPairSuccess(getCurrentDevice());
                else onPairFail(String.valueOf(type));
            }
        };
        if (command == DeviceCommand.PAIR_MODE) {
            DeviceInfo device = getCurrentDevice();
            // The serial is the MAC without colons, so A1:B2:C3 gives A1B2C3.
            if (device.getMacaddress() != null) device.setSerialNumber(device.getMacaddress().replaceAll(":", ""));
            device.setModelNm(TJBandType.PWB600S.model());
            onPairSuccess(device);
        } else if (command == DeviceCommand.BAND_SETTING_MODE) {
            DeviceSettings s = deviceSettings;
            // The step goal comes from the settings; it is 8000 when any link is missing or the
            // text does not parse, so "9k" gives 8000.
            int goal = s != null && s.getHealthTraceInfo() != null && s.getHealthTraceInfo().data.goalWalk != null
                    ? toInt(s.getHealthTraceInfo().data.goalWalk.stepCount, 8000) : 8000;
            // Without settings, fixed defaults are sent. Otherwise R hand mode, V screen mode and
            // each Y flag become 1, and anything else becomes 0.
            mManager.setBandSettings(s == null ? new TjSettingItem(0, 0, 1, 1, 1, 1, goal, 0, 0)
                    : new TjSettingItem("R".equals(s.getHandMode()) ? 1 : 0, "V".equals(s.getScreenMode()) ? 1 : 0,
                    yes(s.getNotiTel()), yes(s.getNotiSms()), yes(s.getNotiSns()), yes(s.getTurnOnMode()), goal,
                    s.getTargetHr(), "Y".equals(s.getAutoEndMode()) ? 1 : 0), done);
        } else if (command == DeviceCommand.SYNC_HISTORY_DATA || command == DeviceCommand.SYNC_CURRENT_DATA) {
            mManager.getSyncData(new TJSyncCompleteListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onSyncComplete(TJSyncType type, Object completeData) {
                    // Any failure, or a result that is not a HashMap, ends the sync with the
                    // type's name.
                    if (type != TJSyncType.SUCCESS || !(completeData instanceof HashMap)) {
                        syncCallback.onFail(String.valueOf(type));
                        return;
                    }
                    // The map is handed to SyncTimer, and every record it emits goes to
                    // syncCallback with its packet type.
                    SyncTimer timer = new SyncTimer(100);
                    timer.setData((HashMap<Integer, List>) completeData);
                    timer.setOnUpdateListener(new SyncTimer.OnUpdateListener() {
                        @Override
                        public void onUpdate(PacketType packetType, BaseItem baseItem) {
                            syncCallback.onRcvData(packetType, baseItem);
                        }
                    });
                    timer.start();
                }
            });
        } else if (command == DeviceCommand.BAND_EXEC_CALL_MODE) {
            // The notice text is the third argument as UTF-8 bytes.
            mManager.callRinging(text(2), done);
        } else if (command == DeviceCommand.BAND_EXEC_SMS_MODE) {
            mManager.setSmsText(text(2), done);
        } else if (command == DeviceCommand.BAND_EXEC_SNS_MODE) {
            mManager.setSnsText(text(2), true, done);
        }
    }

    private byte[] text(int index) {
        // A missing array, a too-short array or a null entry gives an empty string, so the band
        // gets zero bytes.
        String value = commandArgs != null && commandArgs.length > index && commandArgs[index] != null ? commandArgs[index] : "";
        return value.getBytes(StandardCharsets.UTF_8);
    }

    private static int yes(String value) {
        // Only an exact "Y" counts; "y" or null gives 0.
        return "Y".equals(value) ? 1 : 0;
    }

    private static int toInt(String value, int def) {
        // Any failure, including null or empty text, yields the default.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return def;
        }
    }

    private void request(DeviceCommand command) {
        // A new request replaces one that has not yet run.
        deviceCommand = command;
        pending = true;
    }

    @Override
    public void onDisConnected() {
        // The manager is kept, so the next connection reuses it with the same profile.
        pending = false;
        deviceCommand = null;
    }

    @Override
    public void onError() {
        // GATT errors are reported as pair failures, even during a sync.
        onPairFail("gatt error");
    }

    @Override
    protected void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        this.deviceUserInfo = deviceUserInfo;
    }

    @Override
    protected void onPairDevice(BlePairCallback callback) {
        request(DeviceCommand.PAIR_MODE);
    }

    @Override
    protected void onSettingDevice(BlePairCallback callback, DeviceSettings set) {
        deviceSettings = set;
        request(DeviceCommand.BAND_SETTING_MODE);
    }

    @Override
    protected void onSyncDevice(BleSyncDataCallback callback, DeviceCommand command) {
        // Kept for run() and for the discovery failure path.
        syncCallback = callback;
        request(command);
    }

    @Override
    protected void onExecCommand(BlePairCallback callback, DeviceCommand command, String[] args) {
        // Kept for text(), which reads index 2.
        commandArgs = args;
        request(command);
    }
}
