/*
 * Rebuilds one stress record that the device sends over several BLE packets, expands its
 * run-length-coded body into one value per entry, reports it as a single Stress item and then
 * requests the next record. extractionNewStress is called once per packet and follows the same
 * header, body and reset steps as the sleep extractor, but for record type 0x02. The header stores
 * its start time as minutes of the day, and the body begins at byte 39. When the end marker
 * arrives, both STRESS and FINISH are reported with null, and true is returned.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import android.util.Log;

import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.Stress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Health Profile Format(HL7)
 */

public class NewStressExtractor {
    private final String TAG = "NewStressExtractor";

    private final BleSyncDataCallback syncDataCallback;

    /**
     * True from the moment a header is parsed until the last body packet has been consumed.
     */
    private boolean headerReadState;

    private int stressCount;

    private int totalPacketLength;
    private int packetSequence;

    private boolean isToday;

    private ArrayList<Integer> concatPacketList;
    private String[] deTm;

    public NewStressExtractor(BleSyncDataCallback syncDataCallback){
        this.syncDataCallback = syncDataCallback;
        headerReadState = false;
        totalPacketLength = 0;
        isToday = false;
        stressCount = 0;
    }

    public boolean extractionNewStress(byte[] rcvData, SevenHL7Const.ExecCommunicator execForCallback, int maxLength) {
        int dataCount = 0;

        try {
            // End marker for stress data: after these two null reports the caller is told the sync
            // is done.
            if (!headerReadState && rcvData.length > 25 && rcvData[13] == 0x02 && rcvData[25] == 0x00 && rcvData[12] == 0x01) {
                Log.e("stress state", " = finish");
                syncDataCallback.onRcvData(PacketType.STRESS, null);
                syncDataCallback.onRcvData(PacketType.FINISH, null);
                return true;
            }

            // The same type and flag with byte 25 equal to 1 only request (0x00, 0x00, 0x02); any
            // other byte 25 value falls through to the count check.
            if (!headerReadState && rcvData.length > 25 && rcvData[13] == 0x02 && rcvData[25] == 0x01 && rcvData[12] == 0x01) {
                execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x02));
                execForCallback.execute();
                return false;
            }

            if (!headerReadState && rcvData.length > 25) {
                byte[] tmp = {rcvData[21], rcvData[22], rcvData[23], rcvData[24]};
                dataCount = HL7Converter.bytesToInt(tmp, tmp.length);
            }

            // With no records, byte 14 equal to 0 requests (0x00, 0x01, 0x02) and 1 requests
            // (0x00, 0x00, 0x02); other values send nothing.
            if (!headerReadState && dataCount == 0x00) {
                if (rcvData[14] == 0x00) {
                    execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x02));
                    execForCallback.execute();
                } else if (rcvData[14] == 0x01) {
                    execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x02));
                    execForCallback.execute();
                }
                return false;
            }

            if (headerReadState && packetSequence > 0) {
                // concatenation body data (+ skip row header(index 0))
                concatPacket(rcvData, 1);

                // Pre-decrement, so the record is processed on the last of the totalPacketLength /
                // maxLength body packets.
                if (--packetSequence == 0) {
                    // division
                    stressDivision(deTm[0], deTm[1], concatPacketList, isToday, execForCallback);
                    initialize();
                }

                return false;
            }

            if ((headerReadState == false) && (rcvData[12] == 0x00) && (dataCount > 0)) {
                deTm = extractionHeader(rcvData);
                packetSequence = totalPacketLength / maxLength;

                if (totalPacketLength / maxLength == 0) {

                    // A packet under 39 bytes has no body after the header; the record is dropped,
                    // and any nonzero byte 14 requests (0x00, 0x00, 0x02).
                    if (totalPacketLength < 39) {
                        if (rcvData[14] == 0x00) {
                            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x02));
                            execForCallback.execute();
                        } else {
                            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x02));
                            execForCallback.execute();
                        }
                        initialize();

                        return false;
                    }

                    concatPacket(rcvData, 39);

                    stressDivision(deTm[0], deTm[1], concatPacketList, isToday, execForCallback);
                    initialize();
                } else {
                    concatPacket(rcvData, 39);
                }
            }

            return false;
        } catch (Exception e) {
            // On any exception, the partial record is discarded and the next record is requested,
            // so the exchange does not stall.
            initialize();
            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x02));
            execForCallback.execute();
            return false;
        }
    }

    /**
     * Reads the total length, isToday flag, count and start date at fixed offsets, sets
     * headerReadState, and returns {yyyyMMdd, HHmm59}.
     */
    private String[] extractionHeader(byte[] rcvData) throws Exception {

        totalPacketLength = HL7Converter.bytesToInt(new byte[]{rcvData[6],
                rcvData[7]}, 2);

        isToday =
                rcvData[14] == 0x01;

        stressCount =
                HL7Converter.bytesToInt(new byte[]{rcvData[21], rcvData[22],
                        rcvData[23], rcvData[24]}, 4);

        byte year_a = rcvData[26];
        byte year_b = rcvData[27];

        byte month = rcvData[28];
        byte day = rcvData[29];
        byte hour = rcvData[30];
        byte min = rcvData[31];

        int yearInt = HL7Converter.bytesToInt(new byte[]{year_a, year_b}, 2);
        String year = String.valueOf(yearInt);
        String monthStr = HL7Converter.getTwoDigits(month & 0xFF);
        String dayStr = HL7Converter.getTwoDigits(day & 0xFF);

        // bytes 30-31 hold the start time in minutes of the day
        long hhmm = HL7Converter.bytesToInt(new byte[]{hour, min}, 2);
        // For example, 450 minutes gives 450 % 60 = 30 and 450 / 60 = 7, so the time is "073059".
        long mm = hhmm % 60;
        hhmm /= 60;
        String h = String.format("%02d", hhmm);
        String m = String.format("%02d", mm);
        String s = "59";

        String[] result = {
                year.concat(monthStr).concat(dayStr),
                h.concat(m).concat(s)
        };

        headerReadState = true;

        return result;
    }

    /**
     * Expands (count, value) pairs; for example, [3, 40, 2, 55] becomes [40, 40, 40, 55, 55], one
     * value per entry from the start time on.
     */
    private void stressDivision(String date, String time, ArrayList<Integer> stressList,
                                boolean isToday, SevenHL7Const.ExecCommunicator execForCallback)
            throws ParseException {
        Date startDate = convertStringToDate(date.concat(time), "yyyyMMddHHmmss");

        // pairs of (repeat count, value)
        ArrayList<Integer> devStressList = new ArrayList<>();
        // Count of the pair in progress; when the list has an odd length, the trailing count is
        // never applied.
        int n = 0;
        for (int i = 0; i < stressList.size(); i++) {
            int hex = stressList.get(i);
            if (i % 2 == 0) {
                n = stressList.get(i);
            } else {
                for (int j = 0; j < n; j++) {
                    devStressList.add(hex);
                }
            }
        }

        if (devStressList.size() > 0) {
            // Formatting back gives the same yyyyMMddHHmmss stamp that was parsed.
            String startDateStr = convertDateToString(startDate, "yyyyMMdd");
            String startTimeStr = convertDateToString(startDate, "HHmmss");
            String devStartDateTime = startDateStr.concat(startTimeStr);

            validationCheck(startDate, devStressList.size(), isToday);

            Stress stress = new Stress();
            stress.setStressList(devStressList);
            stress.setStartDate(devStartDateTime);
            // One Stress item per record; if the expansion is empty, nothing is reported but the
            // next record is still requested below.
            syncDataCallback.onRcvData(PacketType.STRESS, stress);
        }

        // Today's record requests (0x00, 0x00, 0x02); any other requests (0x00, 0x01, 0x02).
        if (isToday) {
            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x00, 0x02));
        } else {
            execForCallback.add(HL7Converter.sendHealthPacket(0x00, 0x01, 0x02));
        }
        execForCallback.execute();
    }

    /**
     * Returns a new Date moved by addMin minutes, using a Calendar in the default time zone.
     */
    private Date addMinute(Date date, int addMin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, addMin);
        return calendar.getTime();
    }

    private Date convertStringToDate(String str, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(str);
    }

    private String convertDateToString(Date date, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Zeros are skipped; [0, 40, 60] gives {40, 60, 50}, and a list of only zeros gives {200, 0,
     * 0} because min starts at 200.
     */
    private int[] calculateMinMaxAvg(ArrayList<Integer> stressList) {
        int min = 200;
        int max = 0;
        int sum = 0;
        int activePointCount = 0;

        for (int i = 0; i < stressList.size(); i++) {
            int stress = stressList.get(i);

            if (stress == 0) {
                continue;
            }

            if (min > stress) {
                min = stress;
            }

            if (max <= stress) {
                max = stress;
            }

            sum += stress;
            activePointCount++;
        }

        if (sum == 0 || activePointCount == 0) {
            sum = 0;
        } else {
            sum /= activePointCount;
        }

        return new int[]{min, max, sum};
    }

    private void concatPacket(byte[] rcvData, int offset) {
        if (concatPacketList == null) {
            concatPacketList = new ArrayList<>();
        }

        for (int i = offset; i < rcvData.length; i++) {
            concatPacketList.add(rcvData[i] & 0xff);
        }
    }

    /**
     * Joins the first length entries, each followed by a comma; [1, 2] with length 2 gives "1,2,".
     */
    private String arrToString(ArrayList<Integer> list, int length) {
        String str = "";

        for (int i = 0; i < length; i++) {
            str += list.get(i).toString();
            str += ",";
        }

        return str;
    }

    /**
     * The reference is the current time when isToday; otherwise it is set to 23:59 from the parsed
     * date parts. Only hours and minutes are compared, so 23:59 (1439) against a 07:30 start (450)
     * gives 989, capped at the list length.
     */
    private int validationCheck(Date devStressDate, int realStressListLen, boolean isToday) {
        int checkTm = 0;
        Calendar calendar = Calendar.getInstance();

        if (!isToday) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String nextValidStressDate = simpleDateFormat.format(devStressDate);
            String[] splitDate = nextValidStressDate.split("-");
            calendar.set(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]), Integer.parseInt(splitDate[2]), 23, 59);
        }

        int calendarHH = calendar.get(Calendar.HOUR_OF_DAY);
        int calendarMM = calendar.get(Calendar.MINUTE);
        int tottime = (calendarHH * 60) + (calendarMM);

        calendar.setTime(devStressDate);
        int hh = calendar.get(Calendar.HOUR_OF_DAY);
        int mm = calendar.get(Calendar.MINUTE);
        int toCheckTime = (hh * 60) + (mm);

        int diffTime = tottime - toCheckTime;
        checkTm = Math.min(realStressListLen, diffTime);

        return checkTm;
    }

    /**
     * isToday and deTm are not cleared here; both are overwritten by the next header.
     */
    private void initialize() {
        concatPacketList = null;
        packetSequence = 0;
        headerReadState = false;
        stressCount = 0;
        totalPacketLength = 0;
    }
}
