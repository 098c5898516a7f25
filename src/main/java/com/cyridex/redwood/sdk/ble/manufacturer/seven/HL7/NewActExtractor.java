package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import android.util.Log;

import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.Act;
import com.cyridex.redwood.sdk.utils.GLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Data extraction class for daily movement (ACT) data read from devices with Seven's protocol
 * 세븐사 프로토콜로 기기에서 읽어 들인 일별활동량(ACT) 데이터 추출용클래스
 */
public class NewActExtractor {

    private final BleSyncDataCallback syncDataCallback;
    private boolean headerReadState;
    /**
     * extractionAct declares a local of the same name, so only extractionHeader and initialize
     * touch this field.
     */
    private int actCount;
    private boolean isToday;
    private int totalPacketLength;
    private int packetSequence;
    private ArrayList<Integer> concatPacketList;
    /**
     * Holds measurement date and time from the header; initialize sets it back to null.
     */
    private String[] deTm;

    /**
     * Constructor
     *
     * @param syncDataCallback BleSyncDataCallback instance for continued operation BleSyncDataCallback 호출한 instance
     */
    public NewActExtractor(BleSyncDataCallback syncDataCallback) {
        this.syncDataCallback = syncDataCallback;
        headerReadState = false;
        actCount = 0;
        isToday = false;
        totalPacketLength = 0;
        packetSequence = 0;
    }

    /**
     * Extraction of daily movement (ACT) data
     *
     * @param characteristicValue ACT packet
     * @param communicator        Logic for sending and receiving packets
     * @param packetLength        Length of a single packet
     * @return true only when the device answers that no further ACT data follows
     */
    public boolean extractionAct(byte[] characteristicValue, SevenHL7Const.ExecCommunicator communicator, int packetLength) {
        try {
            // This must stay ahead of the next check, which matches the same packets without the
            // index-25 test. Index 25 equal to 0 ends the ACT exchange, and only this path returns
            // true.
            if (!headerReadState && characteristicValue.length > 25 && characteristicValue[13] == 0x08 && characteristicValue[25] == 0x00 && characteristicValue[12] == 0x01) {
                communicator.add(HL7Converter.sendHealthPacket(0x01, 0x00, 0x03));
                communicator.execute();
                return true;
            }

            if (!headerReadState && characteristicValue[13] == 0x08 && characteristicValue[12] == 0x01) {
                communicator.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x08));
                communicator.execute();
                return false;
            }

            // Record count is little-endian at indexes 21-24; it is read only before a header is
            // accepted.
            int actCount = !headerReadState && characteristicValue.length > 25 ?
                    HL7Converter.bytesToInt(new byte[]{characteristicValue[21], characteristicValue[22], characteristicValue[23], characteristicValue[24]}, 4) : 0;
            GLog.d("extractionAct() headerReadState : " + headerReadState +
                    " / dataCount : " + actCount + " / characteristicValue[14] : " + (characteristicValue.length > 14 ? String.valueOf(characteristicValue[14]) : "-"));
            // With no records, index 14 chooses the next request: 0x00 asks with date type 1, 0x01
            // with date type 0. Any other value falls through.
            if (!headerReadState && (actCount == 0)) {
                if (characteristicValue[14] == 0x00) {
                    communicator.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x08));
                    communicator.execute();
                    return false;
                } else if (characteristicValue[14] == 0x01) {
                    communicator.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x08));
                    communicator.execute();
                    return false;
                }
            }

            GLog.d("extractionAct() packetSequence : " + packetSequence + " / characteristicValue[12] : " + (characteristicValue.length > 12 ? String.valueOf(characteristicValue[12]) : "-"));
            // Continuation packets drop their first byte. When the expected count reaches zero,
            // the next record is requested and state resets.
            if (headerReadState && (packetSequence > 0)) {
                // Continuation packet of a record whose header was already read
                concatPacket(characteristicValue, 1);
                packetSequence--;
                if (packetSequence == 0) {
                    actDivision(communicator, isToday);
                    initialize();
                }
                return false;
            }

            //初回パケットを受信したときの処理
            if (!headerReadState && characteristicValue[12] == 0x00 && actCount > 0) {
                deTm = extractionHeader(characteristicValue);
                // Integer division gives the number of continuation packets, e.g. total 300 with
                // packet length 20 -> 15. A packet length of 0 throws and goes to the catch.
                packetSequence = totalPacketLength / packetLength;
                if (packetSequence == 0) {
                    //パケットが１つだけ受信された場合
                    if (this.totalPacketLength < 62) {
                        if (characteristicValue[14] == 0x00) {
                            communicator.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x08));
                            communicator.execute();
                        } else {
                            communicator.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x08));
                            communicator.execute();
                        }
                        initialize();
                        return false;
                    }
                    //Actパケットがmeasureをもつ場合
                    concatPacket(characteristicValue, 62);
                    actDivision(communicator, isToday);
                    initialize();
                } else {
                    //複数パケットが送られてきた場合
                    concatPacket(characteristicValue, 62);
                }
            }
            return false;
        } catch (Exception e) {
            //エラー発生時
            initialize();
            communicator.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x08));
            communicator.execute();
            return false;
        }
    }

    /**
     * Data extraction of daily activity (ACT) data readers
     *
     * @param value ACT header packet
     * @return Date of measurement and first measurement time
     */
    private String[] extractionHeader(byte[] value) throws Exception {
        // Every field is little-endian. The length is at 6-7, the count at 21-24, the year at
        // 27-28 with month and day at 29-30, and the totals at 34, 42, 46 and 52.
        GLog.d("ACT extractionHeader");
        totalPacketLength = HL7Converter.bytesToInt(new byte[]{value[6], value[7]}, 2);
        isToday = value[14] == 0x01;
        actCount = HL7Converter.bytesToInt(new byte[]{value[21], value[22], value[23], value[24]}, 4);
        String year = String.valueOf(HL7Converter.bytesToInt(new byte[]{value[27], value[28]}, 2));
        String month = HL7Converter.getTwoDigits(0xFF & value[29]);
        String day = HL7Converter.getTwoDigits(0xFF & value[30]);
        // The year stays as plain decimal; month and day are zero-padded, e.g. month 3, day 9
        // append "03" and "09".
        String measureDate = year.concat(month).concat(day);
        String measureTime;
        String measureHour;
        int totalActWalk = HL7Converter.bytesToInt(new byte[]{value[34], value[35], value[36], value[37]}, 4);
        int totalActDistance = HL7Converter.bytesToInt(new byte[]{value[42], value[43], value[44], value[45]}, 4);
        int totalActTime = HL7Converter.bytesToInt(new byte[]{value[46], value[47], value[48], value[49]}, 4);
        int totalActCal = HL7Converter.bytesToInt(new byte[]{value[52], value[53], value[54], value[55]}, 4);

        Log.e("Total Act Walk =", totalActWalk+"");

        String[] deTm = new String[2];
        GLog.d("ACT extractionHeader totalTime : " + totalActTime);

        // Today's record is stamped with the current clock time; past days are fixed at 23:59:59,
        // hour 23.
        if (isToday) {
            //Today
            String[] dates = currentDateToString();
            measureTime = dates[0];
            measureHour = dates[1];

        } else {
            measureTime = "235959";
            measureHour = "23";
        }

        deTm[0] = measureDate;
        deTm[1] = measureTime;

        Act noActExMeasrModel = createAct(measureDate, measureTime, measureHour, totalActWalk, totalActDistance, totalActCal, totalActTime);
        noActExMeasrModel.setStartDate(measureDate.concat(measureTime));
        // The summary goes to the callback before any continuation packets arrive. headerReadState
        // is set only after the callback returns, so a throwing callback leaves it false.
        syncDataCallback.onRcvData(PacketType.ACT, noActExMeasrModel);

        headerReadState = true;
        return deTm;
    }

    /**
     * Send the current system time to String.
     * 현재 시스템시간을 String으로 전달
     *
     * @return Current system time
     */
    private String[] currentDateToString() {
        String[] dates = new String[2];
        String timeFormat = "HHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        Date date = Calendar.getInstance().getTime();
        dates[0] = sdf.format(date);
        dates[1] = dates[0].substring(0, 2);
        return dates;
    }

    /**
     * Create ACT data model.
     * ACT 데이터 모델 생성
     *
     * @param measureDate   측정일
     * @param measureTime   측정시간
     * @param measureHour   측정시
     * @param totalActWalk  전체 걸음수
     * @param totalActDist  전체 활동거리
     * @param totalActCal   전체 활동소비칼로리
     * @param totalActTime  전체 활동시간
     * @return Act데이터 모델
     */
    private Act createAct(String measureDate, String measureTime, String measureHour, int totalActWalk, int totalActDist, int totalActCal, int totalActTime) {
        Act noActExMeasrModel = new Act();

        noActExMeasrModel.setActCal(totalActCal);
        noActExMeasrModel.setActCnt(totalActWalk);
        noActExMeasrModel.setActDstc(totalActDist);
        noActExMeasrModel.setActTm(totalActTime);
        noActExMeasrModel.setTotActCal(totalActCal);
        noActExMeasrModel.setTotActCnt(totalActWalk);
        noActExMeasrModel.setTotActDstc(totalActDist);
        noActExMeasrModel.setTotActTm(totalActTime);
        noActExMeasrModel.setMeasrDe(measureDate);
        noActExMeasrModel.setMeasrTm(measureTime);
        noActExMeasrModel.setMeasrHour(measureHour);
        return noActExMeasrModel;
    }

    /**
     * The previous behavior of receiving and parsing ACT packets is judged.
     * ACT 패킷 수신 및 파싱 직전행위를 판단
     *
     * @param communicator 패킷송수신을 위한 로직
     * @param isToday      현재Act데이터 유무
     */
    private void actDivision(SevenHL7Const.ExecCommunicator communicator, boolean isToday) {
        // Matches the index-14 choice in extractionAct: today's record asks with date type 0, any
        // other with date type 1.
        if (isToday) { // today
            communicator.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x08));
        } else {
            communicator.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x08));
        }
        communicator.execute();
    }

    /**
     * Get the ACT array.
     * ACT 결합패킷배열을 구함
     *
     * @param value      패킷
     * @param startIndex 배열의 시작 번호
     */
    private void concatPacket(byte[] value, int startIndex) {
        // The list is created once and only appended to; initialize does not touch it.
        if (concatPacketList == null) {
            concatPacketList = new ArrayList<>();
        }
        for (int i = startIndex; i < value.length; i++) {
            // Bytes are kept unsigned, 0..255.
            concatPacketList.add(value[i] & 0xff);
        }
    }

    /**
     * ACT packet parsing level variable initialization and other variable initialization
     * ACT 패킷파싱레벨 변수 초기화와 그 외변수 초기화
     */
    private void initialize() {
        // Resets state so the next packet is treated as a header again; isToday is left unchanged.
        actCount = 0;
        totalPacketLength = 0;
        packetSequence = 0;
        headerReadState = false;
        deTm = null;
    }
}
