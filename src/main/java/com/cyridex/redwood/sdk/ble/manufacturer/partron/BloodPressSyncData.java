/*
 * Receives blood pressure readings from a BLE cuff and forwards each one as a BloodPress record. A
 * connection triggers service discovery. Once services are found, a delayed main-thread task
 * enables indications on the measurement characteristic through its client configuration
 * descriptor. Each indication reaches onCharacteristicChanged and is decoded by readCharacteristic
 * into a Bundle keyed by the KEY_ constants. That Bundle is copied into a BloodPress with date and
 * time strings and handed to the callback, and the device is disconnected after every delivered
 * reading. setIndication is a separate path that sets the local notification flag and writes the
 * descriptor directly on a given gatt.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyridex.redwood.sdk.ble.BleCommonUtil;
import com.cyridex.redwood.sdk.ble.BleDeviceSyncData;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.BloodPress;
import com.cyridex.redwood.sdk.utils.GLog;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Partron 혈압계 데이터 동기화 클래스
 */
public class BloodPressSyncData extends BleDeviceSyncData {

    private static final String tag = "BloodPressSyncData";

    /**
     * These strings are the Bundle keys that readCharacteristic writes and parseCharcteristicValue
     * reads back, so a key must stay identical on both sides.
     */
    public static final String KEY_UNIT = "unit";
    public static final String KEY_SYSTOLIC = "systolic";
    public static final String KEY_DIASTOLIC = "diastolic";
    public static final String KEY_MEAS_ARTERIAL_PRESSURE = "measArterialPressure";
    public static final String KEY_YEAR = "year";
    public static final String KEY_MONTH = "month";
    public static final String KEY_DAY = "day";
    public static final String KEY_HOURS = "hours";
    public static final String KEY_MINUTES = "minutes";
    public static final String KEY_SECONDS = "seconds";
    public static final String KEY_PULSE_RATE = "pulseRate";
    public static final String KEY_BODY_MOVEMENT_DETECTION = "bodyMovementDetection";
    public static final String KEY_CUFF_FIT_DETECTION = "cuffFitDetection";
    public static final String KEY_IRREGULAR_PULSE_DETECTION = "irregularPulseDetection";
    public static final String KEY_PULSE_RATE_RANGE_DETECTION = "pulseRateRangeDetection";
    public static final String KEY_MEASUREMENT_POSITION_DETECTION =
            "measurementPositionDetection";
    public static final String KEY_WEIGHT = "weight";
    /** 동기화 콜백 */
    private BleSyncDataCallback syncDataCallback;
    /** Main handler */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 사용자 정보 */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private DeviceUserInfo deviceUserInfo;

    /**
     * 생성자
     *
     * @param currentDevice 현재 연결된 BLE 정보
     * @param callback      콜백 listener
     * @param context       context
     */
    public BloodPressSyncData(DeviceInfo currentDevice, BleSyncDataCallback callback,
            Context context) {
        super(currentDevice, callback, context);
        GLog.d("BloodPressSyncData start!!!!");
    }

    /**
     * 사용자 설정 정보를 지정하는 메소드
     *
     * @param deviceUserInfo 사용자 설정 정보
     */
    @Override
    public void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        this.deviceUserInfo = deviceUserInfo;
    }

    /**
     * 디바이스 연결 시 이벤트를 처리하는 메소드
     *
     * @param gatt     gatt
     * @param status   status
     * @param newState newState
     */
    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        // Starting discovery here is what later leads to onServicesDiscovered, where indications
        // are switched on; without it no measurement is ever received.
        this.discoverService();
    }

    @Override
    public void onDisConnected() {

    }

    /**
     * Gatt service 가 검색된 경우 이벤트를 처리하는 메소드
     */
    @Override
    public void onServicesDiscovered() {

        // Indications are only scheduled when a gatt object exists; otherwise nothing is enabled
        // and no readings arrive.
        if(this.getBluetoothGatt() != null ){
            // The write is posted to the main looper with a 50 ms delay rather than run inside the
            // discovery callback.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Writes ENABLE_INDICATION_VALUE to the client configuration descriptor of the
                    // measurement characteristic, so readings come as indications rather than
                    // notifications.
                    writeDescriptor(BloodPressConst.BloodPressGattUUID.BloodPressureService,
                            BloodPressConst.BloodPressGattUUID.BloodPressureMeasurement,
                            BloodPressConst.BloodPressGattUUID.ClientCharacteristicConfiguration,
                            BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, true);
                }
            }, 50);

        }
    }

    /**
     * 에러가 발생했을 때 이벤트를 처리하는 메소드
     */
    @Override
    public void onError() {

    }

    @Override
    public void onDataReceive(DeviceInfo currentDevice, BleSyncDataCallback callback) {

    }


    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Only logs the device and the UUID of the characteristic that owns the descriptor; status
        // is not acted on.
        final BluetoothDevice device = gatt.getDevice();
        GLog.d("onDescriptorWrite()" + device.getAddress() + ", " + device.getName()
                + "characteristic=" + descriptor.getCharacteristic().getUuid().toString());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every changed characteristic is passed on, and the parser itself drops any UUID other
        // than the measurement characteristic.
        this.parseCharcteristicValue(characteristic);
    }

    /**
     * Indication을 설정하는 메소드
     *
     * @param gatt   gatt
     * @param enable 활성화 여부
     */
    public boolean setIndication(BluetoothGatt gatt, boolean enable) {
        // The returned value reflects only setCharacteristicNotification; it stays false when the
        // service or characteristic is missing, and the result of writeDescriptor is not part of
        // it.
        boolean ret = false;
        BluetoothGattService service = gatt.getService(BloodPressConst.BloodPressGattUUID.BloodPressureService);
        if (service != null) {
            BluetoothGattCharacteristic bloodPressureMeasurement =
                    service.getCharacteristic(BloodPressConst.BloodPressGattUUID.BloodPressureMeasurement);
            if (bloodPressureMeasurement != null) {
                ret = gatt.setCharacteristicNotification(bloodPressureMeasurement, enable);
                BluetoothGattDescriptor descriptor =
                        bloodPressureMeasurement.getDescriptor(
                                BloodPressConst.BloodPressGattUUID.ClientCharacteristicConfiguration);
                if (enable) {
                    // Enabling writes the indication value into the client configuration
                    // descriptor, matching what onServicesDiscovered requests.
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                } else {
                    // Two zero bytes clear both the notification and indication bits of the client
                    // configuration descriptor, turning delivery off.
                    descriptor.setValue(new byte[]{0, 0});
                }
                gatt.writeDescriptor(descriptor);
            } else {
                GLog.d("Characteristic NULL");
            }
        } else {
            GLog.d("Service NULL");
        }
        return ret;
    }

    /**
     * 디바이스에서 전송한 데이터를 파싱하는 메소드
     *
     * @param blecharacteristic blecharacteristic
     */
    public void parseCharcteristicValue(BluetoothGattCharacteristic blecharacteristic) {

        // The phone's time of receipt becomes the registration date, separate from the measurement
        // date and time taken from the packet.
        String strCurrentTime = BleCommonUtil.getCurrentTime();

        UUID characteristicUuid = blecharacteristic.getUuid();


        // Only the measurement characteristic produces a record and a disconnect; any other UUID
        // is ignored without effect.
        if (BloodPressConst.BloodPressGattUUID.BloodPressureMeasurement.equals(characteristicUuid)) {
            Bundle result = readCharacteristic(blecharacteristic);
            BloodPress bloodpress_info = new BloodPress();

            // A fixed user id string is set on every record, independent of deviceUserInfo.
            bloodpress_info.setUserId("00003941");
            bloodpress_info.setBroadcastId(this.getCurrentDevice().getBroadcastID());
            bloodpress_info.setDeviceNm(this.getCurrentDevice().getDeviceNm());
            bloodpress_info.setRegDt(strCurrentTime);
            // Bundle.getFloat yields 0.0 for an absent key, so a packet without the pulse flag bit
            // produces a record with pulse 0.
            bloodpress_info.setBloodPressMax(result.getFloat(KEY_SYSTOLIC));
            bloodpress_info.setBloodPressMin(result.getFloat(KEY_DIASTOLIC));
            bloodpress_info.setPulse(result.getFloat(KEY_PULSE_RATE));

            // Builds a yyyyMMdd string with zero padding: for example, month 3 and day 9
            // contribute "03" and "09".
            String measure_date = String.format("%04d", result.getInt(KEY_YEAR)) +
                    String.format("%02d", result.getInt(KEY_MONTH)) +
                    String.format("%02d", result.getInt(KEY_DAY));
            bloodpress_info.setMeasrDe(measure_date);

            // Builds an HHmmss string in the same way: hours 8, minutes 5, seconds 0 give
            // "080500".
            String measure_time = String.format("%02d", result.getInt(KEY_HOURS)) +
                    String.format("%02d", result.getInt(KEY_MINUTES)) +
                    String.format("%02d", result.getInt(KEY_SECONDS));
            bloodpress_info.setMeasrTm(measure_time);

            // The record is delivered before the disconnect, so the callback sees the reading even
            // though the link closes right after.
            this.getCallback().onRcvData(PacketType.BLOODPRESS, bloodpress_info);
            this.disconnectDevice();
        }

    }

    /**
     * Characteristic read 수행하는 메소드
     *
     * @param con_characteristic con_characteristic
     * @return Read 결과 값
     */
    public static Bundle readCharacteristic(BluetoothGattCharacteristic con_characteristic) {

        int flag = 0;
        Bundle sysSettings = new Bundle();
        // The first byte of the value holds the flag bits that decide which optional fields follow
        // and therefore where each later field starts.
        flag = con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // toBinaryString drops leading zeros, so only bits up to the highest set bit are visited,
        // but bit 1 is always visited.
        // Flag 0x06 gives "110": bit 0 is clear (mmHg), bit 1 adds a timestamp and bit 2 adds a
        // pulse. Flag 0x01 gives "01", so the phone clock is used.
        String flag_text = flag < 2 ? "0" + Integer.toBinaryString(flag) : Integer.toBinaryString(flag);

        // Because of the padding above, flag_len is at least 2, so both the unit/pressure branch
        // and the timestamp branch always run.
        int flag_len = flag_text.length();
        // readposition is the byte offset of the next field; each branch advances it by the size
        // of what it read, so fields must be consumed in this order.
        int readposition = 0;

        char check;

        String temp = "";

        // The loop walks flag_text from its rightmost character, which is bit 0, leftward: i ==
        // flag_len is bit 0, flag_len - 1 is bit 1, and so on.
        for (int i = flag_len; i > 0; i--) {
            temp = flag_text.substring(i - 1, i);
            if (i == flag_len) //1
            {
                // Bit 0 only selects the unit label; the pressure values are read the same way for
                // both units.
                if (temp.equals("0"))//bit 0
                {
                    GLog.d("SN mmHg");
                    sysSettings.putString(KEY_UNIT, "mmHg");
                } else {
                    GLog.d("SN kPa");
                    sysSettings.putString(KEY_UNIT, "kPa");
                }
                // 첫 바이트는 flag
                readposition = readposition + 1;

                // Each pressure is a 2-byte SFLOAT: systolic at offset 1, diastolic at 3 and mean
                // arterial pressure at 5, leaving readposition at 7.
                GLog.d("Systolic :" + String.format("%f", con_characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, readposition)));
                sysSettings.putFloat(KEY_SYSTOLIC, con_characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, readposition));
                readposition = readposition + 2;

                GLog.d("Diastolic :" + String.format("%f", con_characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, readposition)));
                sysSettings.putFloat(KEY_DIASTOLIC, con_characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, readposition));
                readposition = readposition + 2;

                GLog.d("Mean Arterial Pressure :" + String.format("%f", con_characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, readposition)));
                sysSettings.putFloat(KEY_MEAS_ARTERIAL_PRESSURE, con_characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, readposition));
                readposition = readposition + 2;
            } else if (i == (flag_len - 1)) //2
            {
                // When bit 1 is set, a 7-byte timestamp follows: a uint16 year then month, day,
                // hours, minutes and seconds as one byte each, moving readposition from 7 to 14.
                if (temp.equals("1"))//bit 1
                {
                    GLog.d("Y :" + String.format("%04d", con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, readposition)));
                    sysSettings.putInt(KEY_YEAR, con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, readposition));
                    readposition = readposition + 2;

                    GLog.d("M :" + String.format("%02d", con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition)));
                    sysSettings.putInt(KEY_MONTH, con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition));
                    readposition = readposition + 1;

                    GLog.d("D :" + String.format("%02d", con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition)));
                    sysSettings.putInt(KEY_DAY, con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition));
                    readposition = readposition + 1;

                    GLog.d("H :" + String.format("%02d", con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition)));
                    sysSettings.putInt(KEY_HOURS, con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition));
                    readposition = readposition + 1;

                    GLog.d("M :" + String.format("%02d", con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition)));
                    sysSettings.putInt(KEY_MINUTES, con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition));
                    readposition = readposition + 1;

                    GLog.d("S :" + String.format("%02d", con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition)));
                    sysSettings.putInt(KEY_SECONDS, con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, readposition));
                    readposition = readposition + 1;
                } else {
                    // Without a device timestamp, the phone clock fills the same six keys.
                    // Calendar.MONTH counts from 0, hence the +1. Since this branch always runs,
                    // the date keys are always present.
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    sysSettings.putInt(KEY_YEAR, cal.get(Calendar.YEAR));
                    sysSettings.putInt(KEY_MONTH, (cal.get(Calendar.MONTH) + 1));
                    sysSettings.putInt(KEY_DAY, cal.get(Calendar.DAY_OF_MONTH));
                    sysSettings.putInt(KEY_HOURS, cal.get(Calendar.HOUR_OF_DAY));
                    sysSettings.putInt(KEY_MINUTES, cal.get(Calendar.MINUTE));
                    sysSettings.putInt(KEY_SECONDS, cal.get(Calendar.SECOND));
                }
            } else if (i == (flag_len - 2)) //3
            {
                // The pulse SFLOAT sits at offset 14 when a timestamp was present and at 7
                // otherwise. If bit 2 is clear, no pulse key is written.
                if (temp.equals("1"))//bit 2
                {
                    GLog.d("Pulse Rate :" + String.format("%f", con_characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, readposition)));
                    sysSettings.putFloat(KEY_PULSE_RATE, con_characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, readposition));
                    readposition = readposition + 2;
                }
            } else if (i == (flag_len - 3)) //4
            {
            } else if (i == (flag_len - 4)) //5
            {
                // Bit 3 reads nothing and leaves readposition unchanged, so this uint16 status is
                // read at whatever offset the earlier fields left. toBinaryString drops leading
                // zeros, so status 0x0005 gives "101". That sets body movement 1, cuff fit 0 and
                // irregular pulse 1, and no pulse range or position key is written because the
                // string has only three characters.
                String status_text = Integer.toBinaryString(con_characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, readposition));
                //2byte구조,2진수 환산
                for (int j = status_text.length(); j > 0; j--) {
                    // Each check is a single character, so endsWith("1") is simply a test for that
                    // bit being set.
                    check = status_text.charAt(j - 1);

                    if (j == (status_text.length())) {
                        if (String.valueOf(check).endsWith("1")) {
                            sysSettings.putInt(KEY_BODY_MOVEMENT_DETECTION, 1);
                        } else {
                            sysSettings.putInt(KEY_BODY_MOVEMENT_DETECTION, 0);
                        }
                    } else if (j == (status_text.length() - 1)) {
                        if (String.valueOf(check).endsWith("1")) {
                            sysSettings.putInt(KEY_CUFF_FIT_DETECTION, 1);
                        } else {
                            sysSettings.putInt(KEY_CUFF_FIT_DETECTION, 0);
                        }
                    } else if (j == (status_text.length() - 2)) {
                        if (String.valueOf(check).endsWith("1")) {
                            sysSettings.putInt(KEY_IRREGULAR_PULSE_DETECTION, 1);
                        } else {
                            sysSettings.putInt(KEY_IRREGULAR_PULSE_DETECTION, 0);
                        }
                    } else if (j == (status_text.length() - 3)) {
                        // Bits 3 and 4 form one two-bit value: temp_in is bit 3 and temp_out is
                        // bit 4, read as "0" when the string ends. Bit 3 alone gives 1, bit 4
                        // alone 2, both 3. For example, status 0x18 ("11000") gives 3. The extra j
                        // decrement then makes the next pass land on bit 5.
                        String temp_in = status_text.substring(j - 1, j);
                        String temp_out = j > 1 ? status_text.substring(j - 2, j - 1) : "0";
                        if (String.valueOf(temp_in).endsWith("1") && String.valueOf(temp_out).endsWith("0")) {
                            sysSettings.putInt(KEY_PULSE_RATE_RANGE_DETECTION, 1);
                        } else if (String.valueOf(temp_in).endsWith("0") && String.valueOf(temp_out).endsWith("1")) {
                            sysSettings.putInt(KEY_PULSE_RATE_RANGE_DETECTION, 2);
                        } else if (String.valueOf(temp_in).endsWith("1") && String.valueOf(temp_out).endsWith("1")) {
                            sysSettings.putInt(KEY_PULSE_RATE_RANGE_DETECTION, 3);
                        } else {
                            sysSettings.putInt(KEY_PULSE_RATE_RANGE_DETECTION, 0);
                        }
                        // 2비트 값이므로 다음 비트는 건너뜀
                        j = j - 1;
                    } else if (j == (status_text.length() - 5)) {
                        // Bit 5 is reached only when the status string has at least six
                        // characters, that is, when some bit at position 5 or higher is set.
                        if (String.valueOf(check).endsWith("1")) {
                            sysSettings.putInt(KEY_MEASUREMENT_POSITION_DETECTION, 1);
                        } else {
                            sysSettings.putInt(KEY_MEASUREMENT_POSITION_DETECTION, 0);
                        }
                    }
                }
            }
        }
        // The Bundle contains only the keys whose branches ran, so callers that read an absent key
        // get the Bundle default of 0.
        return sysSettings;
    }
}
