/*
 * Pairs a wrist band over BLE by running a short framed command exchange, then reports the device
 * and disconnects. After connecting, service discovery leads to enabling notifications on the TX
 * characteristic. Incoming bytes are appended to a receive buffer, cut into STX/ETX frames and
 * dispatched on the two command letters at bytes 4 and 5. An AK frame is answered with a queued
 * notification or an AI user-profile command; an AI frame yields the firmware text and, when
 * settings are present, a 40-byte SE settings command; and an SE, SC, SM or SN frame ends pairing.
 * Outgoing frames over 20 bytes are cut into chunks held in static fields shared by all instances,
 * and each later chunk is written from the write callback.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.inbody;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.cyridex.redwood.sdk.ble.BleCommonUtil;
import com.cyridex.redwood.sdk.ble.BleDeviceConnect;
import com.cyridex.redwood.sdk.ble.BlePairCallback;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceType;
import com.cyridex.redwood.sdk.ble.bean.constant.GenderType;
import com.cyridex.redwood.sdk.utils.GLog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class InBodyBand2Connect extends BleDeviceConnect {

    private static final String tag = "InBodyConnect";

    /**
     * Receive buffer; only the first offset bytes are valid, and a partial frame waits at index 0
     * until its ETX arrives.
     */
    private byte[] resultString = new byte[2048];
    /**
     * Framed call, SMS or SNS command waiting for the next AK frame; it is cleared once sent, and
     * a newer notification replaces an unsent one.
     */
    private byte[] lastNotiBuf = null;
    /**
     * Count of valid bytes in resultString and the index where the next notification is appended.
     */
    private int offset = 0;
    /**
     * Filled from the AI frame and reported by disconnect(); it stays empty if no AI frame
     * arrived.
     */
    private String m_strFirmware = "";

    /**
     * Chunk queue for an outgoing frame over 20 bytes; these fields are static, so every instance
     * shares one queue and a new long frame replaces chunks not yet written.
     */
    private static int m_nPacketCount = 0;
    private static int m_nPacketIndex = 0;
    private static byte[][] m_ArrBytes = null;

    private Context mContext;
    private DeviceSettings deviceSettings;
    private DeviceUserInfo deviceUserInfo;

    /**
     * The profile feeds the AI command and its settings feed the SE payload; passing null keeps
     * the settings cached earlier.
     */
    public void setDeviceUserInfo(DeviceUserInfo userInfo) {
        this.deviceUserInfo = userInfo;
        if(deviceUserInfo != null){
            deviceSettings = deviceUserInfo.getDeviceSettings();
        }
    }

    public InBodyBand2Connect(DeviceInfo info, BlePairCallback callback, Context context) {
        super(info, callback, context);
        this.mContext = context;
        GLog.d("InBodyBnadConnect start!!!!");
    }


    /**
     * Notifications can only be enabled after discovery, since getService finds nothing until
     * services are discovered.
     */
    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        GLog.d("onConnected success");
        discoverService();
    }


    @Override
    public void onServicesDiscovered() {
        // Without a live gatt, notifications are never enabled, so no frames reach ReadData.
        if (getBluetoothGatt() != null) {
            this.enableTXNotification();
        }
    }

    /**
     * Missing gatt, service or characteristic ends setup with only a log line, leaving the band's
     * frames undelivered.
     */
    private void enableTXNotification() {
        // Check if there is an active connection.
        // If there is a active connection,
        // Get the Rx service
        if (getBluetoothGatt() == null) {
            GLog.d("mBluetoothGatt null" + getBluetoothGatt());
            return;
        }

        BluetoothGattService RxService = getBluetoothGatt().getService(InBodyConst.RX_SERVICE_UUID);
        List<BluetoothGattService> gattlist = getBluetoothGatt().getServices();
        for (BluetoothGattService gatservice : gattlist) {
            GLog.i("BluetoothGattService ? " + gatservice.getUuid());
        }
        if (RxService == null) {
            GLog.d("Rx service not found!");
            return;
        }
        // Get the Tx charateristics
        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(InBodyConst.TX_CHAR_UUID);
        if (TxChar == null) {
            GLog.d("Tx charateristic not found!");
            return;
        }
        // setCharacteristicNotification enables delivery on the phone side only; writing
        // ENABLE_NOTIFICATION_VALUE to the CCCD descriptor asks the band to send, and the result
        // comes back in onDescriptorWrite.
        getBluetoothGatt().setCharacteristicNotification(TxChar, true);
        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(InBodyConst.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        getBluetoothGatt().writeDescriptor(descriptor);
    }

    /**
     * Only logs: this class writes nothing until a frame is received, so the exchange starts on
     * the band's side.
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BluetoothDevice device = gatt.getDevice();
        GLog.d("onDescriptorWrite()" + device.getAddress() + ", " + device.getName() + "characteristic=" + descriptor.getCharacteristic().getUuid().toString());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.parseCharcteristicValue(characteristic);
    }

    /**
     * Only TX notifications are parsed; each value goes to ReadData whole and may hold part of a
     * frame or several frames.
     */
    private void parseCharcteristicValue(BluetoothGattCharacteristic characteristic) {
        if (InBodyConst.TX_CHAR_UUID.equals(characteristic.getUuid())) {
            byte[] strValue = characteristic.getValue();
            int nLength = strValue.length;
            ReadData(strValue, nLength);
        }
    }

    /**
     * Drops bytes before the first STX so a frame starts at index 0, e.g. offset 5 holding 00 11
     * 02 41 4B becomes 02 41 4B with offset 3. With no STX present, nSTXIndex stays 0, the bytes
     * stay put and only the unused tail is zeroed.
     */
    private void Trim() {
        // STX index check
        if (resultString[0] == 0x02) {
            return;
        }

        int nSTXIndex = 0;
        for (int i = 0; i < offset; i++) {
            if (resultString[i] == 0x02) {
                nSTXIndex = i;
                break;
            }
        }
        for (int i = 0; i < resultString.length; i++) {
            if (i < offset && i + nSTXIndex < resultString.length) {
                resultString[i] = resultString[i + nSTXIndex];
            } else {
                resultString[i] = 0x00;
            }
        }
        offset -= nSTXIndex;
    }

    /**
     * Appends one notification, then repeatedly cuts complete frames off the front and acts on
     * each by its command letters, stopping when the rest holds no complete frame.
     */
    private void ReadData(byte[] arrBytes, int nLength) {
        // When the chunk does not fit after the buffered bytes, everything buffered is discarded;
        // a chunk larger than the whole 2048-byte buffer is dropped too.
        if (nLength > resultString.length - offset) {
            GLog.d("Receive buffer overflow, discarding buffered data");
            Arrays.fill(resultString, (byte) 0x00);
            offset = 0;
            if (nLength > resultString.length) {
                return;
            }
        }
        for (int i = 0; i < nLength; i++) {
            resultString[offset + i] = arrBytes[i];
        }
        offset += nLength;

        // The frame search below only recognizes a frame that starts with STX at index 0, so
        // leading noise must be removed first.
        Trim();
        int nPacketLen = 0;
        while (true) {
            nPacketLen = 0;
            // Sized to all buffered bytes, so after a frame is found it holds that frame followed
            // by zeros, which also show in the log.
            byte[] tempBuf = new byte[offset];
            int nETX;
            for (nETX = 0; nETX < offset; nETX++) {
                tempBuf[nETX] = resultString[nETX];
                // buffer end check
                if (tempBuf[0] == 0x02 && nETX > 2) {
                    if(nPacketLen == 0){
                        // Bytes 2 and 3 hold the length as two 6-bit digits offset by 10, low
                        // digit first, plus 4; e.g. 20 and 10 give (10 & 0x3F) + (0 << 6) + 4 =
                        // 14. It is computed once, at index 3, right after that byte is copied.
                        nPacketLen = ((tempBuf[2] - 10) & 0x3F) + (((tempBuf[3] - 10) & 0x3F) << 6) + 4;
                    }
                    // ETX counts only past the computed length, so 0x03 inside the payload does
                    // not end a frame early; as the length is at least 4, a found frame ends at
                    // index 5 or later, keeping bytes 4 and 5 in bounds.
                    if(nETX > nPacketLen)
                    if (resultString[nETX] == 0x03)
                        break;
                }
            }
            // Reaching offset means no closing ETX yet, or no STX at the front, so the partial
            // frame stays buffered for the next notification.
            if (offset == nETX) {
                break;
            }
            // trim the buffer
            for (int i = 0; i < resultString.length; i++) {
                // Moves the bytes after the ETX to the front, e.g. offset 20 with ETX at 14 leaves
                // 5 bytes and offset 5.
                if (i + (nETX + 1) < offset && i + (nETX + 1) < resultString.length) {
                    resultString[i] = resultString[i + (nETX + 1)];
                } else {
                    resultString[i] = 0x00;
                }
            }
            offset -= nETX + 1;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tempBuf.length; i++) {
                sb.append(String.format("%02X ", tempBuf[i]));
            }
            GLog.d("Rcv : " + sb.toString());

            // On AK a queued notification takes priority; otherwise the user profile goes out as
            // AI, with a fixed default profile when no user info was set.
            if (tempBuf[4] == 'A' && tempBuf[5] == 'K') {
                if (lastNotiBuf != null) {
                    SendData(lastNotiBuf, this.getBluetoothGatt());
                    lastNotiBuf = null;
                }else{
                    if(deviceUserInfo != null){
                        SendCommand((byte) 'A', (byte) 'I', InBodyConst.MakeAI(deviceUserInfo.getUserGender() == GenderType.MALE ? "M" : "F", deviceUserInfo.getUserHeight(), deviceUserInfo.getUserWeight(), deviceUserInfo.getUserAge()));
                    }else{
                        SendCommand((byte) 'A', (byte) 'I', InBodyConst.MakeAI("M", 175, 65, 40));
                    }
                }
            } else if (tempBuf[4] == 'A' && tempBuf[5] == 'I') {
                // AI
                m_strFirmware = "";
                // AI reply: firmware is read as one char per byte from index 6 up to the first
                // 0x1B, only when the frame is longer than 18 bytes.
                if (tempBuf.length > 18) {
                    for (int i = 6; i < tempBuf.length && tempBuf[i] != (byte) 0X1B; i++) {
                        m_strFirmware += (char) tempBuf[i];
                    }
                }
                // Without settings pairing ends right after the AI reply; with them, each null
                // section is passed by name to BleCommonUtil.updateDeviceSetting before the flags
                // are derived.
                if(deviceSettings!= null){
                    if(deviceSettings.getDefaultSetting() == null){
                        BleCommonUtil.updateDeviceSetting(mContext, "defaultSetting", deviceSettings);
                    }
                    if(deviceSettings.getmessageAlarm() == null) {
                        BleCommonUtil.updateDeviceSetting(mContext, "messageAlarm", deviceSettings);
                    }
                    if(deviceSettings.getHealthTraceInfo() == null){
                        BleCommonUtil.updateDeviceSetting(mContext, "healthTrace", deviceSettings);
                    }

                    // Step target stays 0 unless the goal-walk alarm is Y, and a 0 target also
                    // clears the step alarm in byte 2.
                    int targetWalk = 0;
                    if(deviceSettings.getHealthTraceInfo() != null && deviceSettings.getHealthTraceInfo().data != null &&  deviceSettings.getHealthTraceInfo().data.goalWalk.isAlarm.equalsIgnoreCase("Y")) {
                        targetWalk = Integer.valueOf(deviceSettings.getHealthTraceInfo().data.goalWalk.stepCount).intValue();
                    }
                    deviceSettings.setTargetWalk(targetWalk);

                    // Flags keep their earlier values when this section or its data is null; SNS
                    // is on if any one of the six messenger flags is Y.
                    if(deviceSettings.getmessageAlarm() != null &&  deviceSettings.getmessageAlarm().data != null) {
                        if(deviceSettings.getmessageAlarm().data.callAlarm.equalsIgnoreCase("Y")){
                            deviceSettings.setNotiTel("Y");
                        }
                        else{
                            deviceSettings.setNotiTel("N");
                        }
                        if(deviceSettings.getmessageAlarm().data.phoneMessage.equalsIgnoreCase("Y")){
                            deviceSettings.setNotiSms("Y");
                        }
                        else{
                            deviceSettings.setNotiSms("N");
                        }

                        if(deviceSettings.getmessageAlarm().data.kakao.equalsIgnoreCase("Y") || deviceSettings.getmessageAlarm().data.instargram.equalsIgnoreCase("Y") ||
                        deviceSettings.getmessageAlarm().data.telegram.equalsIgnoreCase("Y")  || deviceSettings.getmessageAlarm().data.facebook.equalsIgnoreCase("Y") ||
                        deviceSettings.getmessageAlarm().data.line.equalsIgnoreCase("Y") || deviceSettings.getmessageAlarm().data.twiter.equalsIgnoreCase("Y")){
                            deviceSettings.setNotiSns("Y");
                        }
                        else{
                            deviceSettings.setNotiSns("N");
                        }
                    }

                    // Any value other than exactly H or L falls back to V and R.
                    if (deviceSettings.getDefaultSetting() != null &&  deviceSettings.getDefaultSetting().data != null){
                        if(deviceSettings.getDefaultSetting().data.wristOn.equalsIgnoreCase("Y")){
                            deviceSettings.setTurnOnMode("Y");
                        }else{
                            deviceSettings.setTurnOnMode("N");
                        }
                        //HORIZONTAL
                        if(deviceSettings.getDefaultSetting().data.screenMode.equalsIgnoreCase("H")){
                            deviceSettings.setScreenMode("H");
                        }else{
                            deviceSettings.setScreenMode("V");
                        }
                        //LEFT
                        if(deviceSettings.getDefaultSetting().data.wristSelect.equalsIgnoreCase("L")){
                            deviceSettings.setHandMode("L");
                        }else{
                            deviceSettings.setHandMode("R");
                        }
                    }


                    // Each byte's meaning is its index, so fields must not be moved or dropped.
                    byte[] btRTC = new byte[40];
                    //수면모드 및 설정
                    byte btBed = 0;
                    byte btGetUp = 0;

                    // 걸음수 알람값이 0 보다 크면 무조건 yes 조건으로 간다.
                    boolean bAlarm = deviceSettings.getTargetWalk() > 0 ? true : false;
                    // 타겟 걸음 수 (0일 때 no)
                    btRTC[0] = (byte) (deviceSettings.getTargetWalk() / 256);
                    btRTC[1] = (byte) (deviceSettings.getTargetWalk() % 256);
                    // 사용 yes:1 no:0
                    btRTC[2] = (byte) (bAlarm == true ? 1 : 0);
                    btRTC[3] = 0;//gender
                    btRTC[4] = 0;//years
                    btRTC[5] = 0;//month
                    btRTC[6] = 0;//day
                    btRTC[7] = 0;
                    btRTC[8] = 0;
                    btRTC[9] = 0;//sleep mode hour
                    btRTC[10] = 0;//minute
                    btRTC[11] = 0;//weekday
                    btRTC[12] = btBed; // hour
                    btRTC[13] = 0; // min
                    btRTC[14] = btGetUp; // hour
                    btRTC[15] = 0; // min


                    // Call adds 0x20 and SMS 0x10, so both give 0x30 in byte 16; a null flag
                    // counts as off.
                    byte btCallOnOff = "Y".equals(deviceSettings.getNotiTel()) ? (byte) 0x20 : 0;
                    btCallOnOff += "Y".equals(deviceSettings.getNotiSms()) ? 0x10 : 0;
                    // notification mode
                    btRTC[15] = 0x5a;

                    btRTC[16] = btCallOnOff;
                    btCallOnOff = (byte) ("Y".equals(deviceSettings.getNotiSns()) ? 0x80 : 0x00);
                    btRTC[17] = btCallOnOff;//notify sns on 0x80 ; off 0x00
                    // no notification enabled: clear notification mode
                    if ((btRTC[16] & 0xFF) + (btRTC[17] & 0xFF) < 1) {
                        // Byte 15 ends as 0x5a when byte 16 or 17 is non-zero, otherwise 0.
                        btRTC[15] = 0;
                    }

                    btRTC[18] = 0;//socket state
                    btRTC[19] = 0;//latest active time(minute)
                    btRTC[20] = (byte) 0x14;//notify idle conversion time. (minute)
                    //connection interval
                    btRTC[21] = 0x00;//high byte
                    btRTC[22] = 0x08;//low byte

                    btRTC[23] = 0;  //imperial met. system
                    GLog.i("MODE ? " + deviceSettings.getScreenMode() + " // " + deviceSettings.getHandMode());
                    // Only exact H or L map to 0 here; null gives 1.
                    btRTC[24] = (byte) ("H".equals(deviceSettings.getScreenMode()) == true ? 0 : 1);  //스크린모드 horizontal / vertical
                    btRTC[25] = (byte) ("L".equals(deviceSettings.getHandMode()) == true ? 0 : 1);  //착용모드 (right/left)
                    btRTC[26] = 0;
                    btRTC[27] = 5;  //five times alram
                    btRTC[28] = 3;  //every 3 minute
                    btRTC[29] = 1;  //날짜  1
                    btRTC[30] = 1;  //월  1
                    btRTC[31] = 1;  //요일  1
                    btRTC[32] = 1; //시간  1
                    btRTC[33] = 0x12;  //분  1
                    btRTC[34] = 0x21;
                    btRTC[35] = 0x33;
                    btRTC[36] = 0x44;
                    btRTC[37] = 0x55;
                    // Only an exact N gives 0; null or any other value gives 1.
                    btRTC[38] = (byte) ("N".equals(deviceSettings.getTurnOnMode()) == true ? 0 : 1);  //turn on mode(Y) 1 / (N) 0
                    btRTC[39] = 'P'; // cmd P

                    // The SE reply to this then ends pairing through disconnect().
                    SendCommand((byte) 'S', (byte) 'E', btRTC);
                }else{
                    disconnect();
                }

            } else if (tempBuf[4] == 'S' && tempBuf[5] == 'E') {
                // Any reply to SE, SC, SM or SN finishes: the device is reported as paired and the
                // link is closed.
                disconnect();
            } else if (tempBuf[4] == 'S' && tempBuf[5] == 'C') {
                disconnect();
            } else if (tempBuf[4] == 'S' && tempBuf[5] == 'M') {
                disconnect();
            } else if (tempBuf[4] == 'S' && tempBuf[5] == 'N') {
                disconnect();
            }

        }

    }

    /**
     * Serial is the MAC without colons, so AA:BB:CC:DD:EE:FF gives AABBCCDDEEFF, and firmware
     * comes from the last AI frame; success is reported before the link is closed.
     */
    private void disconnect() {
        getCurrentDevice().setDeviceType(DeviceType.Pedometer);
        getCurrentDevice().setSerialNumber(getCurrentDevice().getMacaddress().replaceAll(":", ""));
        getCurrentDevice().setFirmwareVersion(m_strFirmware);
        this.onPairSuccess(getCurrentDevice());
        disconnectDevice();
    }

    /**
     * Frames the two command letters and payload with fncSendCommand and sends them at once,
     * unlike the queued notifications.
     */
    private void SendCommand(byte cmd1, byte cmd2, byte[] buf) {
        byte[] tx = InBodyConst.fncSendCommand(cmd1, cmd2, buf);
        SendData(tx, this.getBluetoothGatt());
    }

    /**
     * Writes over 20 bytes are split, e.g. 45 bytes give ceil(45 / 20) = 3 chunks of 20, 20 and 5;
     * only the first is written here and onCharacteristicWrite sends the rest. Frames of 20 bytes
     * or less are written directly and leave the queue untouched.
     */
    private static void SendData(byte[] buf, BluetoothGatt mBluetoothGatt) {

        if (buf.length > 20) {
            Integer arrLength = (int) Math.ceil(buf.length / 20d);
            byte[][] arrBytes = new byte[arrLength][20];
            Integer startpos = 0;
            for (int i = 0; i < arrBytes.length; i++) {
                int nEndPos = startpos + 20;
                if (nEndPos > buf.length)
                    nEndPos = buf.length;
                // copyOfRange replaces the preallocated 20-byte row, so the last chunk is only as
                // long as the bytes left.
                arrBytes[i] = Arrays.copyOfRange(buf, startpos, nEndPos);
                startpos += 20;
            }
            m_ArrBytes = arrBytes;
            m_nPacketCount = m_ArrBytes.length;
            // Starts at 1 because chunk 0 is written on the next line.
            m_nPacketIndex = 1;
            writeRXCharacteristic(arrBytes[0], mBluetoothGatt);
        } else {
            if(mBluetoothGatt != null)
            writeRXCharacteristic(buf, mBluetoothGatt);
        }
    }

    /**
     * Writes one chunk to the RX characteristic without response; a missing gatt, service or
     * characteristic only logs.
     */
    private static void writeRXCharacteristic(byte[] value, BluetoothGatt mBluetoothGatt) {
        if (mBluetoothGatt == null) {
            GLog.i("Gatt is null in writeRXCharacteristic");
            return;
        }
        BluetoothGattService RxService = mBluetoothGatt.getService(InBodyConst.RX_SERVICE_UUID);
        if (RxService == null) {
            GLog.i("Rx service not found!");
            return;
        }
        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(InBodyConst.RX_CHAR_UUID);
        if (RxChar == null) {
            GLog.i("Rx charateristic not found!");
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length; i++) {
            sb.append(String.format("%02X ", value[i]));
        }
        GLog.d("Snd : " + sb.toString());

        RxChar.setValue(value);
        RxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // A write the stack refuses is tried once more after an 80 ms pause on the calling thread,
        // and the retry's result is not checked.
        if (!mBluetoothGatt.writeCharacteristic(RxChar)) {
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
            mBluetoothGatt.writeCharacteristic(RxChar);
        }
    }


    /**
     * Each write callback sends the next queued chunk, so only one write is in flight at a time;
     * after the last it clears the queue, and status is only logged.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        GLog.i("WriteRXCharacteristic Status:" + status);
        if (m_nPacketIndex < m_nPacketCount) {
            writeRXCharacteristic(m_ArrBytes[m_nPacketIndex++], gatt);
        } else {
            m_nPacketIndex = 0;
            m_nPacketCount = 0;
            m_ArrBytes = null;
        }
    }

    @Override
    public void setExecCommand(DeviceCommand cmd, String[] params) {
        GLog.d("setExecCommand=" + cmd + " paramSize=" + params.length);
        if (cmd == DeviceCommand.BAND_EXEC_CALL_MODE) {
            String PhoneStat = params[0]; //Raw value PhoneStat
            String PhoneNumber = params[1]; //전화번호
            String Name = params[2]; //전화번호에 맞는 연락처의 name 정보
            GLog.d("PhoneStat=" + PhoneStat + " PhoneNumber=" + PhoneNumber + " Name=" + Name);
            // Only RINGING queues a call frame; other states are just logged.
            if ("RINGING".equals(PhoneStat)) {
                SendIncommingCall(PhoneNumber, Name);
            }
        } else if (cmd == DeviceCommand.BAND_EXEC_SMS_MODE) {
            String PhoneNumber = params[0]; //전화번호
            String Name = params[1]; //전화번호에 맞는 연락처의 name 정보
            String Contents = params[2]; //sms 내용
            GLog.d("PhoneNumber=" + PhoneNumber + " Name=" + Name + " Contents=" + Contents);
            SendSMS(PhoneNumber, Name, Contents);
        } else if (cmd == DeviceCommand.BAND_EXEC_SNS_MODE) {
            String SnsName = params[0]; //SNS명
            String PhoneNumber = params[1];
            String Contents = params[2];
            GLog.d("SnsName=" + SnsName + " PhoneNumber/Name=" + PhoneNumber + " Contents=" + Contents);
            // The second param becomes the title of the SN frame; the SNS name in params[0] is
            // only logged.
            SendSNS(PhoneNumber, Contents);
        } else if (cmd == DeviceCommand.BAND_EXEC_OTA_MODE) {
            String Version = params[0];
            GLog.d("Version=" + Version);
        }
    }

    /**
     * SC payload is digits, 0x1B, name in UTF-16BE, 0x1B; each digit is stored as its value, not
     * ASCII, so 7 becomes 0x07.
     */
    private void SendIncommingCall(String phoneNumber, String name) {
        if (phoneNumber == null) phoneNumber = "";
        if (name == null || "".equals(name)) name = "CALL";

        // keep only the digits of the number
        phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
        // Numbers over 14 digits are cut to their first 12, while 13 or 14 stay whole; names over
        // 14 chars become 12 chars plus two dots.
        if (phoneNumber.length() > 14) phoneNumber = phoneNumber.substring(0, 12).trim();
        if (name.length() > 14) name = name.substring(0, 12).trim() + "..";

        char[] chArrPhone = phoneNumber.toCharArray();
        byte[] btArrName = name.getBytes(StandardCharsets.UTF_16BE);

        // E.g. 010-1234 keeps 7 digits and name AB takes 4 bytes, giving 7 + 4 + 2 = 13 bytes.
        byte[] buf = new byte[chArrPhone.length + btArrName.length + 2];
        for (int i = 0; i < chArrPhone.length; i++) {
            buf[i] = (byte) Integer.parseInt("" + chArrPhone[i]);
        }
        buf[chArrPhone.length] = (byte) 0x1B;
        for (int i = 0; i < btArrName.length; i++) {
            buf[chArrPhone.length + 1 + i] = btArrName[i];
        }
        buf[chArrPhone.length + btArrName.length + 1] = (byte) 0x1B;

        // Stored, not sent, until the next AK frame.
        lastNotiBuf = InBodyConst.fncSendCommand((byte) 'S', (byte) 'C', buf);
    }

    /**
     * SM payload is digits, 0x1B, name, 0x1B, a UTF-16 unit count, then the text; unlike the call
     * frame, the cut name is not trimmed.
     */
    private void SendSMS(String phonenumber, String name, String contents) {
        if (phonenumber == null) phonenumber = "";
        if (name == null || "".equals(name)) name = "CALL";
        if (contents == null) contents = "";

        // keep only the digits of the number
        phonenumber = phonenumber.replaceAll("[^0-9]", "");
        if (phonenumber.length() > 14) phonenumber = phonenumber.substring(0, 12);
        if (name.length() > 14) name = name.substring(0, 12) + "..";

        char[] chArrPhone = phonenumber.toCharArray();
        byte[] btArrName = name.getBytes(StandardCharsets.UTF_16BE);
        byte[] btArrSMS = contents.getBytes(StandardCharsets.UTF_16BE);

        byte[] buf = new byte[chArrPhone.length + btArrName.length + btArrSMS.length + 3];
        for (int i = 0; i < chArrPhone.length; i++) {
            buf[i] = (byte) Integer.parseInt("" + chArrPhone[i]);
        }

        buf[chArrPhone.length] = (byte) 0x1B;
        for (int i = 0; i < btArrName.length; i++) {
            buf[chArrPhone.length + 1 + i] = btArrName[i];
        }

        buf[chArrPhone.length + btArrName.length + 1] = (byte) 0x1B;
        // Count is UTF-16BE bytes / 2, e.g. Hi gives 4 bytes and count 2, cast to one byte.
        buf[chArrPhone.length + btArrName.length + 2] = (byte) (btArrSMS.length / 2);

        for (int i = 0; i < btArrSMS.length; i++) {
            buf[chArrPhone.length + btArrName.length + 3 + i] = btArrSMS[i];
        }

        lastNotiBuf = InBodyConst.fncSendCommand((byte) 'S', (byte) 'M', buf);
    }

    /**
     * SN payload is 0x00 0x80, title in UTF-16BE, 0x1B, a UTF-16 unit count, then the contents, so
     * its length is both byte counts plus 4; 0x80 is also the value byte 17 of the SE payload uses
     * for the SNS flag.
     */
    private void SendSNS(String snsName, String contents) {
        if (snsName == null) snsName = "";
        if (contents == null) contents = "";

        // Same cut as call names: titles over 14 chars become 12 trimmed chars plus two dots.
        if (snsName.length() > 14) snsName = snsName.substring(0, 12).trim() + "..";

        byte[] btArrSnsName = snsName.getBytes(StandardCharsets.UTF_16BE);
        byte[] btArrContents = contents.getBytes(StandardCharsets.UTF_16BE);

        byte[] buf = new byte[btArrSnsName.length + 2 + btArrContents.length + 2];
        buf[0] = 0x00;
        buf[1] = (byte) 0x80;
        System.arraycopy(btArrSnsName, 0, buf, 2, btArrSnsName.length);
        buf[2 + btArrSnsName.length] = (byte) 0x1B;
        buf[2 + btArrSnsName.length + 1] = (byte) (btArrContents.length / 2);

        for (int i = 0; i < btArrContents.length; i++) {
            buf[2 + btArrSnsName.length + 1 + 1 + i] = btArrContents[i];
        }

        lastNotiBuf = InBodyConst.fncSendCommand((byte) 'S', (byte) 'N', buf);
    }

    @Override
    public void onDisConnected() {

    }

    @Override
    public void onError() {

    }
}
