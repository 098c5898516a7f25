/*
 * Rebuilds one sleep record that the device streams over several BLE packets, splits it into timed
 * sleep segments, reports them through the callback and then asks the device for the next record.
 * extractionSleep is called once per received packet, and headerReadState and packetSequence carry
 * state between calls. A header packet is parsed by extractionHeader, and its body bytes plus
 * those of the following packets are appended by concatPacket. Once the expected packet count is
 * reached, sleepClfDistinction builds the segments and initialize clears the per-record state.
 * Every branch that ends or skips a record queues a request on execForCallback and executes it,
 * and only the end-of-data packet makes the method return true.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.Sleep;
import com.cyridex.redwood.sdk.utils.GLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Health Profile Format(HL7)
 */

public class NewSleepExtractor {
    private final BleSyncDataCallback syncDataCallback;

    /**
     * True from the moment a header is parsed until the last body packet of that record has been
     * handled.
     */
    private boolean headerReadState;

    /**
     * Summary values read from the header by extractionHeader and passed to sleepClfDistinction.
     */
    private int sleepCount;
    private int awakeCount;
    private int lightSleepTime;
    private int deepSleepTime;
    private int remSleepTime;
    private int awakeTime;

    /**
     * Serial number stamped on each segment; it is incremented per finished record and initialize
     * leaves it untouched, so it keeps counting across records.
     */
    private int sleepSn;

    /**
     * Header bytes 6-7; divided by maxLength, it gives the number of body packets that still
     * follow.
     */
    private int totalPacketLength;
    private int packetSequence;

    private boolean isToday;

    /**
     * Created on first append and set back to null by initialize, so each record starts with an
     * empty list.
     */
    private ArrayList<Integer> concatPacketList;
    /**
     * Header start as {yyyyMMdd, HHmm59}, which is parsed again in sleepClfDistinction.
     */
    private String[] deTm;

    /**
     * Start stamps of records already delivered as lists; initialize does not clear it, so the
     * same record is reported only once for the life of this extractor.
     */
    private final HashMap<String, Boolean> hasSleepList = new HashMap<>();

    public NewSleepExtractor(BleSyncDataCallback syncDataCallback){
        this.syncDataCallback = syncDataCallback;
        headerReadState = false;
        sleepCount = 0;
        totalPacketLength = 0;
        packetSequence = 0;
        isToday = false;
        awakeTime = 0;
        lightSleepTime = 0;
        deepSleepTime = 0;
        remSleepTime = 0;
        sleepSn = 0;

        hasSleepList.clear();
    }

    /**
     * The checks run in this order, and the order matters: the end marker needs byte 25 to be
     * zero, and any other type-0x07 packet with byte 12 set to 1 is caught by the next test before
     * dataCount is read.
     */
    public boolean extractionSleep(byte[] rcvData, SevenHL7Const.ExecCommunicator execForCallback, int maxLength) {
        int dataCount = 0;

        try{
            // End of sleep data: a reply with arguments (0x01, 0x00, 0x01) is sent, SLEEP is
            // reported with a null item, and true tells the caller the sleep sync is over.
            if (!headerReadState && rcvData.length > 25 && rcvData[13] == 0x07 && rcvData[25] == 0x00 && rcvData[12] == 0x01) {
                execForCallback.add(HL7Converter.sendHealthPacket(0x01, 0x00, 0x01));
                execForCallback.execute();
                syncDataCallback.onRcvData(PacketType.SLEEP, null);
                return true;
            }

            if (!headerReadState && rcvData[13] == 0x07 && rcvData[12] == 0x01) {
                execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x07));
                execForCallback.execute();
                return false;
            }

            // Record count from bytes 21-24; on packets of 25 bytes or fewer it stays 0 and the
            // next branch takes them.
            if (!headerReadState && rcvData.length > 25) {
                byte[] tmp = {rcvData[21], rcvData[22], rcvData[23], rcvData[24]};
                dataCount = HL7Converter.bytesToInt(tmp, tmp.length);
                GLog.d("extractionSleep dataCount : " + dataCount);
            }

            // With no records, byte 14 picks the request: 0 sends (0x00, 0x01, 0x07), 1 sends
            // (0x00, 0x00, 0x07), and any other value sends nothing.
            if (!headerReadState && dataCount == 0x00) {
                if (rcvData[14] == 0x00) {
                    GLog.d("extractionSleep 111");
                    execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x07));
                    execForCallback.execute();
                } else if (rcvData[14] == 0x01) {
                    GLog.d("extractionSleep 222");
                    execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x07));
                    execForCallback.execute();
                }
                return false;
            }

            if (headerReadState && (packetSequence > 0)) {
                // concatenation body data (+ skip row header(index 0))
                concatPacket(rcvData, 1);

                // Pre-decrement, so the record closes on the last expected packet; for example,
                // totalPacketLength 250 and maxLength 100 give packetSequence 2, so the header
                // packet and two body packets are read.
                if (--packetSequence == 0) {
                    // division
                    sleepClfDistinction(deTm[0], deTm[1], concatPacketList, isToday, execForCallback,
                            awakeCount, awakeTime, lightSleepTime, deepSleepTime, remSleepTime, sleepCount);
                    initialize();
                }
                return false;
            }

            if ((headerReadState == false) && (rcvData[12] == 0x00) && (dataCount > 0)) {
                deTm = extractionHeader(rcvData);
                // Integer division: a total shorter than maxLength gives 0, so the whole record
                // fits in the header packet and is processed at once below.
                packetSequence = totalPacketLength / maxLength;

                if (totalPacketLength / maxLength == 0) {

                    // A packet under 66 bytes holds no body after the header, so the record is
                    // dropped; here any nonzero byte 14 sends (0x00, 0x00, 0x07).
                    if (totalPacketLength < 66) {
                        if (rcvData[14] == 0x00) {
                            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x07));
                            execForCallback.execute();
                        } else {
                            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x07));
                            execForCallback.execute();
                        }
                        initialize();
                        return false;
                    }

                    // In a header packet, the body starts at byte 66.
                    concatPacket(rcvData, 66);

                    sleepClfDistinction(deTm[0], deTm[1], concatPacketList, isToday, execForCallback,
                            awakeCount, awakeTime, lightSleepTime, deepSleepTime, remSleepTime, sleepCount);
                    initialize();

                } else {
                    concatPacket(rcvData, 66);
                }
            }

            return false;
        } catch (Exception e) {
            // Any exception, such as an index out of range on a short packet, discards the partial
            // record and requests (0x00, 0x00, 0x07) so the exchange goes on.
            initialize();
            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x07));
            execForCallback.execute();
            return false;
        }
    }

    /**
     * Reads fixed byte offsets into the summary fields, sets headerReadState, and returns the
     * start date and time; for example, hour byte 7 and minute byte 5 give the time "070559".
     */
    private String[] extractionHeader(byte[] rcvData) throws Exception {
        totalPacketLength = HL7Converter.bytesToInt(new byte[]{rcvData[6],
                rcvData[7]}, 2);

        isToday =
                rcvData[14] == 0x01;

        sleepCount =
                HL7Converter.bytesToInt(new byte[]{rcvData[21], rcvData[22],
                        rcvData[23], rcvData[24]}, 4);

        byte year_a = rcvData[28];
        byte year_b = rcvData[29];

        byte month = rcvData[30];
        byte day = rcvData[31];
        byte hour = rcvData[32];
        byte min = rcvData[33];

        int yearInt = HL7Converter.bytesToInt(new byte[]{year_a, year_b}, 2);
        String year = String.valueOf(yearInt);
        String monthStr = HL7Converter.getTwoDigits(month & 0xFF);
        String dayStr = HL7Converter.getTwoDigits(day & 0xFF);

        String h = HL7Converter.getTwoDigits(hour & 0xFF);
        String m = HL7Converter.getTwoDigits(min & 0xFF);
        String s = "59";

        String[] result = {
                year.concat(monthStr).concat(dayStr),
                h.concat(m).concat(s)
        };

        // Header totals in minutes; REM is later added to light, both for the per-segment totals
        // and for the check on the light sum.
        awakeTime = HL7Converter.bytesToInt(new byte[]{rcvData[42], rcvData[43]}, 2);
        lightSleepTime = HL7Converter.bytesToInt(new byte[]{rcvData[44], rcvData[45]}, 2);
        remSleepTime = HL7Converter.bytesToInt(new byte[]{rcvData[46], rcvData[47]}, 2);
        deepSleepTime = HL7Converter.bytesToInt(new byte[]{rcvData[48], rcvData[49]}, 2);
        awakeCount = rcvData[50] & 0xFF;

        headerReadState = true;

        return result;
    }

    /**
     * The body alternates a class code and a duration in minutes; for example, [2, 30, 3, 45] with
     * a start of 23:00:59 gives L 23:00:59-23:30:59, then D 23:30:59-00:15:59 on the next day,
     * with sumLightSleepTm 30.
     */
    private void sleepClfDistinction(String devDate, String devTime, ArrayList<Integer> sleepArrayList,
                                     boolean isToday, SevenHL7Const.ExecCommunicator execForCallback,
                                     int awakeCount, int awakeningTime, int lightSleepTime,
                                     int deepSleepTime, int remSleepTime, int totSleepCount)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date startDate = formatter.parse(devDate.concat(devTime));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        int sumLightSleepTm = 0;
        // Caps the number of list entries read (codes and durations both count) at the header
        // count; a count of 4 therefore covers two pairs.
        int sleepClfCnt = Math.min(totSleepCount, sleepArrayList.size());
        GLog.d("sleepClfDistinction() sleepCount : " + sleepClfCnt);

        ArrayList<Sleep> sleepList = new ArrayList<>();
        // Only the class of this object is used, and it is reused across pairs; code 1 maps to A,
        // 2 and 4 to L, and 3 to D.
        Sleep prevSleep = new Sleep();
        for (int i = 0; i < sleepClfCnt; i++) {
            int clf = sleepArrayList.get(i);

            if ((i % 2) == 0) {

                if (clf == 1) {
                    prevSleep.setSleepClf("A");  // prev

                } else if (clf == 2) {
                    prevSleep.setSleepClf("L");  // prev

                } else if (clf == 3) {
                    prevSleep.setSleepClf("D");  // prev

                } else if (clf == 4) {
                    // Code 4 is stored as "L", so its minutes also count toward sumLightSleepTm.
                    // An unlisted code keeps the class of the previous pair.
                    prevSleep.setSleepClf("L");  // prev
                }

            } else {    // i % 2 == 1
                Sleep sleep = new Sleep();

                if (prevSleep.getSleepClf().equals("A")) {
                    sleep.setSleepClf("A");

                } else if (prevSleep.getSleepClf().equals("L")) {
                    sleep.setSleepClf("L");
                    sumLightSleepTm += clf;

                } else if (prevSleep.getSleepClf().equals("D")) {
                    sleep.setSleepClf("D");
                }

                sleep.setSleepTm(clf);
                sleep.setSleepSn(sleepSn);

                String sleepStartEpoch = formatter.format(startDate);
                sleep.setSleepStartDe(sleepStartEpoch.substring(0, 8));
                sleep.setSleepStartTm(sleepStartEpoch.substring(8));

                // The shared calendar advances by each duration, so every segment starts exactly
                // where the previous one ended.
                calendar.add(Calendar.MINUTE, clf);
                startDate = calendar.getTime();

                String sleepEndEpoch = formatter.format(startDate);
                sleep.setSleepEndDe(sleepEndEpoch.substring(0, 8));
                sleep.setSleepEndTm(sleepEndEpoch.substring(8));

                sleep.setTotDeepSleepTm(deepSleepTime);
                sleep.setTotAwakeSleepTm(awakeningTime);
                sleep.setTotLightSleepTm(lightSleepTime + remSleepTime);
                sleep.setTotAwakeSleepCnt(awakeCount);

                sleepList.add(sleep);
            }
        }

        GLog.d("sleepClfDistinction() sumLight : " + sumLightSleepTm + " / lightSleepTime : " + lightSleepTime + " / remSleepTime : " + remSleepTime);

        // For example, light 100 and REM 20 against a segment sum of 90 give a 30-minute L segment
        // after the last segment. It is sent alone through onRcvData with a 200 ms pause and is
        // not added to sleepList.
        if (sumLightSleepTm < (lightSleepTime + remSleepTime)) {         // header light total exceeds the summed light segments
            Sleep sleep = new Sleep();

            int addedMin = (lightSleepTime + remSleepTime) - sumLightSleepTm;

            sleep.setSleepClf("L");
            sleep.setSleepTm(addedMin);
            sleep.setSleepSn(sleepSn);

            String sleepStartEpoch = formatter.format(startDate);
            sleep.setSleepStartDe(sleepStartEpoch.substring(0, 8));
            sleep.setSleepStartTm(sleepStartEpoch.substring(8));

            calendar.add(Calendar.MINUTE, addedMin);
            startDate = calendar.getTime();

            String sleepEndEpoch = formatter.format(startDate);
            sleep.setSleepEndDe(sleepEndEpoch.substring(0, 8));
            sleep.setSleepEndTm(sleepEndEpoch.substring(8));

            sleep.setTotDeepSleepTm(deepSleepTime);
            sleep.setTotAwakeSleepTm(awakeningTime);
            sleep.setTotLightSleepTm(lightSleepTime + remSleepTime);
            sleep.setTotAwakeSleepCnt(awakeCount);

            try {
                syncDataCallback.onRcvData(PacketType.SLEEP, sleep);
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        GLog.d("sleepClfDistinction() sleepArrayList.size : " + sleepList.size());
        if (sleepList.size() > 0) {
            // Start date and time of the first segment; a record whose key was already seen is not
            // reported again.
            String key = sleepList.get(0).getSleepStartDe() + sleepList.get(0).getSleepStartTm();

            if (!hasSleepList.containsKey(key)) {
                hasSleepList.put(key, true);
                ArrayList<BaseItem> list = new ArrayList<>(sleepList);
                syncDataCallback.onRcvDataList(PacketType.SLEEP, list);
            }
        }

        // Incremented even when the list was skipped as a duplicate.
        sleepSn++;

        // isToday (header byte 14 equal to 1) requests (0x00, 0x00, 0x07); otherwise (0x00, 0x01,
        // 0x07) is requested.
        if (isToday) {
            GLog.d("sleepClfDistinction isToday");
            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x07));
        } else {
            GLog.d("sleepClfDistinction isToday else");
            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x07));
        }

        execForCallback.execute();
    }

    /**
     * Appends each byte from offset to the end as an unsigned value from 0 to 255.
     */
    private void concatPacket(byte[] rcvData, int offset) {
        if (concatPacketList == null) {
            concatPacketList = new ArrayList<>();
        }

        for (int i = offset; i < rcvData.length; i++) {
            concatPacketList.add(rcvData[i] & 0xff);
        }
    }

    /**
     * Leaves sleepSn, hasSleepList, isToday and awakeCount unchanged; only the fields listed here
     * are reset for the next record.
     */
    private void initialize() {
        concatPacketList = null;
        sleepCount = 0;
        totalPacketLength = 0;
        packetSequence = 0;
        headerReadState = false;
        deTm = null;
        awakeTime = 0;
        lightSleepTime = 0;
        deepSleepTime = 0;
        remSleepTime = 0;
    }
}
