/*
 * Reassembles blood-oxygen records streamed over several BLE packets and reports each record as
 * one Oxygen object through the sync callback. extractionNewOxygen takes each packet in turn. It
 * answers control packets with a request, parses a header through extractionHeader, or appends a
 * continuation packet to a shared byte buffer. headerReadState, packetSequence and deTm carry the
 * state between calls. Once the buffer is complete, oxygenDivision expands it into per-minute
 * values, reports it and queues the next request, and initialize resets the state.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.Oxygen;
import com.cyridex.redwood.sdk.utils.GLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class NewOxygenExtractor {

    private final String TAG = "NewOxygenExtractor";
    private final BleSyncDataCallback syncDataCallback;

    /**
     * Measurement count from header bytes 21-24; here it is used only for logging, because
     * oxygenDivision reads the whole buffer.
     */
    private int oxygenCount;
    /**
     * Length from header bytes 6-7; divided by packetSize it gives the number of continuation
     * packets.
     */
    private int totalPacketLength;
    private boolean isToday;
    /**
     * Continuation packets still due; the buffer is decoded when this reaches zero.
     */
    private int packetSequence;
    private boolean headerReadState;
    private String[] deTm;
    private ArrayList<Integer> concatPacketList;

    public NewOxygenExtractor(BleSyncDataCallback syncDataCallback) {
        this.syncDataCallback = syncDataCallback;

        this.headerReadState = false;
        this.totalPacketLength = 0;
        this.isToday = false;
        this.oxygenCount = 0;
    }

    /**
     * Handles one packet and returns true only for the packet that signals no more oxygen data,
     * after sending the finish command and reporting null. packetSize must be nonzero, or the
     * division throws and the catch resets the state.
     */
    public boolean extractionNewOxygen(byte[] packet, SevenHL7Const.ExecCommunicator communicator, int packetSize) {
        //로직 예외 발생 시 초기화
        try {
            int oxygenSize = 0;

            if (!headerReadState) {
                //산소 데이터가 없는 경우 (동기화 종료.)
                if (packet.length > 25 && packet[13] == 0x01 && packet[25] == 0x00 && packet[12] == 0x01) {
                    //종료 명령 (수신 종료 메시지 보내기)
                    byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(1, 0, 2);
                    communicator.add(sendHealthIntegers);
                    communicator.execute();
                    syncDataCallback.onRcvData(PacketType.OXYGEN, null);

                    return true;
                } else if (packet.length > 25 && packet[13] == 0x01 && packet[25] == 0x01 && packet[12] == 0x01) {
                    //lastIndex
                    byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 1);
                    communicator.add(sendHealthIntegers);
                    communicator.execute();
                    return false;
                }
                // Packets of 25 bytes or fewer leave the count at 0 and take the no-data branch.
                if (packet.length > 25) {
                    oxygenSize = HL7Converter.bytesToInt(new byte[]{
                            packet[21], packet[22], packet[23], packet[24]}, 4);
                }
                if (oxygenSize == 0 && !headerReadState) {
                    byte[] sendHealthIntegers;
                    // Byte 14 of 0 sends (0, 1, 1), 1 sends (0, 0, 1), and any other value sends
                    // nothing; a packet under 15 bytes throws into the catch.
                    if (packet[14] == (byte) 0) {
                        sendHealthIntegers = HL7Converter.sendHealthPacket(0, 1, 1);
                        communicator.add(sendHealthIntegers);
                        communicator.execute();
                    } else if (packet[14] == (byte) 0x01) {
                        sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 1);
                        communicator.add(sendHealthIntegers);
                        communicator.execute();
                    }
                    return false;
                }
            }

            if (headerReadState && packetSequence > 0) {
                // 헤더 결합이 완료되었고, 남은 패킷 결합이 있는 경우
                concatPacket(packet, 1);

                // The pre-decrement makes the packet that brings the count to zero the last one.
                if (--packetSequence == 0) {
                    oxygenDivision(deTm[0], deTm[1], concatPacketList, isToday, communicator);
                    initialize();
                }
                return false;
            } else if (!headerReadState && packet[12] == 0x00 && oxygenSize > 0) {
                // 헤더 결합이 되지 않았고 수신된 패킷이 동기화 모드인 경우
                deTm = extractionHeader(packet);

                // For example, a totalPacketLength of 300 and a packetSize of 244 give 1
                // continuation packet. A length below packetSize gives 0, meaning the whole record
                // is in this packet.
                packetSequence = totalPacketLength / packetSize;
                if ((totalPacketLength / packetSize) == 0) {

                    // Payload starts at offset 39 (20 + 7 + 12). A record shorter than that has no
                    // data, so the next record is requested.
                    if (totalPacketLength < 20 + 7 + 12) {
                        // 데이터 길이가 부족한 경우 다음 요청 전송
                        byte[] sendHealthIntegers;

                        if (packet[14] == (byte) 0) {
                            sendHealthIntegers = HL7Converter.sendHealthPacket(0, 1, 1);
                            communicator.add(sendHealthIntegers);
                            communicator.execute();
                        } else {
                            sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 1);
                            communicator.add(sendHealthIntegers);
                            communicator.execute();
                        }

                        initialize();

                        return false;
                    }

                    concatPacket(packet, 20 + 7 + 12);
                    oxygenDivision(deTm[0], deTm[1], concatPacketList, isToday, communicator);

                    initialize();
                } else {
                    // Keeps this packet's payload and waits for the continuation packets.
                    concatPacket(packet, 20 + 7 + 12);
                }
            }
        } catch (Exception e) {
            // Any exception, such as an index error on a short packet or a bad date, drops the
            // partial record and requests the next one.
            initialize();
            byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 1);
            communicator.add(sendHealthIntegers);
            communicator.execute();
        }
        return false;
    }

    // 산소 측정 수신 패킷을 추출하여 변수에 담는 작업
    private String[] extractionHeader(byte[] packet) throws Exception {
        //전체 패킷 길이
        totalPacketLength = HL7Converter.bytesToInt(new byte[]{
                packet[6], packet[7]}, 2);

        //오늘 데이터 여부
        isToday = packet[14] == (byte) 1;

        //측정 개수
        oxygenCount = HL7Converter.bytesToInt(new byte[]{
                packet[21], packet[22], packet[23], packet[24]}, 4);

        GLog.i("totalPacketLength : " + totalPacketLength);
        GLog.i("isToday : " + isToday);
        GLog.i("oxygenCount : " + oxygenCount);

        //Start Year
        String startYear = String.valueOf(HL7Converter.bytesToInt(new byte[]{packet[26], packet[27]}, 2));

        GLog.i("startYear : " + startYear);

        String startMonth = HL7Converter.getTwoDigits(packet[28] & 0xff);
        String startDay = HL7Converter.getTwoDigits(packet[29] & 0xff);

        // 분단위의 측정 시작 시간
        int startTimeMin = HL7Converter.bytesToInt(new byte[]{packet[30], packet[31], packet[32], packet[33]}, 4);

        GLog.i("startMonth : " + startMonth);
        GLog.i("startDay : " + startDay);
        GLog.i("startTime : " + startTimeMin);

        long startHour = startTimeMin / 60;
        long startMinute = startTimeMin % 60;

        String startHr = String.format("%02d", startHour);
        String startMin = String.format("%02d", startMinute);

        GLog.i("startHour : " + startHr);
        GLog.i("startMinute : " + startMin);

        String deValue = startYear.concat(startMonth).concat(startDay);
        String tmValue = startHr.concat(startMin).concat("00");

        headerReadState = true;

        return new String[]{deValue, tmValue};
    }

    // 산소 측정 데이터가 배열로 구분, 산출하여 송신하는 작업
    private void oxygenDivision(String startDe, String startTm, ArrayList<Integer> oxyDatas, boolean isToday, SevenHL7Const.ExecCommunicator communicator) throws ParseException {

        String startDate = startDe.concat(startTm);
        Date startDt = convertStringToDate(startDate, "yyyyMMddHHmmss");

        ArrayList<Integer> tempList = new ArrayList<>();

        int measureTime = 0;

        GLog.e("oxyDatas : " + oxyDatas);

        Oxygen oxygen = new Oxygen();
        for (int i = 0; i < oxyDatas.size(); i++) {
            Integer value = oxyDatas.get(i);

            if (i % 2 == 0) {
                // 측정 시간을 받는 부분 (1분 이상 측정 인 경우 해당 수치 만큼 값을 같게 만들기)
                measureTime = value;
            } else {
                // 측정 값을 받는 부분 (value)
                GLog.d("value : " + value);

                if(measureTime == 0){
                    // 측정 시간이 0인 경우 = 1분
                    tempList.add(value);
                }else {
                    // 0이 아닌경우 = 1분 이상
                    startDt = addMinute(startDt, measureTime);
                    GLog.d("resultStartTm : " + startDt);

                    for (int m = 0; m < measureTime; m++) {
                        tempList.add(value);
                    }
                }

                GLog.d("tempList : " + tempList);

                // After each reading the stats are recomputed over everything gathered so far, so
                // the values left on the object after the loop cover the whole record.
                int[] minMaxAvg = calculateMinMaxAvg(tempList);

                GLog.i("minMaxAvg : " + Arrays.toString(minMaxAvg));

                oxygen.setOxygenList(tempList);

                if (minMaxAvg.length > 2) {
                    oxygen.setMinOxygen(minMaxAvg[0]);
                    oxygen.setMaxOxygen(minMaxAvg[1]);
                    oxygen.setAvgOxygen(minMaxAvg[2]);
                }
            }
        }

        // One Oxygen object is sent per record, only if at least one reading was decoded; its
        // start date is startDt after all duration shifts.
        if (tempList.size() > 0) {
            String startDeV = convertDateToString(startDt, "yyyyMMdd");
            String startTmV = convertDateToString(startDt, "HHmmss");

            String resultStartTime = startDeV.concat(startTmV);
            oxygen.setStartDate(resultStartTime);

            syncDataCallback.onRcvData(PacketType.OXYGEN, oxygen);
        }

        // The next request depends on isToday and is sent even when nothing was reported.
        if (isToday) {
            byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 1);
            communicator.add(sendHealthIntegers);
        } else {
            byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(0, 1, 1);
            communicator.add(sendHealthIntegers);
        }
        communicator.execute();
    }

    private Date addMinute(Date date, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    private Date convertStringToDate(String date, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(date);
    }

    private String convertDateToString(Date date, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Skips zeros and returns the min, max and truncated average of the rest; for example, 0, 95
     * and 98 give 95, 98 and 96. If every value is zero or the list is empty, min stays 200 and
     * max and avg are 0.
     */
    private int[] calculateMinMaxAvg(ArrayList<Integer> values) {
        int min = 200;
        int max = 0;
        int avg = 0;
        int arrLength = 0;

        for (int i = 0; i < values.size(); i++) {
            int value = values.get(i);

            if (value != 0) {
                if (min > value) {
                    min = value;
                }

                if (max <= value) {
                    max = value;
                }

                avg += value;
                arrLength++;
            }
        }

        if (!(avg == 0 || arrLength == 0)) {
            avg = avg / arrLength;
        }

        return new int[]{min, max, avg};
    }

    /**
     * Appends from startIndex onward as unsigned values 0-255; continuation packets start at 1 and
     * the header packet at 39.
     */
    private void concatPacket(byte[] packet, int startIndex) {
        if (concatPacketList == null) {
            concatPacketList = new ArrayList<>();
        }

        for (int i = startIndex; i < packet.length; i++) {
            concatPacketList.add(packet[i] & 0xFF);
        }
    }

    private String arrToString(ArrayList<Integer> oxygenArr) {
        String oxygen = "";
        for (int i = 0; i < oxygenArr.size(); i++) {
            oxygen += oxygenArr.get(i).toString();
            oxygen += ",";
        }
        return oxygen;
    }

    /**
     * Clears the buffer and counters so the next packet is checked as a header again; isToday and
     * deTm are overwritten by the next header.
     */
    private void initialize() {
        concatPacketList = null;
        packetSequence = 0;
        headerReadState = false;
        oxygenCount = 0;
        totalPacketLength = 0;
    }
}
