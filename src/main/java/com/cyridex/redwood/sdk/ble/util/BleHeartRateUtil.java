/*
 * Buffers heart-rate samples from the device and turns each run into one summary record that goes
 * to a sync callback. Plain and exercise samples are kept in two separate lists. makeHeartRateArr
 * appends each incoming sample in time order and inserts empty placeholder samples where whole
 * collection intervals are missing. flushAll summarises each non-empty list (comma-separated
 * values, average, maximum, count, start date and time), hands the result to the callback and then
 * empties both lists. makeHeartRateArr also calls flushAll itself when a sample's date differs
 * from the date of the last stored one, so a summary never crosses a date boundary.
 */
package com.cyridex.redwood.sdk.ble.util;

import com.cyridex.redwood.sdk.ble.BleCommonUtil;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRate;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRate;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRateArr;
import com.cyridex.redwood.sdk.utils.GLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold mutable lists and are not synchronized, so one instance should be fed from a
 * single thread.
 */
public class BleHeartRateUtil {

    /**
     * Stored samples in arrival order; the last element is the reference point for gap detection,
     * and the first gives the summary's start date and time.
     */
    public List<HeartRate> heartRateArray;
    public List<ExcsHeartRate> excsHeartRateArray;
    public BleSyncDataCallback bleSyncDataCallback;


    /**
     * Expected spacing of plain samples in seconds; it is multiplied by 1000 to compare with
     * millisecond differences and is copied into the summary as its collect time.
     */
    public int hrCollectTime = 300;
    public int excsHrCollectTime = 60;


    /**
     * Outside code must use the three-argument constructor, so the callback and both intervals are
     * always supplied.
     */
    private BleHeartRateUtil() {
    }

    /**
     * Creates both empty lists so makeHeartRateArr and flushAll can start with no stored samples.
     */
    public BleHeartRateUtil(BleSyncDataCallback bleSyncDataCallback, int hrCollectTime, int excsHrCollectTime) {
        if (heartRateArray == null) heartRateArray = new ArrayList<>();
        if (excsHeartRateArray == null) excsHeartRateArray = new ArrayList<>();
        this.hrCollectTime = hrCollectTime;
        this.excsHrCollectTime = excsHrCollectTime;
        this.bleSyncDataCallback = bleSyncDataCallback;
    }

    /**
     * 보관된 데이터 초기화
     */
    public void reset() {
        // Removing the list from itself empties it but keeps the same list object, so other
        // holders of the reference see it empty too.
        if (heartRateArray != null)
            heartRateArray.removeAll(heartRateArray);
        if (excsHeartRateArray != null)
            excsHeartRateArray.removeAll(excsHeartRateArray);
    }


    /**
     * 데이터 추가 배열 완성
     *
     * @param packetType
     * @param data
     */
    public void makeHeartRateArr(PacketType packetType, BaseItem data) {

        // Date and time strings are joined into one 14-character value such as "20240101093000",
        // an 8-character date followed by a 6-character time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        if (data != null) {
            if (data instanceof HeartRate) {
                HeartRate hData = (HeartRate) data;
                // An empty list has nothing to compare against, so the first sample goes to the
                // else branch and is stored as is.
                if (heartRateArray != null && heartRateArray.size() != 0) {
                    String preMeasrDate = hData.getMeasrDe();
                    String preMeasrTime = hData.getMeasrTm();
                    String lastMeasrDate = heartRateArray.get(heartRateArray.size() - 1).getMeasrDe();
                    String lastMeasrTime = heartRateArray.get(heartRateArray.size() - 1).getMeasrTm();

                    try {
                        // A null or malformed date or time throws here, and the catch block below
                        // drops the sample without storing it.
                        long currTime = sdf.parse(preMeasrDate.concat(preMeasrTime)).getTime();
                        long lastTime = sdf.parse(lastMeasrDate.concat(lastMeasrTime)).getTime();

                        long diffTime = currTime - lastTime;

                        GLog.d("================= currTime=" + currTime + " lastTime=" + lastTime + " diffTime=" + diffTime);

                        // The date is compared before anything is added, so the earlier day's run
                        // is reported and cleared first. After that the list is empty, so the gap
                        // fill below is skipped and this sample starts a new run.
                        if (!preMeasrDate.equals(lastMeasrDate)) {
                            flushAll();
                        }

                        // Samples that are not later than the last stored one, such as duplicates
                        // or out-of-order ones, are not added.
                        if (diffTime > 0) {
                            // fill missing slots between the last and the current measurement with empty values
                            if (diffTime != (hrCollectTime * 1000) && !heartRateArray.isEmpty()) {
                                // This is the number of whole intervals between the two samples.
                                // Example: interval 300 s, last at 09:30:00, current at 09:45:00
                                // gives diffTime 900000 and cnt 3.
                                int cnt = (int) (diffTime / (hrCollectTime * 1000));
                                if (cnt > 1) {
                                    for (int i = 0; i < (cnt - 1); i++) {
                                        // Continuing the example, the loop runs cnt - 1 = 2 times
                                        // and adds placeholders at 09:35:00 and 09:40:00. A gap of
                                        // 450000 ms gives cnt 1, so no placeholder is added.
                                        long fillTime = lastTime + (hrCollectTime * (i + 1) * 1000);
                                        HeartRate fillHData = new HeartRate();
                                        // Converting back to the same 14-character pattern lets
                                        // the placeholder be split into an 8-character date and a
                                        // 6-character time, like a real sample.
                                        String fillStr = BleCommonUtil.getLongToDateString(fillTime, "yyyyMMddHHmmss");
                                        fillHData.setMeasrDe(fillStr.substring(0, 8));
                                        fillHData.setMeasrTm(fillStr.substring(8));
                                        // The empty heart rate marks a placeholder; flushAll
                                        // writes it as 0 and leaves it out of the average.
                                        fillHData.setHeartRate("");
                                        heartRateArray.add(fillHData);
                                    }
                                }
                            }

                            // The real sample goes after any placeholders, so the list stays in
                            // ascending time order.
                            heartRateArray.add(hData);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (heartRateArray == null) heartRateArray = new ArrayList<>();
                    heartRateArray.add(hData);
                }
            } else if (data instanceof ExcsHeartRate) {
                ExcsHeartRate hData = (ExcsHeartRate) data;
                // Exercise samples follow the same steps as plain samples above, but use their own
                // list and the exercise interval.
                if (excsHeartRateArray != null && excsHeartRateArray.size() != 0) {
                    String preMeasrDate = hData.getMeasrDe();
                    String preMeasrTime = hData.getMeasrTm();
                    String lastMeasrDate = excsHeartRateArray.get(excsHeartRateArray.size() - 1).getMeasrDe();
                    String lastMeasrTime = excsHeartRateArray.get(excsHeartRateArray.size() - 1).getMeasrTm();

                    try {
                        long currTime = sdf.parse(preMeasrDate.concat(preMeasrTime)).getTime();
                        long lastTime = sdf.parse(lastMeasrDate.concat(lastMeasrTime)).getTime();

                        long diffTime = currTime - lastTime;

                        GLog.d("================= currTime=" + currTime + " lastTime=" + lastTime + " diffTime=" + diffTime);

                        if (!preMeasrDate.equals(lastMeasrDate)) {
                            flushAll();
                        }

                        if (diffTime > 0) {
                            // fill missing slots between the last and the current measurement with empty values
                            if (diffTime != (excsHrCollectTime * 1000) && !excsHeartRateArray.isEmpty()) {
                                int cnt = (int) (diffTime / (excsHrCollectTime * 1000));
                                if (cnt > 1) {
                                    for (int i = 0; i < (cnt - 1); i++) {
                                        long fillTime = lastTime + (excsHrCollectTime * (i + 1) * 1000);
                                        ExcsHeartRate fillHData = new ExcsHeartRate();
                                        String fillStr = BleCommonUtil.getLongToDateString(fillTime, "yyyyMMddHHmmss");
                                        fillHData.setMeasrDe(fillStr.substring(0, 8));
                                        fillHData.setMeasrTm(fillStr.substring(8));
                                        fillHData.setHeartRate("");
                                        excsHeartRateArray.add(fillHData);
                                    }
                                }
                            }

                            excsHeartRateArray.add(hData);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The list may have been emptied by a flush, but it is not null, so this only
                    // creates a list when none exists.
                    if (excsHeartRateArray == null) excsHeartRateArray = new ArrayList<>();
                    excsHeartRateArray.add(hData);
                }
            }
        }
    }

    /**
     * 기 보관한 나머지 데이터 완성지어 셋하기
     */
    public void flushAll() {
        // Each list is summarised separately, and an empty list produces no callback.
        if (heartRateArray != null && heartRateArray.size() > 0) {

            long maxHeartRate = 0;
            long minHeartRate = 0;
            long totalHeartRate = 0;

            long realParseNumber = 0;
            long parseHeartRate = 0;

            StringBuffer sb = new StringBuffer();

            // The same loop builds the value string and the statistics. Example: "70", "" and "80"
            // give "70,0,80", a maximum of 80, three samples, and an average of round(150 / 2) =
            // 75.
            for (int i = 0; i < heartRateArray.size(); i++) {
                String chkHeartRate = heartRateArray.get(i).getHeartRate();

                // A non-empty value that is not numeric throws NumberFormatException here;
                // flushAll does not catch it.
                if (!chkHeartRate.isEmpty()) {
                    parseHeartRate = Long.parseLong(chkHeartRate);
                } else {
                    parseHeartRate = 0;
                }

                // The first value starts the maximum and minimum; every later value is checked
                // against them and preceded by a comma.
                if (i == 0) {
                    maxHeartRate = parseHeartRate;
                    minHeartRate = parseHeartRate;
                } else {
                    if (maxHeartRate < parseHeartRate)
                        maxHeartRate = parseHeartRate;
                    if (minHeartRate > parseHeartRate)
                        minHeartRate = parseHeartRate;
                    sb.append(",");
                }

                // Zero values, including placeholders, are counted in the list and the count but
                // not in the average.
                if (parseHeartRate > 0) {
                    totalHeartRate += parseHeartRate;
                    realParseNumber++;
                }


                sb.append(parseHeartRate);
            }

            long avgHeartRate = 0;

            // If every value is zero the average stays 0, which avoids dividing by zero.
            if (realParseNumber > 0) {
                double avg = (double) totalHeartRate / realParseNumber;
                avgHeartRate = Math.round(avg);
            }

            // Without a callback the summary is not built, but both lists are still cleared at the
            // end.
            if (bleSyncDataCallback != null) {

                HeartRateArr heartRateArr = new HeartRateArr();

                heartRateArr.setStartDe(heartRateArray.get(0).getMeasrDe());
                heartRateArr.setStartTm(heartRateArray.get(0).getMeasrTm());
                heartRateArr.setCollectTime(hrCollectTime);
                heartRateArr.setAvgHeartRate((int) avgHeartRate);
                heartRateArr.setMaxHeartRate((int) maxHeartRate);
                // The count includes placeholders, so it matches the number of comma-separated
                // entries in the list string.
                heartRateArr.setHeartRateCnt(heartRateArray.size());
                heartRateArr.setHeartRateList(sb.toString());

                // This fires synchronously, before the exercise list is processed and before
                // reset.
                bleSyncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);
            }
        }


        if (excsHeartRateArray != null && excsHeartRateArray.size() > 0) {

            long maxHeartRate = 0;
            long minHeartRate = 0;
            long totalHeartRate = 0;

            long realParseNumber = 0;
            long parseHeartRate = 0;

            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < excsHeartRateArray.size(); i++) {
                String chkHeartRate = excsHeartRateArray.get(i).getHeartRate();

                if (!chkHeartRate.isEmpty()) {
                    parseHeartRate = Long.parseLong(chkHeartRate);
                } else {
                    parseHeartRate = 0;
                }

                if (i == 0) {
                    maxHeartRate = parseHeartRate;
                    minHeartRate = parseHeartRate;
                } else {
                    if (maxHeartRate < parseHeartRate)
                        maxHeartRate = parseHeartRate;
                    if (minHeartRate > parseHeartRate)
                        minHeartRate = parseHeartRate;
                    sb.append(",");
                }

                if (parseHeartRate > 0) {
                    totalHeartRate += parseHeartRate;
                    realParseNumber++;
                }


                sb.append(parseHeartRate);
            }

            long avgHeartRate = 0;

            if (realParseNumber > 0) {
                double avg = (double) totalHeartRate / realParseNumber;
                avgHeartRate = Math.round(avg);
            }

            if (bleSyncDataCallback != null) {

                ExcsHeartRateArr heartRateArr = new ExcsHeartRateArr();

                heartRateArr.setStartDe(excsHeartRateArray.get(0).getMeasrDe());
                heartRateArr.setStartTm(excsHeartRateArray.get(0).getMeasrTm());
                heartRateArr.setCollectTime(excsHrCollectTime);
                heartRateArr.setAvgHeartRate((int) avgHeartRate);
                heartRateArr.setMaxHeartRate((int) maxHeartRate);
                heartRateArr.setHeartRateCnt(excsHeartRateArray.size());
                heartRateArr.setHeartRateList(sb.toString());
                // The automatic or manual flag is taken from the first exercise sample only.
                heartRateArr.setAutoManuClf(excsHeartRateArray.get(0).getAutoManuClf());

                // Exercise summaries are sent with the same packet type as plain ones; the
                // receiver tells them apart by the object's class.
                bleSyncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);
            }
        }

        // Both lists are cleared whether or not a callback was present, so the same samples are
        // not summarised twice.
        reset();
    }

}
