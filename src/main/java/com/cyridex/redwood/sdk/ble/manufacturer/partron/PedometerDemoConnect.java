/*
 * Handles a band's pairing connection on top of BleDeviceConnect: a successful connect starts
 * service discovery, GATT write and change events go to the base class, and errors are reported as
 * a pair failure. setExecCommand logs command parameters, and for the OTA command it downloads
 * OTATest.bin from BleHttpUtil.SERVER_URL and reads it back as text lines. setDeviceUserInfo keeps
 * the user info and logs its settings map, while a disconnect clears the SDK manager when one is
 * set.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.BleDeviceConnect;
import com.cyridex.redwood.sdk.ble.BlePairCallback;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.ble.util.BleHttpUtil;
import com.cyridex.redwood.sdk.ble.util.BleOTADownload;
import com.cyridex.redwood.sdk.ble.util.BleOTADownloadCallback;
import com.cyridex.redwood.sdk.utils.GLog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class PedometerDemoConnect extends BleDeviceConnect {

    private static final String tag = PedometerDemoConnect.class.getSimpleName();

    /**
     * Only read in onDisConnected, where a null value is skipped.
     */
    private PWBSDKManager mSDKManager;

    private DeviceUserInfo deviceUserInfo;
    private TJBandType bandType;

    public PedometerDemoConnect(DeviceInfo currentDevice, BlePairCallback blePairCallback, Context context) {
        super(currentDevice, blePairCallback, context);
        GLog.d("PedometerConnect start!!!!");
    }

    @Override
    public void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        Log.e(tag, "deviceUserInfo = " + deviceUserInfo);
        this.deviceUserInfo = deviceUserInfo;
        if (deviceUserInfo != null) {
            DeviceSettings deviceSettings = deviceUserInfo.getDeviceSettings();
            if (deviceSettings != null) {
                GLog.d("deviceSettings=" + deviceSettings.convertMap());
                deviceSettings.getHandMode();
                deviceSettings.getScreenMode();
                deviceSettings.getNotiTel();
                deviceSettings.getNotiSms();
                deviceSettings.getNotiSns();
                deviceSettings.getTurnOnMode();
                deviceSettings.getAutoEndMode();
                deviceSettings.getExScreenMode();    // 운동 화면 타입
                deviceSettings.getTimeFormat();
                deviceSettings.getTargetWalk();   // 목표 걸음 수
                deviceSettings.getTargetHr();   //목표 심박 수
            }

        }
    }

    @Override
    public void setExecCommand(DeviceCommand command, String[] content) {
        GLog.d("setExecCommand=" + command + " paramSize=" + content.length);
        if (command == DeviceCommand.BAND_EXEC_CALL_MODE) {   //전화
            GLog.d("PhoneStat=" + content[0] + " PhoneNumber=" + content[1] + " Name=" + content[2]);
        } else if (command == DeviceCommand.BAND_EXEC_SMS_MODE) {   //SMS
            GLog.d("PhoneNumber=" + content[0] + " Name=" + content[1] + " Contents=" + content[2]);
        } else if (command == DeviceCommand.BAND_EXEC_SNS_MODE) {   //SNS
            GLog.d("SnsName=" + content[0] + " PhoneNumber/Name=" + content[1] + " Contents=" + content[2]);
        } else if (command == DeviceCommand.BAND_EXEC_OTA_MODE) {
            GLog.d("Version=" + content[0]);
            String version = content[0];
            // The download URL is fixed under BleHttpUtil.SERVER_URL and an empty HashMap is
            // passed; the outcome arrives in the callback below.
            new BleOTADownload(BleHttpUtil.SERVER_URL + "OTATest.bin", getCurrentDevice(), new HashMap<>(), getContext()).exec(new BleOTADownloadCallback() {

                @Override
                public void onSuccess(File file) {
                    String fileName = file.getName();
                    GLog.d("fileName==" + fileName);

                    StringBuilder text = new StringBuilder();
                    // Reads the file as UTF-8 lines; readLine drops line terminators, so each line
                    // is appended again with \n, the last one included.
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // 만들어진 파일을 FileInputStream을 이용해 읽음
                        DataInputStream dis = new DataInputStream(fileInputStream);
                        BufferedReader in = new BufferedReader(new InputStreamReader(dis, StandardCharsets.UTF_8));
                        String line;
                        while ((line = in.readLine()) != null) {
                            text.append(line).append("\n");
                            GLog.d("line=" + line);
                        }
                    } catch (Exception exception) {

                    }

                }

                @Override
                public void onFail(String failMsg) {
                    String errorMsg = failMsg;
                    GLog.d("errorMsg==" + errorMsg);
                }
            });
        } else if (command == DeviceCommand.BAND_EXEC_MANU_ST_MODE) {   //운동시작

        } else if (command == DeviceCommand.BAND_EXEC_MANU_END_MODE) {  //운동 종료

        }

    }

    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        GLog.d("onConnected success");
        GLog.d("bondState = 10");
        discoverService();
    }

    @Override
    public void onDisConnected() {
        GLog.d("onDisConnected");
        if (mSDKManager != null)
            mSDKManager.clearAll();
    }

    @Override
    public void onServicesDiscovered() {
        GLog.d("onServicesDiscovered");
    }

    @Override
    public void onError() {
        onPairFail("disConnect");
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // device.getName() may be null; string concatenation then prints "null" rather than
        // throwing.
        BluetoothDevice device = gatt.getDevice();
        GLog.d("onDescriptorWrite()" + device.getAddress() + ", " + device.getName() + "characteristic=" + descriptor.getCharacteristic().getUuid().toString());
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onPairFail(String failMsg) {
        super.onPairFail(failMsg);
        GLog.d("onPairFail===========");
    }

    @Override
    public void onPairSuccess(DeviceInfo deviceInfo) {
        super.onPairSuccess(deviceInfo);
        GLog.d("onPairSuccess===========");
    }
}
