/*
 * Reassembles heart-rate records that a device streams over several BLE packets, turns them into
 * per-minute values and reports them in chunks through the sync callback. Each incoming packet
 * goes through extractionNewHeartRate. It answers control packets with a request on the
 * communicator, parses a header packet with extractionHeader, or appends a continuation packet to
 * a shared byte buffer. Fields carry the state between calls: headerReadState and packetSequence
 * record whether a header was seen and how many packets are still due, while deTm, isToday and
 * heartRateCount keep the header values. When the buffer is complete, heartRateDivision smooths,
 * reports and requests the next record, and initialize clears the state.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import android.util.Log;

import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRateArr;
import com.cyridex.redwood.sdk.utils.GLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Keeps per-record state in fields between calls, so the packets of one record must arrive in
 * order on the same instance.
 */
public class NewHeartRateExtractor {

    private final BleSyncDataCallback syncDataCallback;

    /**
     * Measurement count from header bytes 21-24; heartRateDivision reads at most one fewer than
     * this many entries from the buffer.
     */
    private int heartRateCount;
    /**
     * Length from header bytes 6-7; divided by packetSize it gives how many continuation packets
     * follow the header.
     */
    private int totalPacketLength;
    /**
     * True when header byte 14 is 1; it selects the follow-up request and turns on the
     * current-time limit in validationCheck. initialize does not clear it, and the next header
     * overwrites it.
     */
    private boolean isToday;
    /**
     * Continuation packets still expected; it drops by one per packet, and the buffer is decoded
     * when it reaches zero.
     */
    private int packetSequence;
    /**
     * Set by extractionHeader and cleared by initialize; while it is set, packets are appended as
     * payload instead of being checked for control patterns.
     */
    private boolean headerReadState;
    /**
     * Start date as yyyyMMdd at index 0 and start time as HHmmss at index 1, taken from the last
     * header.
     */
    private String[] deTm;
    /**
     * Payload bytes stored as unsigned 0-255 values, created lazily by concatPacket and dropped by
     * initialize.
     */
    private ArrayList<Integer> concatPacketList;

    public NewHeartRateExtractor(BleSyncDataCallback syncDataCallback) {
        this.syncDataCallback = syncDataCallback;

        this.headerReadState = false;
        this.heartRateCount = 0;
        this.totalPacketLength = 0;
        this.isToday = false;
    }

    /**
     * Handles one received packet and returns true only for the packet that signals no more
     * heart-rate data, after sending the finish command and reporting null to the callback.
     * packetSize must not be zero, or the division below throws and the catch resets the state.
     */
    public boolean extractionNewHeartRate(byte[] packet, SevenHL7Const.ExecCommunicator communicator, int packetSize) {
        //로직 예외 발생 시 초기화
        try {
            // Stays 0 for packets of 25 bytes or fewer, so they fall into the zero-count branch
            // below.
            int heartRateArrSize = 0;

            if (!headerReadState) {
                //박동수 데이터가 없는 경우 (동기화 종료.)
                if (packet.length > 25 && packet[13] == 0x03 && packet[25] == 0x00 && packet[12] == 0x01) {
                    //종료 명령 (수신 종료 메시지 보내기)
                    Log.e("heartrate state", " = finish");
                    byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(1, 0, 4);
                    communicator.add(sendHealthIntegers);
                    communicator.execute();
                    syncDataCallback.onRcvData(PacketType.HEARTRATE, null);

                    return true;
                } else if (packet.length > 25 && packet[13] == 0x03 && packet[25] == 0x01 && packet[12] == 0x01) {
                    //lastIndex
                    byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 3);
                    communicator.add(sendHealthIntegers);
                    communicator.execute();
                    return false;
                }
                if (packet.length > 25) {
                    // Bytes 21-24 hold the measurement count, the same field that extractionHeader
                    // stores in heartRateCount.
                    heartRateArrSize = HL7Converter.bytesToInt(new byte[]{
                            packet[21], packet[22], packet[23], packet[24]}, 4);
                }
                if (heartRateArrSize == 0 && !headerReadState) {
                    byte[] sendHealthIntegers;
                    // With no measurements, the request depends on byte 14: 0 sends (0, 1, 3), 1
                    // sends (0, 0, 3), and any other value sends nothing. A packet shorter than 15
                    // bytes throws here and reaches the catch.
                    if (packet[14] == (byte) 0) {
                        sendHealthIntegers = HL7Converter.sendHealthPacket(0, 1, 3);
                        communicator.add(sendHealthIntegers);
                        communicator.execute();
                    } else if (packet[14] == (byte) 0x01) {
                        sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 3);
                        communicator.add(sendHealthIntegers);
                        communicator.execute();
                    }
                    return false;
                }
            }

            // For a continuation packet, the first byte is skipped and the rest is appended.
            if (headerReadState && packetSequence > 0) {
                // 헤더 결합이 완료되었고, 남은 패킷 결합이 있는 경우
                concatPacket(packet, 1);

                // The pre-decrement makes the packet that brings the count to zero the last one;
                // for example, with packetSequence 2, the second continuation packet triggers
                // decoding.
                if (--packetSequence == 0) {
                    heartRateDivision(deTm[0], deTm[1], concatPacketList, isToday, heartRateCount, communicator);

                    initialize();
                }
                return false;
            } else if (!headerReadState && packet[12] == 0x00 && heartRateArrSize > 0) {
                // 헤더 결합이 되지 않았고 동기화 모드 패킷이 오는 경우

                deTm = extractionHeader(packet);

                // Integer division: a totalPacketLength of 500 and a packetSize of 244 give 2
                // continuation packets. A length below packetSize gives 0, meaning the whole
                // record is in this header packet.
                packetSequence = totalPacketLength / packetSize;
                if ((totalPacketLength / packetSize) == 0) {

                    // Payload starts at offset 55 (20 + 7 + 28). A record shorter than that holds
                    // no data, so the next record is requested and the state is reset.
                    if (totalPacketLength < 20 + 7 + 28) {
                        //데이터 길이가 부족한 경우 다음 요청 전송
                        byte[] sendHealthIntegers;

                        if (packet[14] == (byte) 0) {
                            sendHealthIntegers = HL7Converter.sendHealthPacket(0, 1, 3);
                            communicator.add(sendHealthIntegers);
                            communicator.execute();
                        } else {
                            sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 3);
                            communicator.add(sendHealthIntegers);
                            communicator.execute();
                        }

                        initialize();

                        return false;
                    }

                    // Single-packet record: the payload from offset 55 is decoded at once.
                    concatPacket(packet, 20 + 7 + 28);
                    heartRateDivision(deTm[0], deTm[1], concatPacketList, isToday, heartRateCount, communicator);
                    initialize();
                } else {
                    // Multi-packet record: keep this packet's payload and wait for packetSequence
                    // more packets.
                    concatPacket(packet, 20 + 7 + 28);
                }
            }
        } catch (Exception e) {
            // Any exception drops the partial record and asks for the next one. This includes an
            // index error on a short packet, a zero packetSize or an unparsable date.
            initialize();
            byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 3);
            communicator.add(sendHealthIntegers);
            communicator.execute();
        }
        return false;
    }

    /**
     * Copies the header fields into the state fields and returns the start date and time. The year
     * comes from bytes 26-27, and the month and day from the unsigned bytes 28 and 29. The time
     * comes from a seconds-of-day value in bytes 30-31: for example, 45000 gives hour 12, minute
     * 30 and time 123059, with the seconds always fixed to 59.
     */
    private String[] extractionHeader(byte[] packet) throws Exception {
        //전체 패킷 길이
        totalPacketLength = HL7Converter.bytesToInt(new byte[]{
                packet[6], packet[7]}, 2);

        //오늘 데이터 여부
        isToday = packet[14] == (byte) 1;

        //측정 개수
        heartRateCount = HL7Converter.bytesToInt(new byte[]{
                packet[21], packet[22], packet[23], packet[24]}, 4);

        //Start Year
        String startYear = String.valueOf(HL7Converter.bytesToInt(new byte[]{packet[26], packet[27]}, 2));

        String startMonth = HL7Converter.getTwoDigits(packet[28] & 0xff);
        String startDay = HL7Converter.getTwoDigits(packet[29] & 0xff);

        int startTimeSeconds = HL7Converter.bytesToInt(new byte[]{packet[30], packet[31]}, 2);

        long startHour = startTimeSeconds / 3600;
        long startMinute = (startTimeSeconds / 60) % 60;
        String startHr = String.format("%02d", startHour);
        String startMin = String.format("%02d", startMinute);

        String deValue = startYear.concat(startMonth).concat(startDay);
        String tmValue = startHr.concat(startMin).concat("59");

        // Marks the header as read, so the following packets go to the continuation branch.
        headerReadState = true;

        return new String[]{deValue, tmValue};
    }

    /**
     * Expands the buffered pairs into one value per minute, reports them in HeartRateArr chunks
     * and then queues the next request. An even index holds a length in seconds and the next odd
     * index holds the rate measured over it. Lengths are summed until they reach at least 180
     * seconds, and the rates gathered so far then become v/60 entries. For example, lengths 100
     * and 100 with rates 70 and 80 give v = 200, entries 70, 75 and 80, and 20 leftover seconds.
     */
    private void heartRateDivision(String startDe, String startTm, ArrayList<Integer> listHeartRate,
                                   boolean isToday, int heartRateArrSize, SevenHL7Const.ExecCommunicator communicator) throws ParseException {

        String startDt = startDe.concat(startTm);
        // Parsed in the default time zone; a malformed header date throws ParseException, which
        // reaches the caller's catch.
        Date startDate = convertStringToDate(startDt, "yyyyMMddHHmmss");

        GLog.d("heartRateDivision startDt : " + startDt);

        ArrayList<Integer> heartRateList = new ArrayList<>();
        ArrayList<Integer> tempList = new ArrayList<>();

        // Records dated 2100 or later are not reported, but the next request is still sent below.
        if (Integer.parseInt(startDe.substring(0, 4)) < 2100) {
            int v = 0;
            // 이전 구간에서 남은 초 (다음 구간 길이에 더함)
            int remainder = 0;
            //Data Smoothing Process

            int loopCnt = Math.min(heartRateArrSize - 1, listHeartRate.size());

            for (int i = 0; i < loopCnt; i++) {
                if (i % 2 == 0) {
                    //Length
                    v += remainder;
                    v += listHeartRate.get(i);
                    remainder = 0;
                } else {
                    Integer heartRate = listHeartRate.get(i);
                    tempList.add(heartRate);

                    if (v >= 180) {
                        // Seconds past the last whole minute are carried into the next length.
                        remainder = v % 60;

                        int[] minMaxAvg = calculateMinMaxAvg(tempList);

                        heartRateList.add(minMaxAvg[0]);
                        // The minimum, v/60 - 2 averages and the maximum together give v/60
                        // entries, one per whole minute; with v = 180 there is one average.
                        for (int s = 0; s < (v / 60) - 2; s++) {
                            heartRateList.add(minMaxAvg[2]);
                        }
                        heartRateList.add(minMaxAvg[1]);

                        v = 0;
                        tempList = new ArrayList<>();
                    }
                }
            }

            if (!heartRateList.isEmpty()) {
                String startDeV = convertDateToString(startDate, "yyyyMMdd");
                String startTmV = convertDateToString(startDate, "HHmmss");

                // Checks that the covered minutes stay on the start day and, for today's data, do
                // not run past the current time.
                if (validationCheck(startDate, heartRateList.size(), isToday)) {

                    tempList = new ArrayList<>();

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // A chunk is cut when i is a nonzero multiple of 200, so the first chunk holds
                    // entries 0-200 (201 values) and later chunks hold 200 each. After each send,
                    // the calendar advances by the chunk's size in minutes to give the next start.
                    for (int i = 0; i < heartRateList.size(); i++) {
                        tempList.add(heartRateList.get(i));

                        if (i % 200 == 0 && i != 0) {
                            HeartRateArr heartRateArr = heartRateCreator(startDeV, startTmV, tempList.size(), tempList);
                            heartRateArr.setStartDate(startDt);
                            heartRateArr.setStartDate(startDeV.concat(startTmV));
                            syncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);

                            // 시간 변경
                            calendar.add(Calendar.MINUTE, tempList.size());
                            tempList = new ArrayList<>();

                            startDeV = convertDateToString(calendar.getTime(), "yyyyMMdd");
                            startTmV = convertDateToString(calendar.getTime(), "HHmmss");
                        }
                    }

                    // Sends whatever is left after the last cut.
                    if (!tempList.isEmpty()) {
                        HeartRateArr heartRateArr = heartRateCreator(startDeV, startTmV, tempList.size(), tempList);
                        heartRateArr.setStartDate(startDeV.concat(startTmV));
                        syncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);
                    }
                } else {
                    tempList = new ArrayList<>();

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // Cuts and times the chunks the same way as the branch above.
                    for (int i = 0; i < heartRateList.size(); i++) {
                        tempList.add(heartRateList.get(i));

                        if (i % 200 == 0 && i != 0) {
                            HeartRateArr heartRateArr = heartRateCreator(startDeV, startTmV, tempList.size(), tempList);
                            heartRateArr.setStartDate(startDeV.concat(startTmV));
                            syncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);

                            // 시간 변경
                            calendar.add(Calendar.MINUTE, tempList.size());
                            tempList = new ArrayList<>();

                            startDeV = convertDateToString(calendar.getTime(), "yyyyMMdd");
                            startTmV = convertDateToString(calendar.getTime(), "HHmmss");
                        }
                    }

                    if (!tempList.isEmpty()) {
                        HeartRateArr heartRateArr = heartRateCreator(startDeV, startTmV, tempList.size(), tempList);
                        heartRateArr.setStartDate(startDeV.concat(startTmV));
                        syncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);
                    }
                }
            }
        }

        // The follow-up request depends on isToday and is queued whether or not anything was
        // reported.
        if (isToday) {
            byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(0, 0, 3);
            communicator.add(sendHealthIntegers);
        } else {
            byte[] sendHealthIntegers = HL7Converter.sendHealthPacket(0, 1, 3);
            communicator.add(sendHealthIntegers);
        }
        communicator.execute();
    }

    private int indexMaker(Date startDate, boolean isToday, int maxSize) {
        // 시간 비교
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        int time = (startCal.get(Calendar.HOUR_OF_DAY) * 60) + startCal.get(Calendar.MINUTE);

        Calendar endCal = Calendar.getInstance();

        if (!isToday) {
            endCal.set(Calendar.DATE, startCal.get(Calendar.DATE));

            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
        }

        int endTime = (endCal.get(Calendar.HOUR_OF_DAY) * 60) + endCal.get(Calendar.MINUTE);
        int diff = endTime - time;

        if (diff > maxSize) {
            return diff - (maxSize - diff);
        }

        return diff;
    }

    /**
     * Adds diffTime minutes to the start and returns false when the result lands on another day of
     * the month; for example, a start of 23:00 with 90 values ends at 00:30 the next day and
     * fails. Otherwise it returns true, unless isToday is set and the end time of day is later
     * than now.
     */
    private boolean validationCheck(Date startDate, int diffTime, boolean isToday) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        int startDe = startCal.get(Calendar.DATE);

        Calendar calendar = Calendar.getInstance();
        startCal.add(Calendar.MINUTE, diffTime);
        int time = (startCal.get(Calendar.HOUR_OF_DAY) * 60) + startCal.get(Calendar.MINUTE);
        int endDe = startCal.get(Calendar.DATE);

        if (endDe == startDe) {
            if (isToday) {
                int nowTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);

                return time <= nowTime;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private Date addMinute(Date date, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * Skips zeros and returns the min, max and truncated average of the rest; for example, 0, 70
     * and 81 give 70, 81 and 75. With no nonzero values all three are 0, because the starting min
     * of 200 is turned into 0.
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

        if (min == 200) {
            min = 0;
        }

        if (!(avg == 0 || arrLength == 0)) {
            avg = avg / arrLength;
        }

        return new int[]{min, max, avg};
    }

    /**
     * Builds one reported chunk with a fixed collect time of 60, stats over its values, and the
     * values as a string.
     */
    private HeartRateArr heartRateCreator(String startDe, String startTm, int heartRateArrSize, ArrayList<Integer> values) {
        HeartRateArr heartRateArr = new HeartRateArr();

        int[] arr = calculateMinMaxAvg(values);

        int min = arr[0];
        int max = arr[1];
        int avg = arr[2];

        heartRateArr.setStartDe(startDe);
        heartRateArr.setStartTm(startTm);
        heartRateArr.setCollectTime(60);
        heartRateArr.setMinHeartRate(min);
        heartRateArr.setMaxHeartRate(max);
        heartRateArr.setAvgHeartRate(avg);
        heartRateArr.setHeartRateCnt(heartRateArrSize);
        heartRateArr.setHeartRateList(arrToString(values, heartRateArrSize));

        return heartRateArr;
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone.
     */
    private Date convertStringToDate(String date, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(date);
    }

    private String convertDateToString(Date date, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Appends the bytes from startIndex to the end as unsigned values, so byte 0xB4 is stored as
     * 180 rather than -76.
     */
    private void concatPacket(byte[] packet, int startIndex) {
        if (concatPacketList == null) {
            concatPacketList = new ArrayList<>();
        }

        for (int i = startIndex; i < packet.length; i++) {
            concatPacketList.add((packet[i] & 0xFF));
        }
    }

    /**
     * Joins the first heartRateArrSize values, each followed by a comma, for example "70,75,80,";
     * the size must not exceed the list length.
     */
    private String arrToString(ArrayList<Integer> heartRateArr, int heartRateArrSize) {
        String heartRate = "";
        for (int i = 0; i < heartRateArrSize; i++) {
            heartRate += heartRateArr.get(i).toString();
            heartRate += ",";
        }
        return heartRate;
    }

    /**
     * Clears the buffer and counters so the next packet is checked as a possible header; isToday
     * and deTm are left for the next header to overwrite.
     */
    private void initialize() {
        concatPacketList = null;
        packetSequence = 0;
        headerReadState = false;
        heartRateCount = 0;
        totalPacketLength = 0;
    }

}
