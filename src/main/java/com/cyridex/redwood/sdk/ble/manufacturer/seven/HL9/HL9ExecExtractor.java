/*
 * Turns a device's exercise-sync packets into exercise records and answers packets through the
 * communicator. extractionExcs is called once per incoming packet and works as a state machine.
 * Before a header, it answers control packets and packets with a zero timestamp. A header packet
 * (byte 26 == 0x10, byte 12 == 0) is decoded by extractionHeader into calorie and status records.
 * The header's tail and any continuation packets are gathered by concatPacket into one heart-rate
 * list. After the expected number of continuations, exerciseHeartRateDivision splits that list
 * into heart-rate records and sends the final acknowledgement, and initialize clears the shared
 * fields for the next session.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL9;

import android.util.Log;

import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.constant.ExerciseClassify;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsCalorie;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus;
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7.HL7Converter;
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7.SevenHL7Const;
import com.cyridex.redwood.sdk.utils.GLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 운동 관련 패킷 및 헤더를 추출하기 위한 Extractor
 */
public class HL9ExecExtractor {

    /**
     * Receives every record built here (calorie, status and heart-rate); callbackInstance picks
     * the packet type for each one.
     */
    private final BleSyncDataCallback syncDataCallback;

    /**
     * True from the end of extractionHeader until initialize runs. While true, incoming packets
     * are treated as heart-rate continuations and every pre-header check is skipped.
     */
    private boolean headerReadState;
    /**
     * Unsigned heart-rate samples from the header tail and the continuation packets, with values
     * under 50 stored as 0. It is null between sessions and created lazily by concatPacket.
     */
    private ArrayList<Integer> concatPacketList;
    /**
     * Sample count read from header bytes 114–115. exerciseHeartRateDivision later limits it to
     * the list size and to the duration in 5-second steps.
     */
    private int heartRateCount;
    /**
     * Length from header bytes 6–7; dividing it by 240 gives the number of continuation packets
     * that follow the header.
     */
    private int totalPacketLength;
    /**
     * Continuation packets still expected. When it counts down to zero, the heart-rate list is
     * split and the state is reset.
     */
    private int packetSequence;
    /**
     * Result of extractionHeader: start date, start time ending in "59" seconds, and duration in
     * seconds as text.
     */
    private String[] deTm;
    /**
     * True when header byte 14 == 1; it picks the final acknowledgement. initialize does not clear
     * it, but every header read rewrites it before use.
     */
    private boolean isToday;
    /**
     * Duration text copied from deTm[2]. An empty string makes exerciseHeartRateDivision treat the
     * duration as 0.
     */
    private String excsTime;

    /**
     * HL9ExecExtractor 생성자
     *
     * @param syncDataCallback BleSyncDataCallback 인터페이스 콜백 객체
     */
    public HL9ExecExtractor(BleSyncDataCallback syncDataCallback) {
        this.syncDataCallback = syncDataCallback;
        // concatPacketList and deTm stay null until a header arrives.
        this.headerReadState = false;
        this.heartRateCount = 0;
        this.totalPacketLength = 0;
        this.packetSequence = 0;
        isToday = false;
        this.excsTime = "";
    }


    /**
     * 주요 운동 관련 패킷 및 헤더를 추출하기 위한 알고리즘을 가진 메소드
     *
     * 두개의 패킷에 운동 관련 정보가 담이 달라짐
     *
     * @param receive 전달받은 패킷
     * @param communicator 패킷응답을 위한 인터페이스
     */
    public boolean extractionExcs(byte[] receive, SevenHL7Const.ExecCommunicator communicator) {
        try {

            //결과 패킷 전송
            if (!headerReadState && receive.length > 25 && receive[13] == 0x04 && receive[25] == 0x00 && receive[12] == 0x01) {
                communicator.add(HL7Converter.sendHealthPacket(1, 0x00, 0x07));
                communicator.execute();
                return true;

            } else if (!headerReadState && receive[13] == 0x04 && receive[12] == 0x01) {
                communicator.add(HL7Converter.sendHealthPacket(0, 0x00, 0x04));
                communicator.execute();
                return false;
            }

            // Stays 0 for packets of 25 bytes or fewer, so those packets take the zero-timestamp
            // branch below.
            int timestamp = 0;
            //사용자가 운동을 지연하는 경우 처리
            if (!headerReadState && receive.length > 25) {
                byte[] timeRaw = new byte[]{receive[21], receive[22], receive[23], receive[24]};
                timestamp = HL7Converter.bytesToInt(timeRaw, 4);
            }

            // A zero timestamp at bytes 21–24 is answered and nothing is parsed. Byte 14 picks the
            // reply with the same mapping as the final acknowledgement (0 gives 0x01, 1 gives
            // 0x00). Any other byte-14 value falls through to the header check.
            if (!headerReadState && timestamp == 0) {
                if (receive[14] == 0x00) {
                    communicator.add(HL7Converter.sendHealthPacket(0, 0x01, 0x04));
                    communicator.execute();
                    return false;
                } else if (receive[14] == 0x01) {
                    communicator.add(HL7Converter.sendHealthPacket(0, 0x00, 0x04));
                    communicator.execute();
                    return false;
                }
            }

            // Continuation packet: its first byte is skipped and the rest is appended. Example:
            // totalPacketLength 500 gives packetSequence 2, so the second continuation after the
            // header triggers the split and the reset.
            if (headerReadState && packetSequence > 0) {
                concatPacket(receive, 1);
                packetSequence -= 1;
                //마지막 패킷시점인 경우
                if (packetSequence <= 0) {
                    // Reads deTm, isToday and excsTime, so it has to run before initialize clears
                    // them.
                    exerciseHeartRateDivision(deTm[0], deTm[1], concatPacketList, isToday, communicator, excsTime);
                    initialize();
                }
                return false;
            }

            // Header packet. extractionHeader runs first because it sets totalPacketLength,
            // isToday and headerReadState, which the code below depends on.
            if (receive[26] == 0x10 && !headerReadState && receive[12] == 0x00) {
                this.deTm = extractionHeader(receive);
                this.excsTime = deTm[2];

                // Integer division picks the path. Length 500 gives 2 continuations: the header
                // tail is stored and the rest is awaited. Length 200 gives 0 continuations but is
                // at least 126, so the header tail is the whole list and is split at once. Length
                // 100 is under 126, so only an acknowledgement is sent and no heart-rate record is
                // made.
                packetSequence = totalPacketLength / 240;
                if ((totalPacketLength / 240) == 0) {
                    if (totalPacketLength < 126) {
                        if (receive[14] == 0x00) {
                            communicator.add(HL7Converter.sendHealthPacket(0, 0x01, 0x04));
                            communicator.execute();
                        } else {
                            communicator.add(HL7Converter.sendHealthPacket(0, 0x00, 0x04));
                            communicator.execute();
                        }
                        // headerReadState was set by extractionHeader, so without this reset the
                        // next packet would be taken as a continuation.
                        initialize();
                    } else {
                        concatPacket(receive, 126);
                        exerciseHeartRateDivision(deTm[0], deTm[1], concatPacketList, isToday, communicator, excsTime);
                        initialize();
                    }
                } else {
                    // Samples in the header begin at index 126; the rest come from the
                    // packetSequence continuation packets.
                    concatPacket(receive, 126);
                }
            }

            return false;

        } catch (Exception e) {
            //오류 시 응답 패킷 전송
            e.printStackTrace();
            // Any exception lands here, such as reading past the end of a short packet or a failed
            // number parse, and gets the plain acknowledgement. The session fields keep whatever
            // values they had.
            communicator.add(HL7Converter.sendHealthPacket(0, 0x00, 0x04));
            communicator.execute();
            return false;
        }
    }

    /**
     * 헤더를 추출하기 위한 메소드
     *
     * @param receive 전달받을 패킷 값
     */
    private String[] extractionHeader(byte[] receive) throws Exception {
        // Every multi-byte field sits at a fixed offset in the header, and HL7Converter.bytesToInt
        // converts each one with the width given.
        byte[] totalLength = new byte[]{receive[6], receive[7]};
        totalPacketLength = HL7Converter.bytesToInt(totalLength, 2);

        isToday = receive[14] == 1;

        GLog.e("HL9 extractionHeader packet[27] : " + receive[27] + " / packet[28] : " + receive[28]);

        // Year comes from bytes 27–28; month, day, hour and minute come from bytes 29–32, each
        // read unsigned.
        byte[] startYear = new byte[2];
        startYear[0] = receive[27];
        startYear[1] = receive[28];

        String s_startYear = String.valueOf(HL7Converter.bytesToInt(startYear, 2));

        GLog.e("HL9 extractionHeader startYear : " + s_startYear);

        String s_startMonth = HL7Converter.getTwoDigits(receive[29] & 0xFF);
        String s_startDay = HL7Converter.getTwoDigits(receive[30] & 0xFF);
        String s_startHr = HL7Converter.getTwoDigits(receive[31] & 0xFF);
        String s_startMin = HL7Converter.getTwoDigits(receive[32] & 0xFF);

        String startDate = s_startYear.concat(s_startMonth).concat(s_startDay);
        // Seconds are always "59". startDate plus startTime is later parsed as yyyyMMddHHmmss, so
        // each text part must keep its width.
        String startTime = s_startHr.concat(s_startMin).concat("59");

        ExerciseClassify type = checkClassify(receive[38] & 0xFF);
        GLog.d("HL9 exerciseType : " + type);

        // Four 4-byte totals at bytes 39–54: count, duration in seconds, calorie and distance.
        // Average and maximum heart rate follow as single unsigned bytes.
        byte[] counts = new byte[]{receive[39], receive[40], receive[41], receive[42]};
        byte[] durations = new byte[]{receive[43], receive[44], receive[45], receive[46]};
        byte[] calories = new byte[]{receive[47], receive[48], receive[49], receive[50]};
        byte[] distances = new byte[]{receive[51], receive[52], receive[53], receive[54]};

        int count = HL7Converter.bytesToInt(counts, 4);
        int duration = HL7Converter.bytesToInt(durations, 4);
        int calorie = HL7Converter.bytesToInt(calories, 4);
        int distance = HL7Converter.bytesToInt(distances, 4);
        int avgHr = receive[55] & 0xFF;
        int maxHr = receive[56] & 0xFF;
        byte measureResult = receive[57];


        String excsDuration = String.valueOf(duration);

        // Only an upper bound on the samples; exerciseHeartRateDivision limits it further.
        heartRateCount = HL7Converter.bytesToInt(new byte[]{receive[114], receive[115]}, 2);

        /*
        Exercise Calorie Callback
         */
        callbackInstance(allocateCalorieInstance(startDate, startTime, calorie));

        /*
        Exercise Status Callback
         */
        callbackInstance(allocateStatusInstance(
                startDate,
                startTime,
                duration,
                count,
                distance,
                calorie,
                maxHr,
                avgHr,
                type));

        // Set only after both callbacks return, so an exception above leaves the extractor in the
        // pre-header state.
        headerReadState = true;

        // Duration travels as text and is parsed back in exerciseHeartRateDivision.
        return new String[]{startDate, startTime, excsDuration};
    }

    /**
     * 운동종류의 값을 리턴해주기 위한 메소드
     *
     * @param execType 운동 종류 코드
     * @return 운동 종류
     */
    private ExerciseClassify checkClassify (int execType) {
        // Codes 0–29, 48–53 and 56–58 map to their own types. Every other code, including 30–47,
        // 54 and 55, reaches the final else and becomes CRICKET.
        Log.e("execClf CD = ", "" + execType);
        ExerciseClassify type;
        if (execType == 0) {
            type = ExerciseClassify.NONE;
        } else if (execType == 1) {
            type = ExerciseClassify.WALK;
        } else if (execType == 2) {
            type = ExerciseClassify.RUNNING;
        } else if (execType == 3) {
            type = ExerciseClassify.CYCLING;
        } else if (execType == 4) {
            type = ExerciseClassify.HIKING;
        } else if (execType == 5) {
            type = ExerciseClassify.SWIMMING;
        } else if (execType == 6) {
            type = ExerciseClassify.CLIMBING;
        } else if (execType == 7) {
            type = ExerciseClassify.BADMINTON;
        } else if (execType == 8) {
            type = ExerciseClassify.OTHER;
        } else if (execType == 9) {
            type = ExerciseClassify.FITNESS;
        } else if (execType == 10) {
            type = ExerciseClassify.SPINNING;
        } else if (execType == 11) {
            type = ExerciseClassify.ELLIPTICAL_BALL;
        } else if (execType == 12) {
            type = ExerciseClassify.TREADMILL;
        } else if (execType == 13) {
            type = ExerciseClassify.SIT_UPS;
        } else if (execType == 14) {
            type = ExerciseClassify.PUSH_UPS;
        } else if (execType == 15) {
            type = ExerciseClassify.DUMBBELLS;
        } else if (execType == 16) {
            type = ExerciseClassify.WEIGHTLIFTING;
        } else if (execType == 17) {
            type = ExerciseClassify.AEROBICS;
        } else if (execType == 18) {
            type = ExerciseClassify.YOGA;
        } else if (execType == 19) {
            type = ExerciseClassify.SKIPPING_ROPE;
        } else if (execType == 20) {
            type = ExerciseClassify.TABLE_TENNIS;
        } else if (execType == 21) {
            type = ExerciseClassify.BASKETBALL;
        } else if (execType == 22) {
            type = ExerciseClassify.FOOTBALL;
        } else if (execType == 23) {
            type = ExerciseClassify.VOLLEYBALL;
        } else if (execType == 24) {
            type = ExerciseClassify.TENNIS;
        } else if (execType == 25) {
            type = ExerciseClassify.GOLF;
        } else if (execType == 26) {
            type = ExerciseClassify.BASEBALL;
        } else if (execType == 27) {
            type = ExerciseClassify.SKIING;
        } else if (execType == 28) {
            type = ExerciseClassify.ROLLER_SKATING;
        } else if (execType == 29) {
            type = ExerciseClassify.DANCING;

        } else if (execType == 48) {
            type = ExerciseClassify.OUTDOOR_RUNNING;
        } else if (execType == 49) {
            type = ExerciseClassify.INDOOR_RUNNING;
        } else if (execType == 50) {
            type = ExerciseClassify.OUTDOOR_CYCLING;
        } else if (execType == 51) {
            type = ExerciseClassify.INDOOR_RIDING;
        } else if (execType == 52) {
            type = ExerciseClassify.OUTDOOR_WALKING;
        } else if (execType == 53) {
            type = ExerciseClassify.INDOOR_WALKING;
        } else if (execType == 56) {
            type = ExerciseClassify.ELLIPTICAL_MACHINE;
        } else if (execType == 57) {
            type = ExerciseClassify.ROWING_MACHINE;
        } else if (execType == 58) {
            type = ExerciseClassify.HIGH_INTENSITY_INTERVAL_TRAINING;
        } else {
            type = ExerciseClassify.CRICKET;
        }

        return type;
    }

    /**
     * 패킷 합치기 위한 메소드
     * 운동의 심박동 수이기 때문에 모두 더한후 5초 단위로 나누기함
     *
     * @param rawHeartRate 전달 받을 패킷의 심박동수값
     * @param start        패킷의 시작값 (bit)
     */
    private void concatPacket(byte[] rawHeartRate, int start) {
        // Created lazily, so continuation packets append to the list the header started;
        // initialize sets it back to null.
        if (concatPacketList == null) {
            concatPacketList = new ArrayList<>();
        }

        for (int i = start; i < rawHeartRate.length; i++) {
            // Each byte is read unsigned, and values below 50 are stored as 0. Example: 0x2D (45)
            // becomes 0, 0x32 (50) stays 50, and 0xB4 (180) stays 180.
            concatPacketList.add((rawHeartRate[i] & 0xFF) < 50 ? 0 : (rawHeartRate[i] & 0xFF));
        }
    }

    /**
     * 머무른시간과 운동를 종료시간을 계산하여 심박동 5초간격의 값들을 가져와 심박동 데이터를 만들기 위한 메소드
     *
     * @param startDate    운동 시작 날짜
     * @param startTime    운동 시작 시간
     * @param heartRateArr 그동안 더해졌었던 심박동 값들..
     *
     * @param isToday    오늘 운동 결과?
     * @param communicator    응답결과 전송 인터페이스
     * @param excsTime    운동시간
     */
    private void exerciseHeartRateDivision(
            String startDate, String startTime,
            ArrayList heartRateArr,
            boolean isToday,
            SevenHL7Const.ExecCommunicator communicator,
            String excsTime) {

        // Duration in seconds; one sample stands for 5 seconds.
        int excsDuration = (!excsTime.equals("")) ? Integer.parseInt(excsTime) : 0;
        // The usable count is the smallest of the list size, the header count and duration/5,
        // minus one. Example: list 300, header 150 and duration 600 s give 150, then 120, so 119
        // samples are used. A duration under 5 s gives -1, the loop is skipped, and only the
        // acknowledgement is sent.
        heartRateCount = Math.min(heartRateArr.size(), heartRateCount);

        int div = (excsDuration / 5);

        heartRateCount = Math.min(div, heartRateCount);

        heartRateCount -= 1;

        String tempStartDate = startDate;
        String tempStartTime = startTime;

        // Accumulators for each record: the sum and count of samples above 50 for the average, min
        // starting at 200 and max at 0. All of them reset after each record is emitted.
        int result = 0, hrCount = 0, min = 200, max = 0;
        int totalCount = 0;
        StringBuilder hrList = null;
        for (int i = 0; i < heartRateCount; i++) {
            totalCount++;
            // Unboxes the Integer that concatPacket stored.
            int heartRate = (int) heartRateArr.get(i);

            if (hrList != null) {
                hrList.append(heartRate).append(",");
            } else {
                hrList = new StringBuilder();
                hrList.append(heartRate).append(",");
            }

            int[] ints = calculateMinMax(heartRate, min, max);
            min = ints[0];
            max = ints[1];

            //최대최소 구하는 과정에서 50이하의 값도 들어가서 50을 회이면 함 (구글피트니스의 심박동 그래프 변동 차이로 인해 작업함)
            if (heartRate > 50) {
                result += heartRate;
                hrCount += 1;
            }

            //한 건의 심박동 리스트 생성 후 전송 및 Dataset 처리 작업 수행
            if (i != 0 && i % 200 == 0) {
                // The average is the integer mean of samples above 50, or 0 when there are none.
                if (result == 0 || hrCount == 0) {
                    result = 0;
                } else {
                    result /= hrCount;
                }

                // The substring drops the trailing comma from the sample list.
                allocateHeartRateInstance(
                        tempStartDate,
                        tempStartTime,
                        hrList.substring(0, hrList.length() - 1),
                        totalCount,
                        min,
                        max,
                        result);

                // The next record starts 5 seconds per sample later. Example: after a first record
                // of 201 samples, the next start is 1005 seconds after the previous one, and the
                // date rolls over if needed.
                String[] calculatHrTimes = heartRateStartTimeCalculator(
                        tempStartDate.concat(tempStartTime), totalCount);

                tempStartDate = calculatHrTimes[0];
                tempStartTime = calculatHrTimes[1];

                totalCount = 0;
                result = hrCount = max = 0;
                min = 200;
                hrList = null;
            }
        }

        // Emits the last partial record. hrList is null here only if the loop never ran or the
        // last sample ended exactly on a cut.
        if (hrList != null) {
            if (result == 0 || hrCount == 0) {
                result = 0;
            } else {
                result /= hrCount;
            }

            allocateHeartRateInstance(
                    tempStartDate,
                    tempStartTime,
                    hrList.substring(0, hrList.length() - 1),
                    totalCount,
                    min,
                    max,
                    result);
        }

        // Final acknowledgement, sent after every heart-rate record: a header with byte 14 == 1
        // gets 0x00 and any other value gets 0x01.
        if (isToday) {
            communicator.add(HL7Converter.sendHealthPacket(0,0x00,0x04));
        } else {
            communicator.add(HL7Converter.sendHealthPacket(0,0x01,0x04));
        }
        communicator.execute();
    }

    /**
     * 한개의 심박동값을 넣어주면 최소, 최대를 구하여 반환
     *
     * @param heartRate    전달받은 해당초에 체크된 심박동값
     * @param min          현재 최소 값
     * @param max          현재 최대 값
     * @return 최소, 최대 값
     */
    private int[] calculateMinMax(int heartRate, int min, int max) {
        // Min moves only for samples above 50, so stored zeros and the value 50 never become the
        // minimum, and min stays 200 if no sample exceeds 50. Max accepts any value. Example:
        // samples 0, 80 and 70 give min 70 and max 80.
        return new int[] {
                (heartRate < min) ? ((heartRate > 50) ? heartRate : min) : min,
                (heartRate > max) ? heartRate : max
        };
    }

    /**
     * 5초간의 심박동 데이터를 생성을 위한 메소드
     *
     * @param startDate 운동 시작 날짜값
     * @param startTime 운동 시작 시간값
     * @param heartRate 심박동 데이터 리스트
     * @param hrCount   한건에 들어간 총 카운트
     * @param min       최소 심박동
     * @param max       최대 심박동
     * @param average   평균 심박동
     */
    private void allocateHeartRateInstance(
            String startDate, String startTime,
            String heartRate, int hrCount,
            int min, int max, int average) {

        // The sample list is comma-separated text, and the collect interval is fixed at 5 seconds.
        ExcsHeartRateArr ehrModels = new ExcsHeartRateArr();
        ehrModels.setStartDe(startDate);
        ehrModels.setStartTm(startTime);
        ehrModels.setCollectTime(5);
        ehrModels.setHeartRateCnt(hrCount);
        ehrModels.setHeartRateList(heartRate);
        ehrModels.setAvgHeartRate(average);
        ehrModels.setMaxHeartRate(max);
        ehrModels.setMinHeartRate(min);
        ehrModels.setAutoManuClf("A");

        callbackInstance(ehrModels);
    }

    /**
     * 운동 칼로리 객체를 생성하기 위한 메소드
     *
     * @param startDate 날짜값
     * @param startTime 시간값
     * @param calorie   총 소모한 칼로리
     * @return 생성한 ExcsCalorie 값
     */
    private ExcsCalorie allocateCalorieInstance(
            String startDate,
            String startTime,
            int calorie) {

        // Returned rather than delivered; extractionHeader passes it to callbackInstance.
        ExcsCalorie models = new ExcsCalorie();
        models.setCalories(String.valueOf(calorie));
        models.setMeasrDe(startDate);
        models.setMeasrTm(startTime);
        models.setAutoManuClf("A");

        return models;
    }

    /**
     * 운동 상태값을 이용하여 ExcsStatus 객체를 생성하기 위한 메소드
     *
     * @param startDate 운동 시작 날짜값
     * @param startTime 운동 시작 시간값
     * @param duration  머무른 시간값
     * @param count     운동 총 횟수
     * @param distance  운동 총 거리
     * @param calorie   소모한 전체 칼로리
     * @param maxHr     최대 심박동 값
     * @param avgHr     평균 심박동 값
     * @param type      운동 종류
     * @return 생성한 ExcsStatus 객체
     */
    private ExcsStatus allocateStatusInstance(
            String startDate, String startTime,
            int duration, int count,
            int distance, int calorie,
            int maxHr, int avgHr,
            ExerciseClassify type) {

        // End time is the start plus duration seconds.
        String[] calculatedTimes = endTimeCalculator(startDate.concat(startTime), duration);

        ExcsStatus models = new ExcsStatus();
        models.setExcsStartDe(startDate);
        models.setExcsStartTm(startTime);
        models.setExcsEndDe(calculatedTimes[0]);
        models.setExcsEndTm(calculatedTimes[1]);
        models.setExcsCnt(count);
        models.setExcsDstc(distance);
        models.setRestTm(0L);
        // Maximum and total calorie both get the header total. Pace, altitude, pitch and rest time
        // are zero because the header carries none of them.
        models.setMaxCal(calorie);
        models.setTotCal(calorie);
        models.setMaxPace(0);
        models.setAvgPace(0);
        models.setMaxAltitude(0);
        models.setAvgAltitude(0);
        models.setAutoManuClf("A");
        models.setMaxPitch(0);
        models.setAvgPitch(0);
        models.setExcsTm(duration);
        models.setMaxHeartRate(maxHr);
        models.setAvgHeartRate(avgHr);
        models.setExcsClf(type);

        return models;
    }

    /**
     * 운동 시작 종료 시간
     *
     * @param startDate 날짜값
     * @param duration  머무른 시간값
     * @return 날짜와 시간 (index 0 : date, 1 : time)
     */
    private String[] endTimeCalculator(String startDate, int duration) {
        String[] calculatedTimes = new String[2];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        Calendar endTime = convertStringDeTm(startDate);
        endTime.add(Calendar.SECOND, duration);

        // The shifted time is formatted as 14 characters and split into date (0–8) and time
        // (8–14). Example: a time of 235959 plus 2 seconds gives the next day's date and "000001".
        calculatedTimes[0] = formatter.format(endTime.getTime()).substring(0, 8);
        calculatedTimes[1] = formatter.format(endTime.getTime()).substring(8, 14);

        return calculatedTimes;
    }

    /**
     * 심박동 데이터 5초 이후 시간 계산
     *
     * @param startDate 날짜값
     * @param duration  머무른 시간값
     * @return 날짜와 시간 (index 0 : date, 1 : time)
     */
    private String[] heartRateStartTimeCalculator(String startDate, int duration) {
        String[] calculatedTimes = new String[2];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        Calendar endTime = convertStringDeTm(startDate);
        // Adds 5 seconds per sample. Example: 200 samples move the start 1000 seconds forward.
        endTime.add(Calendar.SECOND, (5 * duration));

        calculatedTimes[0] = formatter.format(endTime.getTime()).substring(0, 8);
        calculatedTimes[1] = formatter.format(endTime.getTime()).substring(8, 14);

        return calculatedTimes;
    }

    /**
     * yyyyMMddHHmmss 형식의 날짜 시간 문자열을 Calendar로 변환
     *
     * @param startDate yyyyMMddHHmmss 형식값
     * @return 변환한 Calendar값
     */
    private Calendar convertStringDeTm(String startDate) {
        // Parses the combined date and time in the default time zone used by SimpleDateFormat and
        // Calendar.getInstance, the same zone the callers format with.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar convTime = Calendar.getInstance();

        Date endTime = null;
        try {
            endTime = formatter.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        convTime.setTime(endTime);
        return convTime;
    }

    private void callbackInstance(BaseItem module) {
        // Picks the PacketType from the record's runtime type; any other BaseItem is dropped
        // without a callback.
        if (module instanceof ExcsStatus) {
            syncDataCallback.onRcvData(
                    PacketType.EXCSSTATUS,
                    module);
        } else if (module instanceof ExcsCalorie) {
            syncDataCallback.onRcvData(
                    PacketType.EXCSCALORIE,
                    module);
        } else if (module instanceof ExcsHeartRateArr) {
            syncDataCallback.onRcvData(
                    PacketType.EXCSHEARTRATE,
                    module);
        }
    }

    /**
     * 사용한 자료구조들을 초기화하는 메소드
     * ArrayList, heartRateCount, headerReadState, totalPacketLenght, packetSequence, deTm, excsTime 초기화
     */
    private void initialize() {
        // Returns the extractor to the pre-header state. isToday is not cleared because each
        // header rewrites it.
        concatPacketList = null;
        heartRateCount = 0;
        headerReadState = false;
        totalPacketLength = 0;
        packetSequence = 0;
        deTm = null;
        excsTime = "";
    }

}
