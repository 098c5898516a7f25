/*
 * Talks to a BLE wearable: once connected it discovers services and turns on notifications for the
 * TX characteristic, then rebuilds framed packets (STX 0x02 … ETX 0x03) from the notified chunks
 * in a 2048-byte accumulator. Each complete packet is dispatched on its two command letters at
 * bytes 4 and 5, and most replies trigger a follow-up command, so one exchange runs through user
 * info, body composition, heart rate, activity and exercise, and an interval log, then settles
 * into a repeating 'A','W' poll every 2 s. Decoded results go to the callback as BodyComp,
 * HeartRate, Act and ExcsStatus objects, followed by FINISH. Outgoing commands longer than 20
 * bytes are split into frames held in static fields, and onCharacteristicWrite sends one more
 * frame each time it is called.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.inbody;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyridex.redwood.sdk.ble.BleDeviceSyncData;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.ExerciseClassify;
import com.cyridex.redwood.sdk.ble.bean.constant.GenderType;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.Act;
import com.cyridex.redwood.sdk.ble.bean.device.BodyComp;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRate;
import com.cyridex.redwood.sdk.utils.GLog;

import java.util.Arrays;
import java.util.Calendar;

public class InBodyBand2SyncData extends BleDeviceSyncData {

    private static final String tag = "InBodySyncData";
    /**
     * Profile used to build the 'A','I' reply; while it is null, fixed defaults are sent instead.
     */
    private DeviceUserInfo deviceUserInfo;
    /**
     * Receive accumulator. Only the first offset bytes are valid. Trim and the packet shift zero
     * every byte past offset, so stale data never sits in the tail.
     */
    private final byte[] resultString = new byte[2048];
    /**
     * Frame of the most recent outgoing command, kept so that the 'B','E' handler can see what was
     * last sent.
     */
    private byte[] lastBuf = null;
    private int offset = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final boolean removedata;

    //For Write
    private static int m_nPacketCount = 0;
    /**
     * Index of the next frame to write. Like arrBytes and m_nPacketCount it is static, so all
     * instances share one pending multi-frame send.
     */
    private static int m_nPacketIndex = 0;
    private static byte arrBytes[][];

    public InBodyBand2SyncData(DeviceInfo deviceInfo, BleSyncDataCallback bleSyncDataCallback, Context context) {
        super(deviceInfo, bleSyncDataCallback, context);
        removedata = true;
        GLog.d("InBodyBandSyncData start!!!!");
    }

    @Override
    public void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        this.deviceUserInfo = deviceUserInfo;
    }

    /**
     * Only discovery starts here; notifications are enabled later, in onServicesDiscovered.
     */
    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        GLog.d("InBodyBand2SyncData onConnected : " + gatt);
        discoverService();
    }

    @Override
    public void onServicesDiscovered() {
        if(getBluetoothGatt() != null) {
            enableTXNotification();
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BluetoothDevice device =  gatt.getDevice();
        GLog.d("onDescriptorWrite()" +
                device.getAddress() + ", " + device.getName() + "characteristic=" + descriptor.getCharacteristic().getUuid().toString());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        parseCharcteristicValue(characteristic);
    }

    @Override
    public void onDataReceive(DeviceInfo deviceInfo, BleSyncDataCallback bleSyncDataCallback) {
        GLog.d("Data Reveiced!");
    }

    @Override
    public void onDisConnected() {

    }

    @Override
    public void onError() {

    }

    /**
     * Both steps are needed for the device to push data: setCharacteristicNotification enables
     * delivery locally, and the CCCD write tells the device to send. A missing gatt, service or
     * characteristic only logs and returns, so no data will arrive.
     */
    private void enableTXNotification() {
        if(getBluetoothGatt() == null) {
            GLog.d("mBluetoothGatt null" + getBluetoothGatt());
            return;
        }

        BluetoothGattService RxService = getBluetoothGatt().getService(InBodyConst.RX_SERVICE_UUID);
        if (RxService == null) {
            GLog.d("Rx service not found!");
            return;
        }

        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(InBodyConst.TX_CHAR_UUID);
        if (TxChar == null) {
            GLog.d("Tx charateristic not found!");
            return;
        }
        getBluetoothGatt().setCharacteristicNotification(TxChar, true);
        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(InBodyConst.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        getBluetoothGatt().writeDescriptor(descriptor);
    }


    /**
     * Drives multi-frame sends. For a 45-byte command, SendData writes frame 0 and sets the index
     * to 1; the next two callbacks write frames 1 and 2; the third callback finds index 3 == count
     * and clears the state.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        GLog.d("WriteRXCharacteristic Status:" + status);
        if (m_nPacketIndex < m_nPacketCount) {
            byte[] arrByte = arrBytes[m_nPacketIndex];
            m_nPacketIndex++;
            writeRXCharacteristic(arrByte,gatt);
        } else //마지막 packet 전송 완료했을 때
        {
            m_nPacketIndex = 0;
            m_nPacketCount = 0;
            arrBytes = null;
        }
    }

    /**
     * Only values from the TX characteristic are fed into the packet parser.
     */
    private void parseCharcteristicValue(BluetoothGattCharacteristic characteristic) {
        if(InBodyConst.TX_CHAR_UUID.equals(characteristic.getUuid()))
        {
            byte buf[] = characteristic.getValue();
            if (buf != null) {
                ReadData(buf, buf.length);
            }
        }
    }

    /**
     * Shifts the buffer so that it starts at the first STX byte. For example, with offset 5 and
     * bytes 07 09 02 AA BB, Start becomes 2, the buffer becomes 02 AA BB 00 00…, and offset drops
     * to 3. If no STX is present, Start is reset to 0 and nothing moves.
     */
    private void Trim() {
        if (resultString[0] == 2) return;
        int Start = 0;
        for (Start = 0; Start < offset; Start++) { if (resultString[Start] == 2) { break; } }
        // STX를 찾지 못하면 버퍼를 이동하지 않는다
        if (Start >= offset) { Start = 0; }
        // Moves each byte left by Start and zero-fills every position at or past the old offset.
        for (int index = 0; index < resultString.length; index++)
        {
            if (index < offset && index + Start < resultString.length)
            {
                resultString[index] = resultString[index + Start];
            }
            else
            {
                resultString[index] = 0;
            }
        }
        offset -= Start;
    }

    /**
     * Appends one notified chunk, realigns on STX, then pulls out every complete packet now in the
     * buffer. Each packet is answered before the next one is parsed.
     */
    private void ReadData(byte[] byteArray, int length) {
        if (length < 0 || length > byteArray.length) {
            return;
        }
        // On overflow, all accumulated bytes are dropped and the chunk starts a fresh buffer. A
        // chunk larger than the whole 2048-byte buffer is discarded entirely.
        if (length > resultString.length - offset) {
            // 버퍼가 가득 차면 누적된 데이터를 버린다
            Arrays.fill(resultString, (byte) 0);
            offset = 0;
            if (length > resultString.length) {
                return;
            }
        }
        System.arraycopy(byteArray, 0, resultString, offset, length);
        offset += length;
        Trim();
        int packetLen = 0;

        // Runs until no complete packet remains. The only exit is the return below, so partial
        // data stays buffered for the next notification.
        while (true) {
            int index = 0;
            int dataLen = 0;
            packetLen = 0;
            // buf is sized to the whole valid region, not to one packet. Positions after the ETX
            // stay zero, so the buf.length guards further down compare against offset.
            byte[] buf = new byte[offset];

            for (index = 0; index < offset; index++) {
                //데이터 이동
                buf[index] = resultString[index];
                //byte array안의 배열 파악
                if (buf[0] == 2)   //STX
                {
                    // The length bytes sit at positions 2 and 3, so decoding waits until index 3
                    // has been copied.
                    if (index > 2) {
                        if (packetLen == 0) //packetLen이 Zero일 때만 실행
                        {
                            //데이터 길이를 구하기
                            dataLen = (buf[2] - 10);
                            dataLen &= 0x3F; //하위 6비트 만의 값
                            dataLen += ((buf[3] - 10) & 0x3F) << 6;
                            packetLen = dataLen + 4;
                        }
                        // Any 0x03 at or before packetLen is treated as payload, not as the end
                        // marker.
                        if ((index > packetLen) && (resultString[index] == 3))//패킷 유효한지 판별 (ETX)
                        {
                            break;
                        }
                    }
                }
            }
            // Reached when no ETX was found, when the buffer does not start with STX, or when
            // offset is 0; in every case the method waits for more data.
            if (offset == index) {
                return;
            }
            // Removes the consumed packet (index+1 bytes, including the ETX) from the front of the
            // buffer and zero-fills the tail.
            for (int index2 = 0; index2 < resultString.length; index2++) {
                if (index2 + index + 1 < offset && index2 + index + 1 < resultString.length) {
                    resultString[index2] = resultString[index2 + index + 1];
                } else {
                    resultString[index2] = 0;
                }
            }
            offset -= (index + 1);

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < buf.length; i++) {
                builder.append(String.format("%02X ", buf[i]));
            }
            GLog.d("Rcv : " + builder);

            // A packet reaching here ended past packetLen, which is at least 4, so buf holds at
            // least 6 bytes and the reads at 4 and 5 are in range.
            if (buf[4] == (byte) 'A' && buf[5] == (byte) 'K') {
                if (deviceUserInfo != null) {
                    // Every gender other than MALE is sent as "F".
                    SendCommand((byte) 'A', (byte) 'I', InBodyConst.MakeAI((deviceUserInfo.getUserGender() == GenderType.MALE) ? "M" : "F", deviceUserInfo.getUserHeight(), deviceUserInfo.getUserWeight(), deviceUserInfo.getUserAge()));
                } else {
                    SendCommand((byte) 'A', (byte) 'I', InBodyConst.MakeAI("M", 175, 65, 40));
                }
            } else if (buf[4] == (byte) 'A' && buf[5] == (byte) 'I') {
                SendCommand((byte) 'H', (byte) 'C', null);
            } else if (buf[4] == (byte) 'H' && buf[5] == (byte) 'C' && buf.length > 27) {//체성분측정 결과값
                BodyComp bodyComp = new BodyComp();

                // 16-bit values are little-endian (low byte first), and the masks undo sign
                // extension. For example, bytes 0xA4 and 0x02 give 0x02A4 = 676, which is 67.6 for
                // weight. Height is in thousandths, so 1750 becomes 1.75.
                double weight = (((buf[19] << 8) & 0xFF00) | (buf[18] & 0x00FF)) / 10.0;// 몸무게
                double height = (((buf[17] << 8) & 0xFF00) | (buf[16] & 0x00FF)) / 1000.0; // 키

                bodyComp.setMeasrDe(String.format("%04d%02d%02d", 2000 + buf[22], buf[23], buf[24]));
                bodyComp.setMeasrTm(String.format("%02d%02d%02d", buf[25], buf[26], buf[27]));
                bodyComp.setBodyFatPer("" + ((((buf[7] << 8) & 0xFF00) | (buf[6] & 0x00FF)) / 10.0));
                // Fat mass is the weight minus the value at bytes 8 and 9, both in tenths.
                bodyComp.setBodyFat("" + (weight - ((((buf[9] << 8) & 0xFF00) | (buf[8] & 0x00FF)) / 10.0)));
                bodyComp.setMuscle("" + ((((buf[15] << 8) & 0xFF00) | (buf[14] & 0x00FF)) / 10.0));
                bodyComp.setWeight("" + weight);
                // BMI is truncated, not rounded, to one decimal: 67.6 / 1.75² = 22.07, ×10 =
                // 220.7, floor = 220, /10 = 22.0.
                bodyComp.setBmi("" + Math.floor(weight / (height * height) * 10) / 10);
                getCallback().onRcvData(PacketType.BODYCOMP, bodyComp);

                SendCommand((byte) 'H', (byte) 'C', null);
            } else if (buf[4] == (byte) 'B' && buf[5] == (byte) 'E') {//Heart Rate 시작하겠다는 명령
                // The first 'B','E' received is echoed with 'B','E'. That echo becomes lastBuf, so
                // the next 'B','E' received is answered with 'H','S'.
                if (lastBuf != null && lastBuf.length > 5 && lastBuf[4] == (byte) 'B' && lastBuf[5] == (byte) 'E') {
                    SendCommand((byte) 'H', (byte) 'S', null);
                } else {
                    SendCommand((byte) 'B', (byte) 'E', null);
                }
            } else if (buf[4] == (byte) 'H' && buf[5] == (byte) 'S' && buf.length > 18) {//Heart Rate Result
                HeartRate heartRate = new HeartRate();

                heartRate.setStartDate(String.format("%04d%02d%02d", 2000 + buf[13], buf[14], buf[15]) + String.format("%02d%02d%02d", buf[16], buf[17], buf[18]));
                heartRate.setMeasrDe(String.format("%04d%02d%02d", 2000 + buf[13], buf[14], buf[15]));
                heartRate.setMeasrTm(String.format("%02d%02d%02d", buf[16], buf[17], buf[18]));
                heartRate.setHeartRate("" + (buf[6] & 0xFF));

                // A rate of 0 is not reported, but 'H','S' is still sent at 268.
                if ((buf[6] & 0xFF) > 0) {
                    getCallback().onRcvData(PacketType.HEARTRATE, heartRate);
                }
                SendCommand((byte) 'H', (byte) 'S', null);
            } else if (buf[4] == (byte) 'H' && buf[5] == (byte) 'E')//Heart Rate 중지하겠다는 명령
            {
                //[Heart ReyuestEnd Cmd]
                //Step1 : Heart Rate Data
                //Step2: Activity & Excs Data
                SendCommand((byte) 'A', (byte) 'C', null);
            } else if (buf[4] == (byte) 'A' && buf[5] == (byte) 'C' && buf.length > 24) { //Act & ExcsStatus
                // Builds a local time from bytes 6 to 10 with seconds set to 0, then steps back
                // one second. A value at 00:00 on the first day therefore rolls back into the
                // previous month.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, 2000 + buf[6]);
                cal.set(Calendar.MONTH, buf[7] - 1);
                cal.set(Calendar.DATE, buf[8]);
                cal.set(Calendar.HOUR_OF_DAY, buf[9]);
                cal.set(Calendar.MINUTE, buf[10]);
                cal.set(Calendar.SECOND, 0);
                cal.add(Calendar.SECOND, -1);//1초를 빼준다. ex) 16시 00분 00초 -> 15시 59분 59초.

                Act act = new Act();
                act.setMeasrDe(String.format("%04d%02d%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DATE)));
                act.setMeasrTm(String.format("%02d%02d%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)));
                act.setActCnt(((buf[11] << 8) & 0xFF00) | (buf[12] & 0x00FF));
                act.setTotActCnt(0);
                // Active time arrives as a single byte of minutes and is stored in seconds.
                act.setActTm(((buf[15] )) * 60);
                act.setTotActTm(0);
                act.setActCal(((buf[17] << 8) & 0xFF00) | (buf[18] & 0x00FF));
                act.setTotActCal(0);
                act.setActDstc(((buf[21] << 8) & 0xFF00) | (buf[22] &0x00FF));
                act.setTotActDstc(0);

                ExcsStatus excsStatus = new ExcsStatus();
                excsStatus.setExcsEndDe(String.format("%04d%02d%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), (cal.get(Calendar.DATE))));
                excsStatus.setExcsEndTm(String.format("%02d%02d%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)));
                // Undoes the one-second step and moves back 30 minutes, so an end of 15:59:59
                // gives a start of 15:30:00.
                cal.add(Calendar.SECOND, 1);
                cal.add(Calendar.MINUTE, -30);

                excsStatus.setExcsStartDe(String.format("%04d%02d%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), (cal.get(Calendar.DATE))));
                excsStatus.setExcsStartTm(String.format("%02d%02d%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)));
                excsStatus.setExcsCnt(((buf[13]) << 8) & 0xFF00 | (buf[14]) & 0x00FF);
                excsStatus.setExcsTm(((buf[16]) * 60));
                excsStatus.setExcsDstc(((buf[23]) << 8) & 0xFF00 | (buf[24]) & 0x00FF);
                excsStatus.setTotCal(((buf[19]) << 8) & 0xFF00 | (buf[20]) & 0x00FF);
                excsStatus.setExcsClf(ExerciseClassify.RUNNING);
                excsStatus.setAutoManuClf("A");

                // A count above 60000 is read as a wrapped negative 16-bit value and taken off the
                // other count. For example, actCnt 65530 is -6, so an excsCnt of 100 becomes 94
                // and actCnt becomes 0, with the result clamped at 0.
                if(act.getActCnt() >  60000 ) {
                    excsStatus.setExcsCnt(excsStatus.getExcsCnt() - (65536 - act.getActCnt()));
                    act.setActCnt(0);
                    if( excsStatus.getExcsCnt() < 0){
                        excsStatus.setExcsCnt(0);
                    }
                }

                // This check runs after the first one, so it sees any excsCnt the first block has
                // already changed.
                if( excsStatus.getExcsCnt() >  60000 ) {
                    act.setActCnt(act.getActCnt() - ( 65536 -  excsStatus.getExcsCnt()));
                    excsStatus.setExcsCnt(0);
                    if( act.getActCnt() < 0){
                        act.setActCnt(0);
                    }
                }
                getCallback().onRcvData(PacketType.ACT, act);
                getCallback().onRcvData(PacketType.EXCSSTATUS, excsStatus);
                SendCommand((byte) 'A', (byte) 'C', null);
            } else if (buf[4] == (byte) 'A' && buf[5] == (byte) 'E' && buf.length > 25) {  //Interval Log
                // The interval log carries only the date and hour; the minute and second are taken
                // from the phone's current clock.
                Calendar cal = Calendar.getInstance();
                int min = cal.get(Calendar.MINUTE);
                int sec = cal.get(Calendar.SECOND);

                Act act = new Act();
                act.setMeasrDe(String.format("%04d%02d%02d", buf[6] + 2000, buf[7], buf[8]));
                act.setMeasrTm(String.format("%02d%02d%02d", buf[9], min, sec));
                act.setActCnt(0);
                act.setActTm(0);
                act.setActCal(0);
                act.setActDstc(0);

                int totalCount = (((buf[10] << 8) & 0xFF00) | (buf[11] & 0x00FF));
                int planeTotalCount = (((buf[12] << 8) & 0xFF00) | (buf[13] & 0x00FF));;
                // Applies the same wraparound rule as the 'A','C' case to the two counts at bytes
                // 10-11 and 12-13.
                if(totalCount >  60000 ) {
                    planeTotalCount = planeTotalCount - (65536 - totalCount);
                    totalCount = 0;
                    if( planeTotalCount < 0){
                        planeTotalCount = 0;
                    }
                }

                if( planeTotalCount >  60000 ) {
                    totalCount = totalCount - (65536 - planeTotalCount);
                    planeTotalCount = 0;
                    if( totalCount < 0){
                        totalCount = 0;
                    }
                }

                // Each total adds two 16-bit fields. The time fields are minutes, converted to
                // seconds.
                act.setTotActCnt(totalCount + planeTotalCount);
                act.setTotActTm(((((buf[14] << 8) & 0xFF00) | (buf[15] & 0x00FF)) * 60) + ((((buf[16] << 8) & 0xFF00) | (buf[17] & 0x00FF)) * 60));
                act.setTotActCal(((((buf[18] << 8) & 0xFF00) | (buf[19] & 0x00FF))) + ((((buf[20] << 8) & 0xFF00) | (buf[21] & 0x00FF))));
                act.setTotActDstc(((((buf[22] << 8) & 0xFF00) | (buf[23] & 0x00FF))) + ((((buf[24] << 8) & 0xFF00) | (buf[25] & 0x00FF))));

                if (act.getTotActCnt() >= 0) {
                    getCallback().onRcvData(PacketType.ACT, act);
                }

                ExcsStatus excsStatus = new ExcsStatus();
                excsStatus.setExcsEndDe(String.format("%04d%02d%02d", buf[6] + 2000, buf[7], buf[8]));
                excsStatus.setExcsEndTm(String.format("%02d%02d%02d", buf[9], min, sec));
                excsStatus.setExcsStartDe(String.format("%04d%02d%02d", buf[6] + 2000, buf[7], buf[8]));
                // The start time snaps to the half hour containing the current minute: minute 47
                // gives :30:00, and minute 12 gives :00:00.
                if (min < 30) {
                    min = 0;
                } else {
                    min = 30;
                }
                excsStatus.setExcsStartTm(String.format("%02d%02d00", buf[9], min));
                excsStatus.setExcsCnt(((buf[12] << 8) & 0xFF00) | (buf[13] & 0x00FF));
                excsStatus.setExcsTm((((buf[16] << 8) & 0xFF00) | (buf[17] & 0x00FF)) * 60);
                excsStatus.setTotCal(((buf[20] << 8) & 0xFF00) | (buf[21] & 0x00FF));
                excsStatus.setExcsDstc(((buf[24] << 8) & 0xFF00) | (buf[25] & 0x00FF));
                excsStatus.setExcsClf(ExerciseClassify.RUNNING);
                excsStatus.setAutoManuClf("A");
                getCallback().onRcvData(PacketType.EXCSSTATUS, excsStatus);

                // After the log, 'M','E' is sent and FINISH is reported. Then, after 2 s on the
                // main thread, 'A','W' is sent, but only if a gatt is still held.
                SendCommand((byte) 'M', (byte) 'E', null);
                getCallback().onRcvData(PacketType.FINISH, null);
                mainHandler.postDelayed(() -> {
                    if( getBluetoothGatt() != null) {
                        SendCommand((byte) 'A', (byte) 'W', null);
                    }
                }, 2000);

            } else if (buf[4] == (byte) 'A' && buf[5] == (byte) 'W') {
                // Each 'A','W' reply schedules another 'A','W' 2 s later, so polling continues for
                // as long as the device keeps answering and a gatt exists.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if( getBluetoothGatt() != null) {
                            SendCommand((byte) 'A', (byte) 'W', null);
                        }
                    }
                }, 2000);
            } else if (buf[4] == (byte) 'U' && buf[5] == (byte) 'E') {
                // A 'U','E' packet ends the session by disconnecting.
                disconnectDevice();
            }
        }
    }

    /**
     * lastBuf is assigned before sending, so the 'B','E' check reads the frame that was actually
     * sent.
     */
    private void SendCommand(byte cmd1, byte cmd2, byte[] datas) {
        lastBuf = InBodyConst.fncSendCommand(cmd1, cmd2, datas);
        SendData(lastBuf, getBluetoothGatt());
    }

    /**
     * Splits data into ceil(length/20) frames, with a shorter last frame; 45 bytes become frames
     * of 20, 20 and 5. Only frame 0 is written here, and the rest go out from
     * onCharacteristicWrite. Starting a new long command replaces any frames still pending.
     */
    private static void SendData(byte[] data, BluetoothGatt mBluetoothGatt) {
        final int MAX_BLE_FRAME = 20 ;

        if (data.length > MAX_BLE_FRAME) {

            int PacketCount = (int) Math.ceil((double) data.length / MAX_BLE_FRAME);
            byte[][] ArrBytes = new byte[PacketCount][MAX_BLE_FRAME];
            Integer nFrom = 0;
            Integer nTo = 0;

            for (int i = 0; i < ArrBytes.length; i++) {
                nTo = nFrom + MAX_BLE_FRAME;
                if (nTo > data.length) {
                    nTo = data.length;
                }
                ArrBytes[i] = Arrays.copyOfRange(data, nFrom, nTo);
                nFrom = nFrom + MAX_BLE_FRAME;
            }
            arrBytes=ArrBytes;
            m_nPacketCount = ArrBytes.length;
            m_nPacketIndex = 1;
            byte arr[] = ArrBytes[0];
            writeRXCharacteristic(arr,mBluetoothGatt);

        } else {
            // The short path checks for null here; the long path relies on the null check in
            // writeRXCharacteristic.
            if (mBluetoothGatt != null) {
                writeRXCharacteristic(data,  mBluetoothGatt);
            }
        }
    }

    /**
     * Writes one frame without response, after logging it in hex. If writeCharacteristic returns
     * false, the calling thread sleeps 80 ms and the same value is written once more. The result
     * of that second attempt is not checked.
     */
    private static void writeRXCharacteristic(byte[] value, BluetoothGatt mBluetoothGatt) {
        if(mBluetoothGatt == null) {
            GLog.d("Gatt is null in writeRXCharacteristic");
            return;
        }
        BluetoothGattService RxService = mBluetoothGatt.getService(InBodyConst.RX_SERVICE_UUID);
        if (RxService == null) {
            GLog.d("Rx service not found!");
            return;
        }

        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(InBodyConst.RX_CHAR_UUID);
        if (RxChar == null) {
            GLog.d("Rx charateristic not found!");
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length; i++) {
            builder.append(String.format("%02X ", value[i]));
        }
        GLog.d("Snd : " + builder);
        RxChar.setValue(value);//전송하고자 하는 데이터
        RxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        boolean status = mBluetoothGatt.writeCharacteristic(RxChar);
        if (!status) { //error가 발생 했을 때 다시 write를 보낸다
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {

            }
            mBluetoothGatt.writeCharacteristic(RxChar);
        }
    }

}
