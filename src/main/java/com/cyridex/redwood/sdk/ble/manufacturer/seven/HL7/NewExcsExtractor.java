/*
 * Reassembles one exercise record sent over BLE by the HL7 device and turns it into ExcsCalorie,
 * ExcsStatus and ExcsHeartRateArr items, which it passes to the BleSyncDataCallback.
 * extractionExcs is fed each received characteristic value. While no header is held, it inspects
 * control bytes to decide which request to queue next on the ExecCommunicator. When a header
 * carries data, it parses the summary through extractionHeader and starts collecting heart-rate
 * bytes. Later packets are appended until the expected packet count reaches zero; then
 * exerciseHeartRateDivision splits the samples into chunks of about 200, emits them and asks the
 * device for the next record, while initialize clears the shared fields so the next packet is read
 * as a header again.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import android.util.Log;

import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.constant.ExerciseClassify;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsCalorie;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus;
import com.cyridex.redwood.sdk.utils.GLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** EXCS 수신 쪽 클래스 **/
public class NewExcsExtractor {
    /**
     * True once extractionHeader has parsed a header; while true, incoming packets are treated as
     * heart-rate continuation packets rather than headers.
     */
    private boolean headerReadState;
    /**
     * Heart-rate samples collected across packets; concatPacket creates the list on first use and
     * initialize sets it back to null.
     */
    private ArrayList<Integer> concatPacketList;
    /**
     * Sample count read from header bytes 41-42, later clamped by exerciseHeartRateDivision to the
     * number of samples it will actually use.
     */
    private int heartRateCount;

    /**
     * Total length from header bytes 6-7, divided by the per-packet data length to get how many
     * continuation packets follow.
     */
    private int totalPacketLength;
    /**
     * Continuation packets still expected; it drops by one per packet, and reaching zero triggers
     * the heart-rate split.
     */
    private int packetSequence;
    /**
     * Values returned by extractionHeader: date as yyyyMMdd, time as HHmmss, and exercise duration
     * in seconds as text.
     */
    private String[] deTm;
    /**
     * Set from header byte 14 (1 means today); it picks which request is sent after the heart-rate
     * chunks are emitted.
     */
    private boolean isToday;
    /**
     * Duration in seconds copied from deTm[2]; an empty string makes exerciseHeartRateDivision
     * skip the six-hour limit and emit no samples.
     */
    private String excsTime;
    /**
     * Receives every parsed item through callbackInstance.
     */
    private final BleSyncDataCallback syncDataCallback;

    /**
     * Starts in header-reading state with no samples; concatPacketList stays null until
     * concatPacket first runs.
     */
    public NewExcsExtractor(BleSyncDataCallback syncDataCallback) {
        this.syncDataCallback = syncDataCallback;
        this.headerReadState = false;
        this.heartRateCount = 0;
        this.totalPacketLength = 0;
        this.packetSequence = 0;
        this.isToday = false;
        this.excsTime = "";
    }

    //--------------------------------------------------------------------------------//
    // the flow of bluetooth data is divided into two.                                //
    // First, exercise status is constructed using 1st index of exercise data         //
    // Second, exercise heartrate is divided into chunks of about 200 values          //
    //----------------------------------------------------------------------------------//
    //Note: Currently, it is obtained by dividing (Measurement time (sec)/5) and      //
    // removing the one data at the end.                                             //
    //-------------------------------------------------------------------------------//
    public boolean extractionExcs(byte[] characteristicValue, SevenHL7Const.ExecCommunicator pkt, int sendPktLen) {
        // Any exception thrown in the steps below is logged and answered with the (0, 0, 4)
        // request, and the call returns false.
        try {
            if (characteristicValue.length > 25) {
                GLog.w("extractionExcs() characteristicValue[25] : " + characteristicValue[25]);
            }
            // Only this branch returns true: a header-state packet longer than 25 bytes with byte
            // 12 = 1, byte 13 = 4 and byte 25 = 0 queues the (1, 0, 7) request and executes it at
            // once.
            if (!headerReadState
                    && characteristicValue.length > 25
                    && characteristicValue[13] == 4
                    && characteristicValue[25] == 0
                    && characteristicValue[12] == 1) {
                pkt.add(HL7Converter.sendHealthPacket(1, 0, 7));
                pkt.execute();
                return true;
            } else if (!headerReadState
                    && characteristicValue[13] == 4
                    && characteristicValue[12] == 1) {
                // Reached by packets with byte 12 = 1 and byte 13 = 4 that failed the previous
                // test, because they have 25 bytes or fewer or a non-zero byte 25; the log marks
                // this as a re-query of the previous record, and (0, 0, 4) is sent.
                GLog.d("extractionExcs() 이전 다시 조회");
                pkt.add(HL7Converter.sendHealthPacket(0, 0, 4));
                pkt.execute();
                return false;
            }
            // Record count from bytes 21-24 of a header; it stays 0 for packets of 25 bytes or
            // fewer, so those fall into the next branches.
            int dataCount = 0;
            if (!headerReadState && characteristicValue.length > 25) {
                byte[] tmp = {characteristicValue[21],
                        characteristicValue[22],
                        characteristicValue[23],
                        characteristicValue[24]};
                dataCount = HL7Converter.bytesToInt(tmp, 4);
            }

            GLog.d("extractionExcs() headerReadState : " + headerReadState + " / dataCount : " + dataCount
                    + " / characteristicValue[14] : " + (characteristicValue.length > 14 ? String.valueOf(characteristicValue[14]) : "-"));

            // With no header held and no records, byte 14 decides the reply: 0 sends (0, 1, 4),
            // logged as deleting the previous record, and 1 sends (0, 0, 4), logged as querying
            // it; any other byte 14 value falls through.
            if (!headerReadState
                    && dataCount == 0
                    && characteristicValue[14] == 0) {
                GLog.d("extractionExcs() 이전 삭제");
                pkt.add(HL7Converter.sendHealthPacket(0, 1, 4));
                pkt.execute();
                return false;
            } else if (!headerReadState
                    && dataCount == 0
                    && characteristicValue[14] == 1) {
                GLog.d("extractionExcs() 이전 조회");
                pkt.add(HL7Converter.sendHealthPacket(0, 0, 4));
                pkt.execute();
                return false;
            }

            // Each continuation packet contributes its bytes from index 1 on. For example, a total
            // length of 450 with sendPktLen 200 gives packetSequence 2, so the second continuation
            // packet triggers the split and the state reset.
            if (headerReadState && packetSequence > 0) {
                concatPacket(characteristicValue, 1);
                packetSequence--;
                if (packetSequence == 0) {
                    exerciseHeartRateDivision(deTm[0], deTm[1], concatPacketList, isToday, pkt, excsTime);
                    initialize();
                }
                return false;
            }

            GLog.d("extractionExcs() characteristicValue[26] : " + characteristicValue[26] + " / characteristicValue[12] : " + characteristicValue[12]);

            // A header with byte 12 = 0 and at least one record is parsed, the calorie and status
            // items are emitted, and heart-rate bytes are collected from index 101.
            if (!headerReadState
                    && characteristicValue[12] == 0
                    && dataCount > 0) {
                //extract exercise data -> make excsStatus -> callback
                deTm = extractionHeader(characteristicValue);
                excsTime = deTm[2];  // 운동 총 시간 (초 단위)
                // Integer division truncates: a total length of 150 with sendPktLen 200 gives 0,
                // meaning the whole record is in this header packet.
                packetSequence = totalPacketLength / sendPktLen; // totalPacketLength : 전체 길이(패킷헤더의 전체길이), sendPktLen : 1패킷에서의 데이터 내용 길이
                GLog.d("extractionExcs() totalPacketLength : " + totalPacketLength + " / packetSequence : " + packetSequence);

                if (totalPacketLength / sendPktLen == 0) {
                    // A single-packet record with a total length of 100 or less is treated as
                    // having no heart-rate data. The next request is chosen from byte 14 (0 gives
                    // (0, 1, 4), anything else gives (0, 0, 4)), and the state is reset with no
                    // heart-rate callback.
                    if (totalPacketLength < 101) {
                        if (characteristicValue[14] == 0) {
                            pkt.add(HL7Converter.sendHealthPacket(0, 1, 4));
                            pkt.execute();
                        } else {
                            pkt.add(HL7Converter.sendHealthPacket(0, 0, 4));
                            pkt.execute();
                        }
                        initialize();
                        return false;
                    }
                    // Single-packet record with samples: they are collected from index 101 and
                    // split at once, since no continuation packets will come.
                    concatPacket(characteristicValue, 101);
                    exerciseHeartRateDivision(deTm[0], deTm[1], concatPacketList, isToday, pkt, excsTime);
                    initialize();
                } else {
                    // Samples continue in packetSequence further packets, which the continuation
                    // branch above consumes.
                    concatPacket(characteristicValue, 101);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e("extractionExcs() Exception : " + e);
            pkt.add(HL7Converter.sendHealthPacket(0, 0, 4));
            pkt.execute();
            return false;
        }
        return false;
    }

    //extract header info from the exercise packet
    private String[] extractionHeader(byte[] characteristicValue) throws Exception {
        // Reads a header at fixed offsets and fills totalPacketLength, isToday and heartRateCount.
        // It sends the calorie item and then the status item to the callback, and sets
        // headerReadState so that later packets are read as continuations.
        int exerciseDataCount = 0;
        String startDate;
        String endTime;
        int distance;
        int cal;

        int avgHeartRate;
        int maxHeartRate;
        ExerciseClassify exerciseType;

        GLog.logByte("EXCS extractionHeader() : ", characteristicValue);
        byte[] tmp = {characteristicValue[6], characteristicValue[7]};
        // Two-byte values go through HL7Converter.bytesToInt with the byte count; the same call
        // reads the year from bytes 31-32 below.
        totalPacketLength = HL7Converter.bytesToInt(tmp, 2);
        String[] deTm = new String[3];
        isToday = characteristicValue[14] == (byte) 1; //1: today

        tmp = new byte[]{characteristicValue[31], characteristicValue[32]};
        String dateYear = String.valueOf(HL7Converter.bytesToInt(tmp, 2));
        // Month, day, hour and minute are single unsigned bytes padded by getTwoDigits, so a month
        // byte of 3 gives "03".
        String dateMonth = HL7Converter.getTwoDigits(characteristicValue[33] & 0xFF);
        String dateDay = HL7Converter.getTwoDigits(characteristicValue[34] & 0xFF);
        String timeHour = HL7Converter.getTwoDigits(characteristicValue[35] & 0xFF);
        String timeMinute = HL7Converter.getTwoDigits(characteristicValue[36] & 0xFF);

        startDate = dateYear.concat(dateMonth).concat(dateDay);
        // The header gives no seconds, so the time gets a fixed "59": hour 9 and minute 5 give
        // "090559". This string serves as the start time of the status item and of the first
        // heart-rate chunk.
        endTime = timeHour.concat(timeMinute).concat("59");


        int step = 0;
        exerciseDataCount = 0;
        distance = 0;
        cal = 0;

        //상수 필드와 일치하는지 확인
        if (characteristicValue[45] == 0x09 && characteristicValue[46] == 0x06 && characteristicValue[47] == 0x00) {
            step = HL7Converter.bytesToInt(characteristicValue, "STEP");
            exerciseDataCount = HL7Converter.bytesToInt(characteristicValue, "DURATIONS");
            cal = HL7Converter.bytesToInt(characteristicValue, "CALORIES");
            distance = HL7Converter.bytesToInt(characteristicValue, "DISTANCE");
        }

        deTm[0] = startDate;
        deTm[1] = endTime;
        deTm[2] = String.valueOf(exerciseDataCount);

        // Byte 49 is read unsigned, so codes above 127 stay positive for checkClassify.
        exerciseType = checkClassify(characteristicValue[49] & 0xFF);

        GLog.d("HL7 exerciseType : " + exerciseType);

        // Average and maximum heart rate come straight from header bytes 64 and 65; the per-chunk
        // figures computed later are separate from these.
        avgHeartRate = characteristicValue[64] & 0xFF;
        maxHeartRate = characteristicValue[65] & 0xFF;

        byte[] tmp2 = {characteristicValue[41], characteristicValue[42]};
        heartRateCount = HL7Converter.bytesToInt(tmp2, 2);

        GLog.e("exHrCnt : " + heartRateCount);

        // The calorie item is delivered before the status item; both use the header date and time.
        ExcsCalorie excsCalorie = allocateCalorieInstance(startDate, endTime, cal);
        callbackInstance(excsCalorie);
        ExcsStatus excsStatus = allocateStatusInstance(startDate, endTime, exerciseDataCount, step, distance, cal, maxHeartRate, avgHeartRate, exerciseType);
        Log.e("callback ", "ExcsHeartRate");
        callbackInstance(excsStatus);


        headerReadState = true;
        return deTm;
    }

    /**
     * Maps the unsigned exercise code to ExerciseClassify: 0-29, 48-53 and 56-58 each have an
     * entry, and every other value, including 30-47, 54 and 55, maps to CRICKET.
     */
    private ExerciseClassify checkClassify(int c) {
        Log.e("execClf CD = ", c + "");
        if (c == 0) {
            return ExerciseClassify.NONE;
        } else if (c == 1) {
            return ExerciseClassify.WALK;
        } else if (c == 2) {
            return ExerciseClassify.RUNNING;
        } else if (c == 3) {
            return ExerciseClassify.CYCLING;
        } else if (c == 4) {
            return ExerciseClassify.HIKING;
        } else if (c == 5) {
            return ExerciseClassify.SWIMMING;
        } else if (c == 6) {
            return ExerciseClassify.CLIMBING;
        } else if (c == 7) {
            return ExerciseClassify.BADMINTON;
        } else if (c == 8) {
            return ExerciseClassify.OTHER;
        } else if (c == 9) {
            return ExerciseClassify.FITNESS;
        } else if (c == 10) {
            return ExerciseClassify.SPINNING;
        } else if (c == 11) {
            return ExerciseClassify.ELLIPTICAL_BALL;
        } else if (c == 12) {
            return ExerciseClassify.TREADMILL;
        } else if (c == 13) {
            return ExerciseClassify.SIT_UPS;
        } else if (c == 14) {
            return ExerciseClassify.PUSH_UPS;
        } else if (c == 15) {
            return ExerciseClassify.DUMBBELLS;
        } else if (c == 16) {
            return ExerciseClassify.WEIGHTLIFTING;
        } else if (c == 17) {
            return ExerciseClassify.AEROBICS;
        } else if (c == 18) {
            return ExerciseClassify.YOGA;
        } else if (c == 19) {
            return ExerciseClassify.SKIPPING_ROPE;
        } else if (c == 20) {
            return ExerciseClassify.TABLE_TENNIS;
        } else if (c == 21) {
            return ExerciseClassify.BASKETBALL;
        } else if (c == 22) {
            return ExerciseClassify.FOOTBALL;
        } else if (c == 23) {
            return ExerciseClassify.VOLLEYBALL;
        } else if (c == 24) {
            return ExerciseClassify.TENNIS;
        } else if (c == 25) {
            return ExerciseClassify.GOLF;
        } else if (c == 26) {
            return ExerciseClassify.BASEBALL;
        } else if (c == 27) {
            return ExerciseClassify.SKIING;
        } else if (c == 28) {
            return ExerciseClassify.ROLLER_SKATING;
        } else if (c == 29) {
            return ExerciseClassify.DANCING;
        } else if (c == 48) {
            return ExerciseClassify.OUTDOOR_RUNNING;
        } else if (c == 49) {
            return ExerciseClassify.INDOOR_RUNNING;
        } else if (c == 50) {
            return ExerciseClassify.OUTDOOR_CYCLING;
        } else if (c == 51) {
            return ExerciseClassify.INDOOR_RIDING;
        } else if (c == 52) {
            return ExerciseClassify.OUTDOOR_WALKING;
        } else if (c == 53) {
            return ExerciseClassify.INDOOR_WALKING;
        } else if (c == 56) {
            return ExerciseClassify.ELLIPTICAL_MACHINE;
        } else if (c == 57) {
            return ExerciseClassify.ROWING_MACHINE;
        } else if (c == 58) {
            return ExerciseClassify.HIGH_INTENSITY_INTERVAL_TRAINING;
        } else {
            return ExerciseClassify.CRICKET;
        }
    }

    /**
     * Appends every byte from index length to the end as an unsigned value, so a length of 101
     * skips the header area and a length of 1 skips the first byte of a continuation packet.
     * Values below 50 are stored as 0: byte 45 becomes 0, and byte 0x96 becomes 150.
     */
    private void concatPacket(byte[] data, int length) {
        if (concatPacketList == null) {
            concatPacketList = new ArrayList<>();
        }
        for (int i = length; i < data.length; i++) {
            concatPacketList.add((data[i] & 0xFF) < 50 ? 0 : (data[i]) & 0xFF);
        }
    }

    private void exerciseHeartRateDivision(String startDe, String startTm, ArrayList heartRateList,
                                           boolean isToday,
                                           SevenHL7Const.ExecCommunicator pkt,
                                           String excsTime) {

        // Emits the collected samples as ExcsHeartRateArr chunks, then requests the next record,
        // choosing (0, 0, 4) for today's data and (0, 1, 4) otherwise; the isToday parameter
        // shadows the field.
        int times = 0;
        if (!excsTime.equals("")) {
            times = Integer.parseInt(excsTime);
            // 21600 seconds is six hours; a longer exercise resets state and sends (0, 1, 4)
            // without emitting any heart-rate chunk.
            if (times > 21600) {
                //운동 총 시간(초 단위)이 6시간을 넘어가는 통신은 끊어버림
                initialize();
                pkt.add(HL7Converter.sendHealthPacket(0, 1, 4));
                pkt.execute();
                return;
            }
        }

        int cycle = 5;  // 운동 심박 저장 주기 5초
        heartRateCount = Math.min(heartRateList.size(), heartRateCount);

        // The usable count is the smallest of the collected samples, the header count and
        // duration/5, minus one. For example, 600 s gives 120; with 130 samples and a header count
        // of 125, the result is min(120, 125) - 1 = 119. A count of 0 or less skips both the loop
        // and the remainder block, so only the request is sent.
        heartRateCount = Math.min((times / cycle), heartRateCount) - 1;

        StringBuilder stringBuilder = null;
        int maxHeartRate = 0;
        // min starts at 200 and only values above 50 lower it, so a chunk with no sample above 50
        // reports a minimum of 200 and an average of 0.
        int minHeartRate = 200;
        int sumHeartRate = 0;
        int count = 0;
        // At i = 200, 400 and so on, the current chunk is emitted. The first chunk covers i =
        // 0..200 and holds 201 samples, and later ones hold 200, so 450 samples give chunks of
        // 201, 200 and 49.
        int division = 200;
        int dataCnt = 0;
        String[] startTime = new String[2];
        startTime[0] = startDe;
        startTime[1] = startTm;

        for (int i = 0; i < heartRateCount; i++) {
            dataCnt++;

            int deData = (int) heartRateList.get(i);

            if (stringBuilder != null) {
                stringBuilder.append(deData);
                stringBuilder.append(",");
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(deData);
                stringBuilder.append(",");
            }

            int[] temp = calculateMinMax(deData, minHeartRate, maxHeartRate);
            minHeartRate = temp[0];
            maxHeartRate = temp[1];


            // Only samples above 50 count toward the average; zeros written by concatPacket still
            // appear in the list text.
            if (deData > 50) {
                sumHeartRate += deData;
                count++;
            }
            if (i != 0 && i % division == 0) {
                int avgHeartRate = 0;
                if (sumHeartRate != 0 && count != 0) {
                    avgHeartRate = sumHeartRate / count;
                }
                // The trailing comma is dropped from the list text. The next chunk starts 5 s per
                // emitted sample later, so 201 samples move it forward by 1005 s.
                allocateHeartRateInstance(startTime[0], startTime[1], stringBuilder.substring(0, stringBuilder.length() - 1), dataCnt, minHeartRate, maxHeartRate, avgHeartRate);
                startTime = heartRateStartTimeCalculator(startTime[0].concat(startTime[1]), dataCnt);
                dataCnt = 0;
                stringBuilder = null;
                sumHeartRate = 0;
                maxHeartRate = 0;
                minHeartRate = 200;
                count = 0;
            }

        }

        // The samples after the last boundary are emitted as a final, shorter chunk.
        if (dataCnt != 0) {
            int avgHeartRate = 0;
            if (sumHeartRate != 0 && count != 0) {
                avgHeartRate = sumHeartRate / count;
            }
            allocateHeartRateInstance(startTime[0], startTime[1], stringBuilder.substring(0, stringBuilder.length() - 1), dataCnt, minHeartRate, maxHeartRate, avgHeartRate);
        }

        if (isToday) {
            pkt.add(HL7Converter.sendHealthPacket(0, 0, 4));
        } else {
            pkt.add(HL7Converter.sendHealthPacket(0, 1, 4));
        }
        pkt.execute();
    }

    /**
     * Returns {min, max}: a sample lowers min only when it is above 50, but any sample can raise
     * max. With min 200, max 0 and a sample of 0, the result is {200, 0}.
     */
    private int[] calculateMinMax(int temp, int min, int max) {
        int tempMin = min;
        int tempMax = max;
        if (temp < min && temp > 50) {
            tempMin = temp;
        }
        if (temp > max) {
            tempMax = temp;
        }
        return new int[]{tempMin, tempMax};
    }


    /**
     * The calorie item is stamped with the header date and time, and AutoManuClf is set to "A".
     */
    private ExcsCalorie allocateCalorieInstance(String startDe, String startTm, int cal) {
        ExcsCalorie excsCalorie = new ExcsCalorie();
        excsCalorie.setCalories(String.valueOf(cal));
        excsCalorie.setMeasrDe(startDe);
        excsCalorie.setMeasrTm(startTm);
        excsCalorie.setAutoManuClf("A");
        return excsCalorie;
    }

    private ExcsStatus allocateStatusInstance(String startDe, String startTm, int time, int step, int distance,
                                              int cal, int maxHeartRate, int avgHeartRate, ExerciseClassify type) {
        // End date and time are the start plus the duration in seconds. Pace, altitude, pitch and
        // rest time are fixed at 0, and totCal and maxCal both take the header calories.
        String deTm = startDe.concat(startTm);
        String[] startTime = endTimeCalculator(deTm, time);
        ExcsStatus excsStatus = new ExcsStatus();
        excsStatus.setExcsStartDe(startDe);
        excsStatus.setExcsStartTm(startTm);
        excsStatus.setExcsEndDe(startTime[0]);
        excsStatus.setExcsEndTm(startTime[1]);
        excsStatus.setExcsCnt(step);
        excsStatus.setExcsDstc(distance);
        excsStatus.setRestTm(0L);
        excsStatus.setMaxCal(cal);
        excsStatus.setTotCal(cal);
        excsStatus.setMaxPace(0);
        excsStatus.setAvgPace(0);
        excsStatus.setMaxAltitude(0);
        excsStatus.setAvgAltitude(0);
        excsStatus.setAutoManuClf("A");
        excsStatus.setMaxPitch(0);
        excsStatus.setAvgPitch(0);
        excsStatus.setExcsTm(time);
        excsStatus.setMaxHeartRate(maxHeartRate);
        excsStatus.setAvgHeartRate(avgHeartRate);
        excsStatus.setExcsClf(type);

        return excsStatus;
    }

    private void allocateHeartRateInstance(String startDe, String startTm, String list,
                                           int count, int min, int max, int avg) {
        // Wraps one chunk with a 5 s collection interval and passes it straight to the callback,
        // so chunks reach the listener in time order as they are built.
        ExcsHeartRateArr excsHeartRateArr = new ExcsHeartRateArr();
        int cycle = 5;
        excsHeartRateArr.setStartDe(startDe);
        excsHeartRateArr.setStartTm(startTm);
        excsHeartRateArr.setCollectTime(cycle);
        excsHeartRateArr.setHeartRateCnt(count);
        excsHeartRateArr.setHeartRateList(list);
        excsHeartRateArr.setAvgHeartRate(avg);
        excsHeartRateArr.setMaxHeartRate(max);
        excsHeartRateArr.setMinHeartRate(min);
        excsHeartRateArr.setAutoManuClf("A");
        callbackInstance(excsHeartRateArr);
        Log.e("callback ", "ExcsHeartRate");

    }


    /**
     * Adds seconds to a yyyyMMddHHmmss string and splits the formatted result into the date (first
     * 8 characters) and the time (last 6); 235959 plus 30 s gives 000029 on the following day's
     * date.
     */
    private String[] endTimeCalculator(String deTm, int additionTime) {
        String[] endTime = new String[2];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar calendar = convertStringDeTm(deTm);
        calendar.add(Calendar.SECOND, additionTime);
        endTime[0] = simpleDateFormat.format(calendar.getTime()).substring(0, 8);
        endTime[1] = simpleDateFormat.format(calendar.getTime()).substring(8, 14);
        return endTime;
    }

    /**
     * Same split as endTimeCalculator, but it advances 5 s per sample, matching the 5 s storage
     * cycle.
     */
    private String[] heartRateStartTimeCalculator(String deTm, int dataCnt) {
        String[] startTime = new String[2];
        int interval = 5;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar calendar = convertStringDeTm(deTm);
        calendar.add(Calendar.SECOND, interval * dataCnt);
        startTime[0] = simpleDateFormat.format(calendar.getTime()).substring(0, 8);
        startTime[1] = simpleDateFormat.format(calendar.getTime()).substring(8, 14);
        return startTime;
    }

    private Calendar convertStringDeTm(String deTm) {
        // Parsing and formatting use the same pattern and the default time zone, so the added
        // seconds carry over without any offset; the input must be 14 digits. A ParseException is
        // only printed here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = simpleDateFormat.parse(deTm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Picks the PacketType from the item's runtime class; a BaseItem of any other type is not
     * delivered.
     */
    private void callbackInstance(BaseItem baseItem) {
        if (baseItem instanceof ExcsStatus) {
            syncDataCallback.onRcvData(PacketType.EXCSSTATUS, baseItem);
        } else if (baseItem instanceof ExcsCalorie) {
            syncDataCallback.onRcvData(PacketType.EXCSCALORIE, baseItem);
        } else if (baseItem instanceof ExcsHeartRateArr) {
            syncDataCallback.onRcvData(PacketType.EXCSHEARTRATE, baseItem);
        }
    }

    /**
     * Returns to the header-reading state and drops the collected samples and counts; isToday is
     * left as it is until the next header overwrites it.
     */
    private void initialize() {
        concatPacketList = null;
        heartRateCount = 0;
        headerReadState = false;
        totalPacketLength = 0;
        packetSequence = 0;
        deTm = null;
        excsTime = null;
    }
}
