package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;

import com.cyridex.redwood.sdk.ble.BleDeviceConnectSync;
import com.cyridex.redwood.sdk.ble.BlePairCallback;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.BloodSugar;
import com.cyridex.redwood.sdk.utils.GLog;

/**
 * Partron 혈당계 연결 및 Pair를 위한 클래스
 */
public class BloodSugarConnectSync extends BleDeviceConnectSync {

    private Handler mHandler;
    private final Context mContext;
    /** 사용자 정보 */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private DeviceUserInfo deviceUserInfo;

    /**
     * 생성자
     *
     * @param currentDevice 현재 연결된 BLE 디바이스 정보
     * @param context       context
     */
    public BloodSugarConnectSync(DeviceInfo currentDevice, Context context) {
        super(currentDevice, context);
        GLog.d("BloodSugarConnectSync start!!!!");
        // Field initializers run after super() returns and before this line, so
        // bluetoothGattCallback is already set here. The super constructor itself would still see
        // null.
        setBluetoothGattCallback(bluetoothGattCallback);
        mContext = context;
    }

    /**
     * 디바이스 사용자 정보를 지정하는 메소드
     *
     * @param deviceUserInfo 사용자 설정 정보
     */
    @Override
    public void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        GLog.e("deviceUserInfo = " + deviceUserInfo);
        this.deviceUserInfo = deviceUserInfo;
    }

    /**
     * 디바이스 페어링을 진행하는 메소드
     *
     * @param blePairCallback blePairCallback
     */
    @Override
    public void onPairDevice(BlePairCallback blePairCallback) {
        GLog.d("pairDevice====");
        // Pairing reports success at once with these fixed values. No GATT traffic happens in this
        // method.
        this.getCurrentDevice().setSerialNumber("12345678");
        this.getCurrentDevice().setFirmwareVersion("12345");
        this.getCurrentDevice().setModelNm("Model1");
        blePairCallback.onPairSuccess(this.getCurrentDevice());
    }

    /**
     * 디바이스 설정 정보 페어링 이후 설정하는 메소드
     *
     * @param blePairCallback blePairCallback
     * @param mDeviceSettings 디바이스 설정 정보
     */
    @Override
    public void onSettingDevice(BlePairCallback blePairCallback, DeviceSettings mDeviceSettings) {
        GLog.d("onSettingDevice====");
        // The supplied settings are not applied. Success is reported unconditionally.
        blePairCallback.onPairSuccess(this.getCurrentDevice());
    }

    /**
     * 디바이스 데이터 동기화 메소드
     *
     * @param blePairCallback blePairCallback
     * @param command         디바이스에 수행할 명령어
     */
    @Override
    public void onSyncDevice(BleSyncDataCallback blePairCallback, DeviceCommand command) {
        // 현재 데이터 동기화
        if (DeviceCommand.SYNC_CURRENT_DATA == command) {
            // 아래와 같이 임의로 혈당 값을 생성해서 결과를 리턴
            BloodSugar demoBloodSugar = new BloodSugar();
            // Current-data sync sends one record under DAILYTOTAL and no FINISH packet.
            demoBloodSugar.setMeasrDe("20190802");
            demoBloodSugar.setMeasrTm("125959");
            demoBloodSugar.setBloodSugar(120);
            demoBloodSugar.setMealClf("41");
            blePairCallback.onRcvData(PacketType.DAILYTOTAL, demoBloodSugar);
        } else if (DeviceCommand.SYNC_HISTORY_DATA == command) {
            // 최근 데이터 기록을 요청한 것이므로 아래와 같이 혈당 값을 임의로 2개 생성해서 호출
            BloodSugar demoBloodSugar = new BloodSugar();
            // The same BloodSugar instance is changed and sent twice. A callback that keeps the
            // reference will see the second record's values in both.
            demoBloodSugar.setMeasrDe("20190802");
            demoBloodSugar.setMeasrTm("125959");
            demoBloodSugar.setBloodSugar(120);
            demoBloodSugar.setMealClf("41");
            blePairCallback.onRcvData(PacketType.BLOODSUGAR, demoBloodSugar);
            demoBloodSugar.setMeasrDe("20190801");
            demoBloodSugar.setMeasrTm("125959");
            demoBloodSugar.setBloodSugar(130);
            demoBloodSugar.setMealClf("42");
            blePairCallback.onRcvData(PacketType.BLOODSUGAR, demoBloodSugar);
            // FINISH with a null payload ends the history stream. Commands other than these two
            // deliver nothing.
            blePairCallback.onRcvData(PacketType.FINISH, null);
        }
    }

    /**
     * 디바이스 명령어 수행 메소드
     *
     * @param blePairCallback blePairCallback
     * @param command         디바이스에 수행할 명령어
     * @param params          parameter
     */
    @Override
    public void onExecCommand(BlePairCallback blePairCallback, DeviceCommand command, String[] params) {
        // params must be non-null because its length is read. Every command reports pairing
        // success.
        GLog.d("setExecCommand=" + command + " paramSize=" + params.length);
        blePairCallback.onPairSuccess(this.getCurrentDevice());
    }

     //Blood Sugar bluetoothGattCallback

    public BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        // Every override only defers to the base BluetoothGattCallback, so GATT events produce no
        // behaviour in this class.
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
        }

        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
        }

        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
        }

        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }
    };

    /**
     * 디바이스 연결 시 이벤트를 처리하는 메소드
     *
     * @param gatt     gatt
     * @param status   status
     * @param newState newState
     */
    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        GLog.d("onConnected success");

    }

    /**
     * 디바이스 연결 해제 시 이벤트를 처리하는 메소드
     */
    @Override
    public void onDisConnected() {
        GLog.d("onDisConnected");
    }

    /**
     * Gatt service 가 검색된 경우 이벤트를 처리하는 메소드
     */
    @Override
    public void onServicesDiscovered() {
        GLog.d("onServicesDiscovered");
        this.getBluetoothGatt();
    }

    /**
     * 에러가 발생했을 때 이벤트를 처리하는 메소드
     */
    @Override
    public void onError() {
        // Errors are surfaced to the pairing flow as a failure with the message "disConnect".
        this.onPairFail("disConnect");
    }

    /**
     * 디바이스 Pair 실패 시 이벤트를 처리하는 메소드
     *
     * @param message message
     */
    @Override
    public void onPairFail(String message) {
        // The superclass handles the failure first. The log line follows it.
        super.onPairFail(message);
        GLog.d("onPairFail===========");
    }

    /**
     * 디바이스 Pair 성공시 이벤트를 처리하는 메소드
     *
     * @param deviceInfo deviceInfo
     */
    @Override
    public void onPairSuccess(DeviceInfo deviceInfo) {
        super.onPairSuccess(deviceInfo);
        GLog.d("onPairSuccess===========");
    }

}
