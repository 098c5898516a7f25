/*
 * Parses packets received from a band and turns them into result-listener callbacks and a
 * multi-stage sync result. parsePacketFromBand wraps parsePacket, so any exception becomes
 * fail(ERROR) on the request thread. parsePacket branches on the first byte (0xAA, 0x41, 0x21,
 * 0x11 or 0xBB) and then on a message or sub-message type. Single confirmations fetch the pending
 * listener, call checkRetry and report SUCCESS or FAIL from a status byte. Chunked transfers
 * (activity, PPG, exercise, exercise PPG, sleep, SMS, SNS) keep their progress in the request
 * manager's sync data and in this class's fields, and request the next chunk after each reply.
 * Finished stages request the next stage until sendSyncResult hands the collected lists to the
 * request thread.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.content.Context;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.App_Noti_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Call_Accept_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Call_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.ConnectionPacketCfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Exercise_AtoB_Start_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Exercise_AtoB_Stop_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.OLED_Display_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.OTA_Data_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.OTA_Start_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SMS_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SMS_Data_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SMS_Start_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SNS_Data_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SNS_Start_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Setting_Set_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Setting_Set_Cfm2;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Sleep_Time_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Tilt_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Urban_Goal_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Urban_Sleep_Sync_Data_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Urban_Sleep_Sync_Start_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Urban_Sync_Info_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.User_PPG_Cfm;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Version_Cfm;
import com.cyridex.redwood.sdk.utils.GLog;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the state of one sync run between packets. The result lists and dailySleepSyncList are
 * filled stage by stage and handed over together by sendSyncResult. The four sync-data fields keep
 * the request manager's current sync object between a stage's start reply and its data replies. An
 * instance is built from a PWBSDKManager whose request manager already supplies a listener manager
 * and a request thread.
 */
class TJResponseManager {

    private Context mContext;
    private PWBSDKManager mSDKManager;
    private TJRequestManager mTJRequestManager;
    /**
     * Both public fields are captured once in the constructor. Later code uses mListenerManager
     * and also calls getListenerManager() on the request manager again.
     */
    public ListenerManager mListenerManager;
    public TJRequestThread mTJRequestThread;

    /**
     * Keyed by TJSyncType index. The same map instance is filled and passed to success on each
     * sendSyncResult call, and it holds the same list objects that the stage handlers later clear
     * and refill.
     */
    private HashMap<Integer, Object> mResultMap = new HashMap<>();

    /**
     * Each result list is cleared when its stage's start reply arrives and filled once the last
     * chunk of that stage has been decoded. The activity list is cleared on activity start, the
     * PPG list on PPG start, both exercise lists on exercise start, and the sleep list on either
     * kind of sleep start.
     */
    private List<TjSyncActItem> actSyncList = new ArrayList<>();
    private List<TJSyncPpgArrayItem> ppgSyncItemList = new ArrayList<>();
    private List<TJSyncExerciseItem> exerciseSyncItemList = new ArrayList<>();
    private List<TJSyncExPpgArrayItem> exPpgSyncItemList = new ArrayList<>();
    /**
     * One inner list per sleep day, in buffer order; each inner list holds one SleepSyncItem per
     * hourly deep/light pair of that day.
     */
    private List<List<SleepSyncItem>> dailySleepSyncList = new ArrayList<>();

    /**
     * Aliases of mTJRequestManager.getSyncData(), set when a stage's start reply arrives.
     * mExerciseData and mExercisePPGData are read again from the request manager on every data
     * reply. mActData and mPPGData keep the object from the start reply, so their data replies
     * need that start to have been parsed first.
     */
    private TJSyncCommData mActData;
    private TJSyncCommData mPPGData;
    private TJSyncExrData mExerciseData;
    private TJSyncCommData mExercisePPGData;

    /**
     * The PPG day being filled. It is created on PPG start and replaced each time the PPG decoding
     * closes a day at midnight.
     */
    private TJSyncPpgArrayItem ppgSyncItem;

    /**
     * TJResponseManager constructor
     * @param sdkManager instance
     */
    public TJResponseManager(PWBSDKManager sdkManager){
        // The request manager is fetched first because the listener manager and the request thread
        // are both obtained from it.
        mSDKManager = sdkManager;
        mContext = sdkManager.getContext();
        mTJRequestManager = sdkManager.getRequestManager();
        mListenerManager = mTJRequestManager.getListenerManager();
        mTJRequestThread = mTJRequestManager.getBandRequestThread();
    }


    /**
     * Entry point for raw bytes from the band. An exception that escapes parsing, such as an index
     * past the end of a short array, a failed cast of the sync data or a failed base-16 parse, is
     * printed and reported as fail(ERROR) instead of reaching the caller.
     */
    public void parsePacketFromBand(byte[] readData) {
        try {
            parsePacket(readData);
        } catch (Exception e) {
            e.printStackTrace();
            mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
        }
    }

    /**
     * Dispatches on the header byte. 0xAA packets are wrapped in TJPacket and switched on getMT(),
     * and each case builds its own typed view over the same bytes. Packets with headers 0x41,
     * 0x21, 0x11 and 0xBB are read by index, with the sub type at 1 and, in most cases, the status
     * at 3. Any other header is dropped without a reply. An empty array throws at the header read,
     * which the caller turns into fail(ERROR).
     */
    private void parsePacket(byte[] readData) {

        GLog.i("Received Packet = [" + Converter.ByteArrayToHexString(readData) + "]");

        // Masking with 0xFF makes the header unsigned. Without it, a header byte of 0xAA or 0xBB
        // would be negative as a Java byte and never equal those int constants.
        int packetHeader = (readData[0] & 0xFF);

        if(packetHeader == 0xAA) {
            TJPacket packet = new TJPacket(readData);

            switch (packet.getMT()) {
                case PWB250Const.BLE_MSG_EXERCISE_AtoB_START_CFM: // exercise A to B start cfm
                {
                    Exercise_AtoB_Start_Cfm msgExerciseStartCfm = new Exercise_AtoB_Start_Cfm(readData);
                    byte status_atb_start = msgExerciseStartCfm.getStatus();
                    // The listener is fetched through removeTJResultListener and checkRetry is
                    // called before the status is looked at. Status 0 gives SUCCESS and any other
                    // value FAIL, both with a null payload, and a null listener is skipped. The
                    // goal, user PPG, sleep time, tilt, OLED, call, call accept, SMS and app
                    // notification confirmations below follow the same steps.
                    SDKResultListener exAtoBStartListener = mTJRequestManager.getListenerManager().removeTJResultListener();
                    mTJRequestThread.checkRetry();
                    if (status_atb_start == 0) {
                        if (exAtoBStartListener != null) {
                            exAtoBStartListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_EXERCISE_AtoB_START_CFM");
                        if (exAtoBStartListener != null) {
                            exAtoBStartListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }
                case PWB250Const.BLE_MSG_EXERCISE_AtoB_STOP_CFM: // exercise A to B stop cfm
                {
                    Exercise_AtoB_Stop_Cfm msgExerciseStopCfm = new Exercise_AtoB_Stop_Cfm(readData);

                    byte status_atb_stop = msgExerciseStopCfm.getStatus();
                    SDKResultListener exAtoBStopListener = mTJRequestManager.getListenerManager().removeTJResultListener();
                    mTJRequestThread.checkRetry();
                    if (status_atb_stop == 0) {
                        // Each field goes to a hex string and back through parseInt in base 16,
                        // which reads the bytes as one unsigned big-endian number. For example,
                        // bytes 0x01 0x2C give 300 steps. Distance and speed are divided by 100,
                        // so 1234 becomes 12.34. A field too wide for an int makes parseInt throw,
                        // which ends in fail(ERROR). These values are only logged; the listener
                        // gets SUCCESS with no payload.
                        int step = Integer.parseInt(Converter.ByteArrayToHexString(msgExerciseStopCfm.getStep()), 16);
                        float distance = (float) (Integer.parseInt(Converter.ByteArrayToHexString(msgExerciseStopCfm.getDistance()), 16) / 100.0);
                        int calories = Integer.parseInt(Converter.ByteArrayToHexString(msgExerciseStopCfm.getCalories()), 16);
                        float speed = (float) (Integer.parseInt(Converter.ByteArrayToHexString(msgExerciseStopCfm.getSpeed()), 16) / 100.0);
                        int time = Integer.parseInt(Converter.ByteArrayToHexString(msgExerciseStopCfm.getTime()), 16);
                        int altitude = Integer.parseInt(Converter.ByteArrayToHexString(msgExerciseStopCfm.getAltitude()), 16);

                        GLog.i("step = " + step + ", distance = " + distance + ", calories = " + calories + ", speed = " + speed + ", time = " + time + ", altitude = " + altitude);

                        if (exAtoBStopListener != null) {
                            exAtoBStopListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }

                    } else {
                        GLog.i("[ERROR]BLE_MSG_EXERCISE_AtoB_STOP_CFM");
                        if (exAtoBStopListener != null) {
                            exAtoBStopListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }
                case PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_CFM: // urban sleep sync start cfm
                {
                    // The sleep list is cleared before anything is checked. A failed or empty
                    // sleep start therefore still reports an empty sleep list on bands where
                    // sendSyncResult includes it.
                    dailySleepSyncList.clear();
                    Urban_Sleep_Sync_Start_Cfm msgSleepSyncStartCfm = new Urban_Sleep_Sync_Start_Cfm(readData);
                    // A total of 0xFFFF is logged as an error reply. The sync still ends through
                    // sendSyncResult, so the activity, PPG and exercise lists collected earlier
                    // are delivered before the sync data is dropped.
                    int sleepDataCnt = Integer.parseInt(Converter.ByteArrayToHexString(msgSleepSyncStartCfm.getTotalDataLen()), 16);

                    GLog.i("totalLen : " + sleepDataCnt);

                    if(sleepDataCnt == 0xFFFF) {
                        GLog.i("[ERROR]BLE_MSG_URBAN_SLEEP_SYNC_START_CFM");

                        sendSyncResult();

                        mTJRequestManager.removeSyncData();
                        mTJRequestThread.beforeCheckRetry();
                        mTJRequestThread.afterCheckRetry();
                    } else {

                        // The cast requires the request manager's current sync data to be a
                        // TJSyncSleepData. Any other type throws ClassCastException, and a null
                        // sync data throws at the next assignment. Both reach parsePacketFromBand
                        // and end in fail(ERROR).
                        TJSyncSleepData sleepSyncData = (TJSyncSleepData) mTJRequestManager.getSyncData();

                        GLog.i("sleepSyncData : " + sleepSyncData);

                        // The total is parsed a second time from the same field. remainDataLen is
                        // the size of a short last chunk, with 12 bytes per chunk. A total of 30
                        // gives 6 (chunks of 12, 12 and 6), and a total of 36 gives 0, meaning the
                        // last chunk is full.
                        sleepSyncData.totalDataLen = Integer.parseInt(Converter.ByteArrayToHexString(msgSleepSyncStartCfm.getTotalDataLen()), 16);
                        sleepSyncData.packetCnt = (msgSleepSyncStartCfm.getPacketCnt() & 0xFF);
                        sleepSyncData.remainDataLen = sleepSyncData.totalDataLen % 12;
                        sleepSyncData.sendCnt = 0;
                        // The buffer holds the whole payload. Chunk n, counted from 1, lands at
                        // offset (n - 1) * 12.
                        sleepSyncData.buffer = new byte[sleepSyncData.totalDataLen];

                        GLog.i("PaketCnt = " + sleepSyncData.packetCnt + ", TotalDataLen = " + sleepSyncData.totalDataLen + ", RemindDataLen = " + sleepSyncData.remainDataLen + ", sleepTotalTime = " + sleepSyncData.totalTime + ", sleepTotalDeepTime = " + sleepSyncData.totalDeepTime + ", sleepTotalLightTime = " + sleepSyncData.totalLightTime);

                        // A total of 6 is logged as empty sleep data. The sync ends the same way
                        // as the error case above, and no data request goes out.
                        if(sleepSyncData.totalDataLen == 6) {
                            GLog.i("[ERROR]BLE_MSG_URBAN_SLEEP_SYNC_START_CFM, sleep data is empty ");

                            sendSyncResult();

                            mTJRequestManager.removeSyncData();
                            mTJRequestThread.beforeCheckRetry();
                            mTJRequestThread.afterCheckRetry();

                        } else {
                            // The data request needs no arguments. It goes through
                            // requestReorderPacket with the sync result listener and the values 3
                            // and 1000, the same pair used for every chained request in this
                            // class.
                            byte[] array = mTJRequestManager.getSendPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_DATA_REQ, null);
                            SDKResultListener sleepSyncListener = mListenerManager.getTJSyncResultListener();
                            GLog.i("mUrbanSleepSyncRequestListener : " + sleepSyncListener);
                            // The first data request goes out right after the header.
                            // Each data cfm then asks for the next chunk with the same message.
                            mTJRequestManager.requestReorderPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_DATA_REQ, array, sleepSyncListener, 3, 1000);
                        }
                    }
                    break;
                }
                case PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_DATA_CFM: // urban sleep sync data cfm
                {
                    GLog.i("BLE_MSG_URBAN_SLEEP_SYNC_DATA_CFM");
                    Urban_Sleep_Sync_Data_Cfm msgSleepSyncDataCfm = new Urban_Sleep_Sync_Data_Cfm(readData);
                    TJSyncSleepData sleepSyncData = (TJSyncSleepData) mTJRequestManager.getSyncData();
                    // sendCnt is taken from the chunk number in the reply, not counted locally, so
                    // the copy offset follows the band's numbering. A number of 0 gives offset -12
                    // and arraycopy throws. A number above packetCnt matches neither branch, so
                    // the reply is dropped and no request follows.
                    sleepSyncData.sendCnt = msgSleepSyncDataCfm.getSendNum();

                    GLog.i("BLE_MSG_URBAN_SLEEP_SYNC_DATA_CFM [" + sleepSyncData.sendCnt + " / " + sleepSyncData.packetCnt + " ]");

                    // Chunks before the last always copy a full 12 bytes and request the next one
                    // with BLE_MSG_URBAN_SLEEP_SYNC_DATA_REQ.
                    if (sleepSyncData.sendCnt < sleepSyncData.packetCnt) {
                        // Example with packetCnt 3 and a total of 30: chunk 1 fills bytes 0-11,
                        // chunk 2 fills bytes 12-23, and each of them asks for the next chunk.
                        // Chunk 3 takes the branch below.
                        System.arraycopy(msgSleepSyncDataCfm.getData(), 0, sleepSyncData.buffer, (sleepSyncData.sendCnt - 1) * 12, 12);
                        byte[] array = mTJRequestManager.getSendPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_DATA_REQ, null);
                        SDKResultListener sleepSyncListener = mListenerManager.getTJSyncResultListener();
                        mTJRequestManager.requestReorderPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_DATA_REQ, array, sleepSyncListener, 3, 1000);
                    } else if (sleepSyncData.sendCnt == sleepSyncData.packetCnt) {
                        if (sleepSyncData.remainDataLen != 0) {
                            // The last chunk copies only remainDataLen bytes, so it stays inside
                            // the buffer. With a total of 30, chunk 3 copies 6 bytes to offset 24.
                            // A remainder of 0 means the last chunk is a full 12 bytes.
                            System.arraycopy(msgSleepSyncDataCfm.getData(), 0, sleepSyncData.buffer, (sleepSyncData.sendCnt - 1) * 12, sleepSyncData.remainDataLen);
                        } else {
                            System.arraycopy(msgSleepSyncDataCfm.getData(), 0, sleepSyncData.buffer, (sleepSyncData.sendCnt - 1) * 12, 12);
                        }

                        GLog.i("SLEEP SYNC COMPLETED!!!");

                        // The complete buffer is now decoded into days of hourly items. hourList
                        // gathers the current day, and the three totals add up that day's minutes
                        // of deep and light values.
                        List<SleepSyncItem> hourList = new ArrayList<>();
                        byte[] sleepData = sleepSyncData.buffer;
                        // A single Calendar walks the whole buffer. A day header sets it to the
                        // header time, and each later pair moves it on to the next whole hour.
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        int totalDeep = 0;
                        int totalLight = 0;
                        int totalTime = 0;

                        // pos steps by 2 because each hour is one deep byte and one light byte. A
                        // header moves pos 6 further inside the body, so the 0xFF byte, its five
                        // date bytes and the first pair are used in one pass. A header at 0 puts
                        // the first pair at 6-7, and the next pass starts at 8.
                        for (int pos = 0; pos < sleepData.length; pos += 2) {
                            SleepSyncItem item = new SleepSyncItem();
                            calendar.set(Calendar.SECOND, 0);
                            long sleepTime;

                            // 0xFF starts a new day: year, month, day, hour, minute follow
                            if ((sleepData[pos] & 0xFF) == 0xFF) {
                                // Before a new day starts, every hour of the finished day gets
                                // that day's totals. setEndSleepTime receives the same totalTime
                                // value as setTotalTime.
                                if (hourList.size() > 0) {
                                    List<SleepSyncItem> dailyList = new ArrayList<>();
                                    for (SleepSyncItem hourItem : hourList) {
                                        hourItem.setEndSleepTime(totalTime);
                                        hourItem.setTotalTime(totalTime);
                                        hourItem.setTotalDeep(totalDeep);
                                        hourItem.setTotalLight(totalLight);
                                        dailyList.add(hourItem);
                                    }
                                    dailySleepSyncList.add(dailyList);
                                    hourList.clear();
                                }

                                // The year is stored as an offset from 2000 and the month counts
                                // from 1, hence month - 1 for Calendar. Bytes 0x18 0x03 0x0F 0x17
                                // 0x1E give 2024-03-15 23:30.
                                int year = (sleepData[pos + 1] & 0xFF) + 2000;
                                int month = (sleepData[pos + 2] & 0xFF);
                                int day = (sleepData[pos + 3] & 0xFF);
                                int hour = (sleepData[pos + 4] & 0xFF);
                                int minute = (sleepData[pos + 5] & 0xFF);
                                pos += 6;

                                calendar.set(year, month - 1, day, hour, minute, 0);
                                // totalTime is not reset along with the other two sums. It is
                                // recomputed from them before any item of the new day is stored.
                                totalDeep = 0;
                                calendar.set(Calendar.MILLISECOND, 0);
                                sleepTime = calendar.getTimeInMillis();
                                GLog.i("start time : " + format.format(sleepTime));
                                totalLight = 0;
                            } else {
                                // A pair with no header is the next hour. The minutes are cleared
                                // and one hour is added, so a day starting at 23:30 has its first
                                // pair at 23:30 and its second at 00:00 the next day, because
                                // Calendar.add carries into the date.
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                calendar.add(Calendar.HOUR_OF_DAY, 1);
                                sleepTime = calendar.getTimeInMillis();
                            }

                            // A header at the very end of the buffer leaves no pair to read, so
                            // the loop stops there. If only one byte remains, reading light
                            // throws, which ends in fail(ERROR).
                            if (pos >= sleepData.length) {
                                break;
                            }

                            int deep = (sleepData[pos] & 0xFF);
                            int light = (sleepData[pos + 1] & 0xFF);

                            // startCal copies the calendar's date, hour and minute with seconds
                            // and milliseconds at zero. The start time is the header time for the
                            // first pair of a day and the whole hour for later pairs.
                            Calendar startCal = Calendar.getInstance();
                            startCal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
                            startCal.set(Calendar.MILLISECOND, 0);
                            item.setStartSleepTime(startCal.getTimeInMillis());
                            item.setSleepTime(sleepTime);

                            Calendar endCal = Calendar.getInstance();
                            endCal.setTimeInMillis(calendar.getTimeInMillis());

                            GLog.i("SLEEP TIME : " + calendar.get(Calendar.YEAR) + "," + (calendar.get(Calendar.MONTH) + 1) + "," + calendar.get(Calendar.DAY_OF_MONTH) + "," + calendar.get(Calendar.HOUR_OF_DAY) + "," + calendar.get(Calendar.MINUTE) + "," + calendar.get(Calendar.SECOND));

                            int endMinutes = endCal.get(Calendar.HOUR_OF_DAY) * 60 + deep + light;
                            endCal.set(Calendar.HOUR_OF_DAY, endMinutes / 60);
                            endCal.set(Calendar.MINUTE, endMinutes % 60);

                            // The current time and the hour (0-23) both come from the calendar's
                            // slot for this pair.
                            item.setCurrentSleepTime(calendar.getTimeInMillis());
                            item.setSleepHour(calendar.get(Calendar.HOUR_OF_DAY));

                            // The totals are running sums for the day, and every hour item gets
                            // them only when the day is flushed. Two hours of 30/20 and 45/10
                            // leave each item with totalDeep 75, totalLight 30 and totalTime 105.
                            totalDeep += deep;
                            totalLight += light;
                            totalTime = totalDeep + totalLight;

                            GLog.i("total : " + totalTime + ",tDeep : " + totalDeep + " ,tLight : " + totalLight + ",deep : " + deep + ",light : " + light);

                            item.setHourDeep(deep);
                            item.setHourLight(light);
                            hourList.add(item);
                        }

                        // The last day has no following header to flush it, so it is closed here.
                        // An empty buffer skips this and sends an empty sleep list.
                        if (hourList.size() > 0) {
                            List<SleepSyncItem> dailyList = new ArrayList<>();
                            for (SleepSyncItem hourItem : hourList) {
                                hourItem.setEndSleepTime(totalTime);
                                hourItem.setTotalTime(totalTime);
                                hourItem.setTotalDeep(totalDeep);
                                hourItem.setTotalLight(totalLight);
                                dailyList.add(hourItem);
                            }
                            dailySleepSyncList.add(dailyList);
                            hourList.clear();
                        }

                        // Sleep is the final stage of this sync. The whole result, with the
                        // activity, PPG and exercise lists from the earlier stages, is delivered
                        // here before the sync data is dropped.
                        sendSyncResult();

                        mTJRequestManager.removeSyncData();
                        mTJRequestThread.beforeCheckRetry();
                        mTJRequestThread.afterCheckRetry();
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_VERSION_CFM: // version cfm
                {
                    Version_Cfm msgVersionCfm = new Version_Cfm(readData);
                    byte status_ver = msgVersionCfm.getStatus();

                    SDKResultListener verListener = mTJRequestManager.getListenerManager().removeTJResultListener();
                    mTJRequestThread.checkRetry();

                    if(status_ver == 0) {
                        byte[] version = msgVersionCfm.getVersion();
                        int type = (msgVersionCfm.getBinaryType() & 0xFF);
                        // new String(byte[]) decodes the version bytes with the platform default
                        // charset.
                        String strVersion = new String(version);
                        // The listener's Object[] payload holds the version text first and the
                        // binary type second. The type is masked to 0-255, so a byte of 0x80 reads
                        // as 128, not -128.
                        Object[] params = {strVersion, type};
                        GLog.i("SW Version = " + strVersion + ", bin_type = " + type);
                        if (verListener != null) {
                            verListener.onResult(TJSyncType.SUCCESS.byIndex(), params);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_VERSION_CFM");
                        if (verListener != null) {
                            verListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_URBAN_GOAL_CFM: // urban goal cfm
                {
                    Urban_Goal_Cfm msgGoalCfm = new Urban_Goal_Cfm(readData);
                    byte status_goal = msgGoalCfm.getStatus();

                    SDKResultListener goalListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if(status_goal == 0) {
                        if (goalListener != null) {
                            goalListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_URBAN_GOAL_CFM");
                        if (goalListener != null) {
                            goalListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_URBAN_SYNC_INFO_CFM: // urban sync info cfm
                {
                    Urban_Sync_Info_Cfm msgUrbanInfoCfm = new Urban_Sync_Info_Cfm(readData);
                    byte status_urban = msgUrbanInfoCfm.getStatus();
                    SDKResultListener urbanInfoListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_urban == 0) {
                        // Step and calories use the same hex round trip as the exercise stop
                        // reply, giving unsigned big-endian values. Distance is divided by 100, so
                        // a raw 250 becomes 2.5. In this switch, only this reply and the version
                        // reply give the listener a payload.
                        int step = Integer.parseInt(Converter.ByteArrayToHexString(msgUrbanInfoCfm.getStep()), 16);
                        int calorie = Integer.parseInt(Converter.ByteArrayToHexString(msgUrbanInfoCfm.getCalories()), 16);
                        float distance = (float) (Integer.parseInt(Converter.ByteArrayToHexString(msgUrbanInfoCfm.getDistance()), 16) / 100.0);

                        GLog.i("step : " + step + " ,distance : " + distance + ",calorie : " + calorie);

                        UrbanInfoItem urbanInfoItem = new UrbanInfoItem();
                        urbanInfoItem.setStep(step);
                        urbanInfoItem.setDistance(distance);
                        urbanInfoItem.setCalories(calorie);
                        urbanInfoItem.setTime();
                        if (urbanInfoListener != null) {
                            urbanInfoListener.onResult(TJSyncType.SUCCESS.byIndex(), urbanInfoItem);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_URBAN_SYNC_INFO_CFM");
                        if (urbanInfoListener != null) {
                            urbanInfoListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_USER_PPG_CFM: // user PPG cfm
                {
                    User_PPG_Cfm userPPGCfm = new User_PPG_Cfm(readData);
                    byte status_ppg = userPPGCfm.getStatus();
                    SDKResultListener userPPGListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_ppg == 0) {
                        if (userPPGListener != null) {
                            userPPGListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_USER_PPG_CFM");
                        if (userPPGListener != null) {
                            userPPGListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_SLEEP_TIME_CFM: // sleep time cfm
                {
                    Sleep_Time_Cfm sleepTimeCfm = new Sleep_Time_Cfm(readData);
                    byte status_slt = sleepTimeCfm.getStatus();
                    SDKResultListener sleepTimeListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_slt == 0) {
                        if (sleepTimeListener != null) {
                            sleepTimeListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_SLEEP_TIME_CFM");
                        if (sleepTimeListener != null) {
                            sleepTimeListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_TILT_CFM: // tilt cfm
                {
                    Tilt_Cfm tiltCfm = new Tilt_Cfm(readData);
                    byte status_tilt = tiltCfm.getStatus();
                    SDKResultListener tiltListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_tilt == 0) {
                        if (tiltListener != null) {
                            tiltListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_TILT_CFM");
                        if (tiltListener != null) {
                            tiltListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_OLED_DISPLAY_CFM: // OLED display cfm
                {
                    OLED_Display_Cfm OLEDCfm = new OLED_Display_Cfm(readData);
                    byte status_oled = OLEDCfm.getStatus();
                    SDKResultListener oledListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_oled == 0) {
                        if (oledListener != null) {
                            oledListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_OLED_DISPLAY_CFM");
                        if (oledListener != null) {
                            oledListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_CALL_CFM: // call cfm
                {
                    Call_Cfm callCfm = new Call_Cfm(readData);
                    byte status_call = callCfm.getStatus();
                    SDKResultListener callListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_call == 0) {
                        if (callListener != null) {
                            callListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_CALL_CFM");
                        if (callListener != null) {
                            callListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_CALL_ACCEPT_CFM: // call accept cfm
                {
                    Call_Accept_Cfm callAcceptCfm = new Call_Accept_Cfm(readData);
                    byte status_call_accept = callAcceptCfm.getStatus();
                    SDKResultListener callAcceptListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_call_accept == 0) {
                        if (callAcceptListener != null) {
                            callAcceptListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_CALL_ACCEPT_CFM");
                        if (callAcceptListener != null) {
                            callAcceptListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_SMS_CFM: // SMS cfm
                {
                    SMS_Cfm smsCfm = new SMS_Cfm(readData);
                    byte status_sms = smsCfm.getStatus();
                    SDKResultListener smsListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_sms == 0) {
                        if (smsListener != null) {
                            smsListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_SMS_CFM");
                        if (smsListener != null) {
                            smsListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_APP_NOTI_CFM: // app notification cfm
                {
                    App_Noti_Cfm appNotiCfm = new App_Noti_Cfm(readData);
                    byte status_app_noti = appNotiCfm.getStatus();
                    SDKResultListener appNotiListener = mTJRequestManager.getListenerManager().removeTJResultListener();

                    mTJRequestThread.checkRetry();

                    if (status_app_noti == 0) {
                        if (appNotiListener != null) {
                            appNotiListener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                    } else {
                        GLog.i("[ERROR]BLE_MSG_APP_NOTI_CFM");
                        if (appNotiListener != null) {
                            appNotiListener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    break;
                }

                case PWB250Const.BLE_OTA_START_CFM: // OTA start cfm
                {
                    GLog.i("BLE_OTA_START_CFM");
                    // OTA replies go to the SDK manager's onOTAStart, onOTAFail and onOTAComplete
                    // instead of a result listener, and no listener is taken here. checkRetry
                    // still runs before the status is used.
                    OTA_Start_Cfm msgOTAStartCfm = new OTA_Start_Cfm(readData);
                    byte ota_start_status = msgOTAStartCfm.getStatus();
                    GLog.i("status = " + ota_start_status);

                    mTJRequestThread.checkRetry();

                    if(ota_start_status == 0) {
                        mSDKManager.onOTAStart();
                    } else {
                        mSDKManager.onOTAFail();
                    }
                    break;
                }

                case PWB250Const.BLE_OTA_DATA_CFM: // OTA data cfm
                {
                    OTA_Data_Cfm msgOTADataCfm = new OTA_Data_Cfm(readData);
                    byte ota_data_status = msgOTADataCfm.getStatus();
                    // otaData is fetched before checkRetry and used below for totalPageNum. The
                    // new page number is written through a second getOTAData() call.
                    OTAData otaData = mTJRequestManager.getOTAData();
                    GLog.i("status = " + ota_data_status);
                    mTJRequestThread.checkRetry();

                    if(ota_data_status == 0) {

                        // The two page-number bytes fill the low half of a four-byte buffer.
                        // ByteBuffer reads big-endian by default, so getInt gives an unsigned
                        // 0-65535 value; bytes 0x01 0x02 give 258.
                        byte[] pageNumBuf = msgOTADataCfm.getPageNum();

                        byte[] intBuf = new byte[4];
                        intBuf[0] = 0x00;
                        intBuf[1] = 0x00;
                        intBuf[2] = pageNumBuf[0];
                        intBuf[3] = pageNumBuf[1];

                        ByteBuffer buffer = ByteBuffer.wrap(intBuf);
                        int pageNum = buffer.getInt();

                        GLog.i("pageNum : " + pageNum);
                        mTJRequestManager.getOTAData().pageNum = pageNum;

                        // While pageNum is below totalPageNum, onOTAStart is posted on the SDK
                        // manager's handler with a 180 ms delay instead of being called directly.
                        // Once pageNum reaches or passes the total, onOTAComplete is called at
                        // once.
                        if(pageNum < otaData.totalPageNum) {

                            mSDKManager.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSDKManager.onOTAStart();
                                }
                            }, 180);

                        } else {
                            GLog.i("WOW OTA COMPLETE........");
                            mSDKManager.onOTAComplete();
                        }
                    } else {
                        mSDKManager.onOTAFail();
                    }
                    break;
                }
                case PWB250Const.SMS_START_CFM: // SMS start cfm
                {
                    SMS_Start_Cfm smsStartCfm = new SMS_Start_Cfm(readData);

                    byte smsStatus = smsStartCfm.getStatus();
                    // On success, the sync data's buffer is the single argument of the first SMS
                    // data request, and checkRetry is not called on this path. The sync data must
                    // already exist, or reading its buffer throws.
                    if(smsStatus == 0) {
                        Object[] objs = new Object[1];
                        objs[0] = mTJRequestManager.getSyncData().buffer;
                        byte[] array = mTJRequestManager.getSendPacket(PWB250Const.SMS_DATA_REQ, objs);
                        mTJRequestManager.requestReorderPacket(PWB250Const.SMS_DATA_REQ, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                    } else {
                        // On failure, checkRetry runs first. The sync listener then gets ERROR,
                        // and only after that is the result listener removed and the sync data
                        // dropped.
                        GLog.i("[ERROR]SMS_START_CFM");
                        mTJRequestThread.checkRetry();
                        mListenerManager.getTJSyncResultListener().onResult(TJSyncType.ERROR.byIndex(), null);
                        mTJRequestManager.getListenerManager().removeTJResultListener();
                        mTJRequestManager.removeSyncData();
                    }
                    break;
                }
                case PWB250Const.SMS_DATA_CFM: // SMS data cfm
                {
                    SMS_Data_Cfm smsDataCfm = new SMS_Data_Cfm(readData);
                    byte sendcnt = smsDataCfm.getSendNum();
                    byte status = smsDataCfm.getStatus();

                    TJSyncCommData smsData = mTJRequestManager.getSyncData();

                    GLog.i("SMS_DATA_CFM : status = " + status + ", sendNum  = " + sendcnt + ", total cnt : " + smsData.packetCnt);

                    GLog.i("smsData.sendCnt = " + smsData.sendCnt);
                    // The band's send number is compared with packetCnt. While it is lower, the
                    // next data request goes out with no arguments. Once it reaches packetCnt, the
                    // sync ends with SUCCESS. The sync data's own sendCnt is only logged here,
                    // never updated.
                    if (status == 0) {
                        if (sendcnt < smsData.packetCnt) {
                            byte[] array = mTJRequestManager.getSendPacket(PWB250Const.SMS_DATA_REQ, null);
                            mTJRequestManager.requestReorderPacket(PWB250Const.SMS_DATA_REQ, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else {
                            // The sync data is dropped first, and the listener is called between
                            // beforeCheckRetry and afterCheckRetry. SMS and SNS transfers end in
                            // this order on success and on failure.
                            mTJRequestManager.removeSyncData();
                            mTJRequestThread.beforeCheckRetry();
                            mListenerManager.getTJSyncResultListener().onResult(TJSyncType.SUCCESS.byIndex(), null);
                            mTJRequestThread.afterCheckRetry();
                        }
                    } else {
                        mTJRequestManager.removeSyncData();
                        mTJRequestThread.beforeCheckRetry();
                        mListenerManager.getTJSyncResultListener().onResult(TJSyncType.FAIL.byIndex(), null);
                        mTJRequestThread.afterCheckRetry();
                    }
                    break;
                }

                // Handles an SNS start the way the SMS start above handles SMS, with
                // BLE_MSG_SNS_DATA_REQ as the chunk request and the same failure order.
                case PWB250Const.BLE_MSG_SNS_START_CFM: // SNS start cfm
                {
                    SNS_Start_Cfm snsStartCfm = new SNS_Start_Cfm(readData);

                    byte snsStatus = snsStartCfm.getStatus();
                    if(snsStatus == 0){
                        Object[] objs = new Object[1];
                        objs[0] = mTJRequestManager.getSyncData().buffer;
                        byte[] array = mTJRequestManager.getSendPacket(PWB250Const.BLE_MSG_SNS_DATA_REQ, objs);
                        mTJRequestManager.requestReorderPacket(PWB250Const.BLE_MSG_SNS_DATA_REQ, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                    } else {
                        GLog.i("[ERROR]BLE_MSG_SNS_START_CFM");
                        mTJRequestThread.checkRetry();
                        mListenerManager.getTJSyncResultListener().onResult(TJSyncType.ERROR.byIndex(), null);
                        mTJRequestManager.getListenerManager().removeTJResultListener();
                        mTJRequestManager.removeSyncData();
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_SNS_DATA_CFM: // SNS data cfm
                {
                    SNS_Data_Cfm snsDataCfm = new SNS_Data_Cfm(readData);
                    byte cnt = snsDataCfm.getSendNum();
                    byte sns_status = snsDataCfm.getStatus();

                    TJSyncCommData snsData = mTJRequestManager.getSyncData();

                    GLog.i("SMS_DATA_CFM : status = " + sns_status + ", sendNum  = " + cnt + ", total cnt : " + snsData.packetCnt);

                    GLog.i("smsData.sendCnt = " + snsData.sendCnt);
                    if (sns_status == 0) {
                        if (cnt < snsData.packetCnt) {
                            byte[] array = mTJRequestManager.getSendPacket(PWB250Const.BLE_MSG_SNS_DATA_REQ, null);
                            mTJRequestManager.requestReorderPacket(PWB250Const.BLE_MSG_SNS_DATA_REQ, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else {
                            mTJRequestManager.removeSyncData();
                            mTJRequestThread.beforeCheckRetry();
                            mListenerManager.getTJSyncResultListener().onResult(TJSyncType.SUCCESS.byIndex(), null);
                            mTJRequestThread.afterCheckRetry();
                        }
                    } else {
                        mTJRequestManager.removeSyncData();
                        mTJRequestThread.beforeCheckRetry();
                        mListenerManager.getTJSyncResultListener().onResult(TJSyncType.FAIL.byIndex(), null);
                        mTJRequestThread.afterCheckRetry();
                    }
                    break;
                }

                case PWB250Const.BLE_MSG_CONNECTION_CFM: // connection cfm
                {
                    // The listener is fetched before the status is read. On success it is called
                    // before the payload fields are decoded, so an exception in the hex parsing
                    // comes after SUCCESS has already been reported.
                    ConnectionPacketCfm connectionCfm = new ConnectionPacketCfm(readData);
                    SDKResultListener disconnectionCb = mTJRequestManager.getListenerManager().removeTJResultListener();
                    byte con_status = connectionCfm.getStatus();
                    GLog.i("status = " + con_status);

                    if(con_status == 0) {
                        if (disconnectionCb != null) {
                            disconnectionCb.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        }
                        int condition = (connectionCfm.getCondition() & 0xff);
                        int sleepIndex = (connectionCfm.getSleep() & 0xff);

                        byte[] sleepTotalArrays = connectionCfm.getTotalSleep();
                        int sleepTotalTime = Integer.parseInt(Converter.ByteArrayToHexString(sleepTotalArrays), 16);

                        //깊은잠 소요시간
                        byte[] sleepDeepArrays = connectionCfm.getDeep();
                        int sleepDeepTime = Integer.parseInt(Converter.ByteArrayToHexString(sleepDeepArrays), 16);

                        //얕은잠 소요시간
                        byte[] sleepLightArrays = connectionCfm.getLight();
                        int sleepLightTime = Integer.parseInt(Converter.ByteArrayToHexString(sleepLightArrays), 16);

                        int recover = (connectionCfm.getRecover() & 0xff);
                        int stress = (connectionCfm.getStress() & 0xff);

                        GLog.i("condition : " + condition + ",sleepIndex : " + sleepIndex + ",sleepTotalTime : " + sleepTotalTime + ",sleepDeepTime : " + sleepDeepTime + ",sleepLightTime : " + sleepLightTime + ",recover : " + recover + ",stress : " + stress);

                    } else {
                        GLog.i("[ERROR]BLE_MSG_CONNECTION_CFM");
                        if (disconnectionCb != null) {
                            disconnectionCb.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                    }
                    // Unlike the confirmations above, checkRetry runs here after the callback and
                    // after the fields are decoded. Condition, sleep, recover and stress values
                    // are only logged.
                    mTJRequestThread.checkRetry();
                    break;
                }
                default:
                    break;
            }
        } else if(packetHeader == 0x41) {
            // Header 0x41 packets are read by index: sub type at 1, status at 3 and, for data
            // replies, the send number at 4. This branch has its own catch, so a packet too short
            // for these reads ends in fail(ERROR) here.
            try {

                byte cmdType = readData[1];
                byte errCode = readData[2];

                switch(cmdType) {
                    // Both call replies share one handler. On success the listener gets the whole
                    // raw packet as its payload; checkRetry runs before the status is used.
                    case PWB250Const.NOTI_SUB_CALL_MSG:
                    case PWB250Const.NOTI_SUB_CALL_ACCEPT_MSG:
                    {
                        byte status = readData[3];
                        GLog.e("status = " + status);

                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();

                        mTJRequestThread.checkRetry();

                        if (listener != null) {
                            if (status == 0) {
                                listener.onResult(TJSyncType.SUCCESS.byIndex(), readData);
                            } else {
                                GLog.i("[ERROR]");
                                listener.onResult(TJSyncType.FAIL.byIndex(), null);
                            }
                        }
                        break;
                    }
                    // A non-zero status ends the SMS transfer with ERROR in the same order as the
                    // 0xAA SMS start. On success, if getSendPacket returns null, no request is
                    // sent and nothing else happens for this reply.
                    case PWB250Const.NOTI_SUB_SMS_START_MSG: // SMS start
                    {
                        byte status = readData[3];
                        GLog.e("status = " + status);

                        if(status == 0) {
                            try {
                                Object[] objs = new Object[1];
                                // NOTI_SUB_SMS_DATA_MSG requests the first SMS data chunk. The
                                // reply is handled below.
                                objs[0] = PWB250Const.NOTI_SUB_SMS_DATA_MSG;
                                byte[] array = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_NOTI_REQ_600, objs);

                                if(array != null)
                                    mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_NOTI_REQ_600, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
                            }
                        }
                        else {
                            GLog.i("[ERROR] NOTI_SUB_SMS_START_MSG");
                            mTJRequestThread.checkRetry();
                            mListenerManager.getTJSyncResultListener().onResult(TJSyncType.ERROR.byIndex(), null);
                            mTJRequestManager.getListenerManager().removeTJResultListener();
                            mTJRequestManager.removeSyncData();
                        }
                        break;
                    }
                    // The send number at index 4 is masked to 0-255. A null sync data makes the
                    // handler ignore the reply. While the number is below packetCnt, another data
                    // request follows. At or above packetCnt the transfer ends with SUCCESS. A
                    // non-zero status ends it with ERROR; its log text names the start message.
                    case PWB250Const.NOTI_SUB_SMS_DATA_MSG: // SMS data
                    {
                        byte status = readData[3];
                        int sendNum = (readData[4] & 0xFF);

                        GLog.e("status = " + status);

                        TJSyncCommData sms = mTJRequestManager.getSyncData();

                        GLog.e("sms = " + sms);

                        if(sms != null) {
                            if (status == 0) {
                                if (sendNum < sms.packetCnt) {
                                    try {
                                        Object[] objs = new Object[1];
                                        objs[0] = PWB250Const.NOTI_SUB_SMS_DATA_MSG;
                                        byte[] array = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_NOTI_REQ_600, objs);

                                        if (array != null)
                                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_NOTI_REQ_600, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
                                    }
                                } else {
                                    mTJRequestManager.removeSyncData();
                                    mTJRequestThread.beforeCheckRetry();
                                    mListenerManager.getTJSyncResultListener().onResult(TJSyncType.SUCCESS.byIndex(), null);
                                    mTJRequestThread.afterCheckRetry();
                                }
                            } else {
                                GLog.i("[ERROR] NOTI_SUB_SMS_START_MSG");
                                mTJRequestThread.checkRetry();
                                mListenerManager.getTJSyncResultListener().onResult(TJSyncType.ERROR.byIndex(), null);
                                mTJRequestManager.getListenerManager().removeTJResultListener();
                                mTJRequestManager.removeSyncData();
                            }
                        }
                        break;
                    }
                    // SNS start and data replies under this header follow the SMS handling above
                    // step for step, with the SNS sub types as the request argument. The data
                    // handler's error log also names the SMS start message.
                    case PWB250Const.NOTI_SUB_SNS_START_MSG: // SNS start
                    {
                        byte status = readData[3];
                        GLog.e("status = " + status);

                        if(status == 0) {
                            try {
                                Object[] objs = new Object[1];
                                // NOTI_SUB_SNS_DATA_MSG requests the first SNS data chunk. The
                                // reply is handled below.
                                objs[0] = PWB250Const.NOTI_SUB_SNS_DATA_MSG;
                                byte[] array = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_NOTI_REQ_600, objs);

                                if(array != null)
                                    mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_NOTI_REQ_600, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
                            }
                        }
                        else {
                            GLog.i("[ERROR] NOTI_SUB_SNS_START_MSG");
                            mTJRequestThread.checkRetry();
                            mListenerManager.getTJSyncResultListener().onResult(TJSyncType.ERROR.byIndex(), null);
                            mTJRequestManager.getListenerManager().removeTJResultListener();
                            mTJRequestManager.removeSyncData();
                        }
                        break;
                    }
                    case PWB250Const.NOTI_SUB_SNS_DATA_MSG: // SNS data
                    {
                        byte status = readData[3];
                        int sendNum = (readData[4] & 0xFF);

                        GLog.e("status = " + status);

                        TJSyncCommData sms = mTJRequestManager.getSyncData();

                        GLog.e("sns = " + sms);

                        if(sms != null) {
                            if (status == 0) {
                                if (sendNum < sms.packetCnt) {
                                    try {
                                        Object[] objs = new Object[1];
                                        objs[0] = PWB250Const.NOTI_SUB_SNS_DATA_MSG;
                                        byte[] array = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_NOTI_REQ_600, objs);

                                        if (array != null)
                                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_NOTI_REQ_600, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
                                    }
                                } else {
                                    mTJRequestManager.removeSyncData();
                                    mTJRequestThread.beforeCheckRetry();
                                    mListenerManager.getTJSyncResultListener().onResult(TJSyncType.SUCCESS.byIndex(), null);
                                    mTJRequestThread.afterCheckRetry();
                                }
                            } else {
                                GLog.i("[ERROR] NOTI_SUB_SMS_START_MSG");
                                mTJRequestThread.checkRetry();
                                mListenerManager.getTJSyncResultListener().onResult(TJSyncType.ERROR.byIndex(), null);
                                mTJRequestManager.getListenerManager().removeTJResultListener();
                                mTJRequestManager.removeSyncData();
                            }
                        }
                        break;
                    }
                    default:
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
            }
        } else if (packetHeader == 0x21) {
            try {
                // Headers 0x21 and 0x11 both carry lap and time replies under sub types 3 and 4
                // and decode them the same way. Any exception in this branch is caught locally and
                // reported as fail(ERROR).
                byte subMsgType = readData[1];
                byte mssTimeOut = readData[2];
                switch (subMsgType) {
                    case 4: // exercise data time
                    {
                        // Masking and casting back to byte leaves the status unchanged.
                        byte status = (byte) (readData[3] & 0xFF);
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();
                        mTJRequestThread.checkRetry();
                        if (status == 0) {
                            // The fields are big-endian 16-bit values at fixed offsets: step at
                            // 4-5, distance at 6-7, calories at 8-9, speed at 10-11 and time at
                            // 12-13. Distance and speed are divided by 100, so 0x04 0xD2 gives
                            // 12.34. The values are only logged, and the listener gets SUCCESS
                            // with no payload.
                            int step = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);
                            float distance = (float) ((((readData[6] & 0xFF) << 8) | (readData[7] & 0xFF)) / 100.0);
                            int calories = ((readData[8] & 0xFF) << 8) | (readData[9] & 0xFF);
                            float speed = (float) ((((readData[10] & 0xFF) << 8) | (readData[11] & 0xFF)) / 100.0);
                            int doNgTime = ((readData[12] & 0xFF) << 8) | (readData[13] & 0xFF);

                            GLog.i("step = " + step + ", distance = " + distance + ", calories = " + calories + ", speed = " + speed + ", time = " + doNgTime);
                            listener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        } else {
                            GLog.i("[ERROR]");
                            listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                        break;
                    }
                    // A lap reply gives the whole packet to the listener on success. checkRetry
                    // runs before the status is checked.
                    case 3: // exercise data lap
                    {
                        byte status = readData[3];
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();
                        GLog.e("status = " + status);

                        mTJRequestThread.checkRetry();

                        if (status == 0) {
                            listener.onResult(TJSyncType.SUCCESS.byIndex(), readData);
                        } else {
                            GLog.i("[ERROR]");
                            listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }

                        break;
                    }

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
            }
        } else if (packetHeader == 0x11) {
            // Header 0x11 handles the same lap and time replies as header 0x21, plus urban info
            // and the sleep DB transfer. As with the other byte-indexed headers, exceptions are
            // caught here and reported as fail(ERROR).
            try {
                byte subMsgType = readData[1];
                byte mssTimeOut = readData[2];
                switch (subMsgType) {
                    case 3: // exercise data lap
                    {
                        byte status = readData[3];
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();
                        GLog.e("status = " + status);

                        mTJRequestThread.checkRetry();

                        if (status == 0) {
                            listener.onResult(TJSyncType.SUCCESS.byIndex(), readData);
                        } else {
                            GLog.i("[ERROR]");
                            listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                        break;
                    }
                    case 4: // exercise data time
                    {
                        byte status = (byte) (readData[3] & 0xFF);
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();
                        mTJRequestThread.checkRetry();
                        if (status == 0) {
                            int step = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);
                            float distance = (float) ((((readData[6] & 0xFF) << 8) | (readData[7] & 0xFF)) / 100.0);
                            int calories = ((readData[8] & 0xFF) << 8) | (readData[9] & 0xFF);
                            float speed = (float) ((((readData[10] & 0xFF) << 8) | (readData[11] & 0xFF)) / 100.0);
                            int doNgTime = ((readData[12] & 0xFF) << 8) | (readData[13] & 0xFF);

                            GLog.i("step = " + step + ", distance = " + distance + ", calories = " + calories + ", speed = " + speed + ", time = " + doNgTime);
                            listener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        } else {
                            GLog.i("[ERROR]");
                            listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                        break;
                    }
                    case PWB250Const.URBAN_SUB_SYNC_INFO_MSG: // urban sync info
                    {
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();
                        mTJRequestThread.checkRetry();
                        if ((byte) (readData[3] & 0xFF) == 0) {
                            int step = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);
                            // These are the same fields as the 0xAA urban info reply, read
                            // directly as big-endian 16-bit values instead of through a hex
                            // string. Bytes 0x01 0xF4 (500) give a distance of 5.0.
                            float distance = (((readData[6] & 0xFF) << 8) | (readData[7] & 0xFF)) / 100.0F;
                            int calorie = ((readData[8] & 0xFF) << 8) | (readData[9] & 0xFF);

                            GLog.d("step : " + step + " ,distance : " + distance + ",calorie : " + calorie);

                            UrbanInfoItem urbanInfoItem = new UrbanInfoItem();
                            urbanInfoItem.setStep(step);
                            urbanInfoItem.setDistance(distance);
                            urbanInfoItem.setCalories(calorie);
                            urbanInfoItem.setTime();
                            listener.onResult(TJSyncType.SUCCESS.byIndex(), urbanInfoItem);
                        } else {
                            GLog.i("[ERROR]URBAN_SUB_SYNC_INFO_MSG");
                            listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }
                        break;
                    }
                    case PWB250Const.URBAN_SUB_SLEEP_DB_START_MSG: // sleep DB start
                    {
                        // The sleep list is cleared whatever the status. A failing status still
                        // ends the whole sync through sendSyncResult, delivering the lists already
                        // collected with an empty sleep list.
                        byte status = (byte) (readData[3] & 0xFF);
                        dailySleepSyncList.clear();
                        if (status == 0) {
                            // Unlike the 0xAA sleep start, the length is read straight from bytes
                            // 4-5, and the packet count is a single unsigned byte at 6.
                            int totalDataLen = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);
                            int packetCnt = (readData[6] & 0xFF);

                            // A total of 6 is logged as empty sleep data. The sync ends before
                            // getSyncData is read, so an empty reply never reaches the cast below.
                            if (totalDataLen == 6) {
                                GLog.i("[ERROR]URBAN_SUB_SLEEP_DB_START_MSG, sleep data is empty ");

                                sendSyncResult();

                                mTJRequestManager.removeSyncData();
                                mTJRequestThread.beforeCheckRetry();
                                mTJRequestThread.afterCheckRetry();
                            } else {
                                TJSyncSleepData sleepSyncData = (TJSyncSleepData) mTJRequestManager.getSyncData();

                                GLog.i("sleepSyncData : " + sleepSyncData);

                                // The chunk setup matches the 0xAA sleep path: 12 bytes per chunk,
                                // remainDataLen = totalDataLen % 12, and a buffer the size of the
                                // total. A total of 50 gives 5 chunks, the last of 2 bytes.
                                sleepSyncData.totalDataLen = totalDataLen;
                                sleepSyncData.packetCnt = packetCnt;
                                sleepSyncData.remainDataLen = sleepSyncData.totalDataLen % 12;
                                sleepSyncData.sendCnt = 0;
                                sleepSyncData.buffer = new byte[sleepSyncData.totalDataLen];

                                GLog.i("PaketCnt = " + sleepSyncData.packetCnt + ", TotalDataLen = " + sleepSyncData.totalDataLen + ", RemindDataLen = " + sleepSyncData.remainDataLen + ", sleepTotalTime = " + sleepSyncData.totalTime + ", sleepTotalDeepTime = " + sleepSyncData.totalDeepTime + ", sleepTotalLightTime = " + sleepSyncData.totalLightTime);

                                Object[] items = new Object[1];
                                items[0] = PWB250Const.URBAN_SUB_SLEEP_DB_DATA_MSG;
                                // URBAN_SUB_SLEEP_DB_DATA_MSG asks for the next sleep chunk. Its
                                // reply is handled here.
                                byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ_600, items);
                                mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ_600, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            }
                        } else {
                            GLog.i("[ERROR]URBAN_SUB_SLEEP_DB_START_MSG, status is failed ");

                            sendSyncResult();

                            mTJRequestManager.removeSyncData();
                            mTJRequestThread.beforeCheckRetry();
                            mTJRequestThread.afterCheckRetry();
                        }
                        break;
                    }
                    case PWB250Const.URBAN_SUB_SLEEP_DB_DATA_MSG: // sleep DB data
                    {
                        GLog.i("BLE_MSG_URBAN_SLEEP_SYNC_DATA_CFM");
                        byte status = (byte) (readData[3] & 0xFF);
                        // The chunk number at index 4 is read as unsigned before the status check.
                        // A failing status ignores it and ends the sync with the lists collected
                        // so far.
                        int sendNum = (readData[4] & 0xFF);

                        if (status == 0) {
                            TJSyncSleepData sleepSyncData = (TJSyncSleepData) mTJRequestManager.getSyncData();
                            sleepSyncData.sendCnt = sendNum;

                            GLog.i("URBAN_SUB_SLEEP_DB_DATA_MSG  [" + sleepSyncData.sendCnt + " / " + sleepSyncData.packetCnt + " ]");

                            if (sleepSyncData.sendCnt < sleepSyncData.packetCnt) {
                                // Chunk data starts at index 5. copyOfRange(readData, 5, 17)
                                // always yields 12 bytes and pads with zeros when the packet is
                                // shorter, so a short packet does not throw here. Chunk n lands at
                                // offset (n - 1) * 12.
                                System.arraycopy(Arrays.copyOfRange(readData, 5, 17), 0, sleepSyncData.buffer, (sleepSyncData.sendCnt - 1) * 12, 12);
                                Object[] items = new Object[1];
                                items[0] = PWB250Const.URBAN_SUB_SLEEP_DB_DATA_MSG;
                                byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ_600, items);
                                mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ_600, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } else if (sleepSyncData.sendCnt == sleepSyncData.packetCnt) {
                                // In the last chunk, only remainDataLen bytes are taken when it is
                                // non-zero. With a total of 30 and 3 chunks, readData[5..10] goes
                                // to buffer offset 24.
                                if (sleepSyncData.remainDataLen == 0) {
                                    System.arraycopy(Arrays.copyOfRange(readData, 5, 17), 0, sleepSyncData.buffer, (sleepSyncData.sendCnt - 1) * 12, 12);
                                } else {
                                    System.arraycopy(Arrays.copyOfRange(readData, 5, sleepSyncData.remainDataLen + 5), 0, sleepSyncData.buffer, (sleepSyncData.sendCnt - 1) * 12, sleepSyncData.remainDataLen);
                                }

                                GLog.i("SLEEP SYNC COMPLETED!!!");

                                // The buffer is decoded as in the 0xAA sleep path: a 0xFF header
                                // with five date bytes starts a day, and each two-byte pair after
                                // it is one hour of deep and light values. Here the date fields
                                // are kept in locals only so they can be logged.
                                List<SleepSyncItem> hourList = new ArrayList<>();
                                byte[] sleepData = sleepSyncData.buffer;
                                Calendar calendar = Calendar.getInstance();

                                int totalLight = 0;
                                int totalTime = 0;
                                int totalDeep = 0;
                                int year = 0;
                                int month = 0;
                                int day = 0;
                                int hour = 0;
                                int minute = 0;

                                for (int pos = 0; pos < sleepData.length; pos += 2) {
                                    SleepSyncItem item = new SleepSyncItem();
                                    calendar.set(Calendar.SECOND, 0);
                                    long sleepTime;

                                    // 0xFF starts a new day: year, month, day, hour, minute follow
                                    if ((sleepData[pos] & 0xFF) == 0xFF) {
                                        if (hourList.size() > 0) {
                                            List<SleepSyncItem> dailyList = new ArrayList<>();
                                            for (SleepSyncItem hourItem : hourList) {
                                                hourItem.setEndSleepTime(totalTime);
                                                hourItem.setTotalTime(totalTime);
                                                hourItem.setTotalDeep(totalDeep);
                                                hourItem.setTotalLight(totalLight);
                                                dailyList.add(hourItem);
                                            }
                                            dailySleepSyncList.add(dailyList);
                                            hourList.clear();
                                        }

                                        year = (sleepData[pos + 1] & 0xFF) + 2000;
                                        month = (sleepData[pos + 2] & 0xFF);
                                        day = (sleepData[pos + 3] & 0xFF);
                                        hour = (sleepData[pos + 4] & 0xFF);
                                        minute = (sleepData[pos + 5] & 0xFF);
                                        pos += 6;

                                        GLog.e("start time : " + year + "," + month + "," + day + "," + hour + "," + minute);

                                        calendar.set(year, month - 1, day, hour, minute, 0);
                                        calendar.set(Calendar.MILLISECOND, 0);
                                        sleepTime = calendar.getTimeInMillis();
                                        // All three totals, totalTime included, are reset at each
                                        // day header. This gives the same per-day sums as the 0xAA
                                        // path.
                                        totalLight = 0;
                                        totalTime = 0;
                                        totalDeep = 0;
                                    } else {
                                        calendar.set(Calendar.MINUTE, 0);
                                        calendar.set(Calendar.MILLISECOND, 0);
                                        calendar.add(Calendar.HOUR_OF_DAY, 1);
                                        sleepTime = calendar.getTimeInMillis();
                                    }

                                    if (pos >= sleepData.length) {
                                        break;
                                    }

                                    int deep = (sleepData[pos] & 0xFF);
                                    int light = (sleepData[pos + 1] & 0xFF);

                                    Calendar startCal = Calendar.getInstance();
                                    GLog.e("year = " + year + ", month = " + month + ", day = " + day + ", hour = " + hour + ", minute = " + minute);
                                    startCal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
                                    startCal.set(Calendar.MILLISECOND, 0);
                                    item.setStartSleepTime(startCal.getTimeInMillis());
                                    item.setSleepTime(sleepTime);

                                    Calendar endCal = Calendar.getInstance();
                                    endCal.setTimeInMillis(calendar.getTimeInMillis());

                                    GLog.e("SLEEP TIME : " + calendar.get(Calendar.YEAR) + "," + (calendar.get(Calendar.MONTH) + 1) + "," + calendar.get(Calendar.DAY_OF_MONTH) + "," + calendar.get(Calendar.HOUR_OF_DAY) + "," + calendar.get(Calendar.MINUTE) + "," + calendar.get(Calendar.SECOND));

                                    int endMinutes = endCal.get(Calendar.HOUR_OF_DAY) * 60 + deep + light;
                                    int endSleepTimeHour = endMinutes / 60;
                                    int endSleepTimeMin = endMinutes % 60;
                                    GLog.d("endSleepTimeHour : " + endSleepTimeHour + ",endSleepTimeMin : " + endSleepTimeMin);
                                    endCal.set(Calendar.HOUR_OF_DAY, endSleepTimeHour);
                                    endCal.set(Calendar.MINUTE, endSleepTimeMin);

                                    item.setCurrentSleepTime(calendar.getTimeInMillis());
                                    item.setSleepHour(calendar.get(Calendar.HOUR_OF_DAY));

                                    totalDeep += deep;
                                    totalLight += light;
                                    totalTime = totalDeep + totalLight;

                                    GLog.e("total : " + totalTime + ",tDeep : " + totalDeep + " ,tLight : " + totalLight + ",deep : " + deep + ",light : " + light);

                                    item.setHourDeep(deep);
                                    item.setHourLight(light);
                                    hourList.add(item);
                                }

                                if (hourList.size() > 0) {
                                    List<SleepSyncItem> dailyList = new ArrayList<>();
                                    for (SleepSyncItem hourItem : hourList) {
                                        hourItem.setEndSleepTime(totalTime);
                                        hourItem.setTotalTime(totalTime);
                                        hourItem.setTotalDeep(totalDeep);
                                        hourItem.setTotalLight(totalLight);
                                        dailyList.add(hourItem);
                                    }
                                    dailySleepSyncList.add(dailyList);
                                    hourList.clear();
                                }

                                sendSyncResult();

                                mTJRequestManager.removeSyncData();
                                mTJRequestThread.beforeCheckRetry();
                                mTJRequestThread.afterCheckRetry();
                            }
                        } else {
                            sendSyncResult();

                            mTJRequestManager.removeSyncData();
                            mTJRequestThread.beforeCheckRetry();
                            mTJRequestThread.afterCheckRetry();
                        }
                        break;
                    }

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
            }
        } else if (packetHeader == 0xBB) {
            try {
                // Header 0xBB carries setting, device information and connection replies, and the
                // activity, PPG, exercise and exercise PPG stages of the sync.
                byte subMsgType = readData[1];
                byte mssTimeOut = readData[2];
                switch (subMsgType) {
                    // RTC, user profile and connection replies share one handler. It passes the
                    // raw packet on success; a null listener is skipped either way.
                    case PWB250Const.TJ_SUB_RTC_MSG:
                    case PWB250Const.TJ_SUB_USER_PROFILE_MSG:
                    case PWB250Const.TJ_SUB_CONNECTION_MSG:
                    {
                        byte status = readData[3];
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();
                        GLog.e("status = " + status);

                        mTJRequestThread.checkRetry();

                        if (status == 0) {
                            if (listener != null)
                                listener.onResult(TJSyncType.SUCCESS.byIndex(), readData);
                        } else {
                            GLog.i("[ERROR]");
                            if (listener != null)
                                listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }

                        break;
                    }

                    case PWB250Const.TJ_SUB_MSG_SETTING_SET_MSG: // setting set
                    {
                        byte status = readData[3];
                        GLog.i("TJ_SUB_MSG_SETTING_SET_MSG(" + status + ")");
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();

                        mTJRequestThread.checkRetry();

                        if (status == 0) {
                            if (listener != null)
                                listener.onResult(TJSyncType.SUCCESS.byIndex(), null);
                        } else {
                            GLog.i("[ERROR]TJ_SUB_MSG_SETTING_SET_MSG");
                            if (listener != null)
                                listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }

                        break;
                    }

                    // The settings layout depends on the band. Where isOverBmhc2 is true,
                    // Setting_Set_Cfm2 parses the packet; otherwise Setting_Set_Cfm does. The
                    // listener receives whatever getItem returns. checkRetry runs before either
                    // parser is built.
                    case PWB250Const.TJ_SUB_MSG_SETTING_GET_MSG: // setting get
                    {
                        byte status = readData[3];
                        TJBandType bandType = mSDKManager.getBandType();
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();

                        mTJRequestThread.checkRetry();

                        if (status == 0) {
                            if (TJBandType.isOverBmhc2(bandType)) {
                                Setting_Set_Cfm2 settingCfm2 = new Setting_Set_Cfm2(readData);
                                if (listener != null)
                                    listener.onResult(TJSyncType.SUCCESS.byIndex(), settingCfm2.getItem());
                            } else {
                                Setting_Set_Cfm settingCfm = new Setting_Set_Cfm(readData);
                                if (listener != null)
                                    listener.onResult(TJSyncType.SUCCESS.byIndex(), settingCfm.getItem());
                            }
                        } else {
                            GLog.i("[ERROR]TJ_SUB_MSG_SETTING_SET_MSG");
                            if (listener != null)
                                listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }

                        break;
                    }

                    // Model name, version and serial number replies give the raw packet to the
                    // listener, which does its own decoding.
                    case PWB250Const.TJ_SUB_MODEL_NAME_MSG:
                    case PWB250Const.TJ_SUB_VERSION_INFO_MSG:
                    case PWB250Const.TJ_SUB_SN_INFO_MSG: // device info
                    {
                        byte status = readData[3];
                        SDKResultListener listener = mTJRequestManager.getListenerManager().removeTJResultListener();

                        mTJRequestThread.checkRetry();

                        if (status == 0) {
                            if (listener != null)
                                listener.onResult(TJSyncType.SUCCESS.byIndex(), readData);
                        } else {
                            GLog.i("[ERROR]Device info");
                            if (listener != null)
                                listener.onResult(TJSyncType.FAIL.byIndex(), null);
                        }

                        break;
                    }

                    // Starts the activity stage. actSyncList is cleared and mActData is taken from
                    // the request manager before the status is checked. Status 0 sets up the
                    // buffer and asks for the first chunk, and status 1 skips to PPG start. Any
                    // other status sends no request, so the chain stops here.
                    case PWB250Const.TJ_SUB_ACT_START_MSG: // activity data start
                    {
                        byte status = readData[3];
                        actSyncList.clear();

                        mActData = mTJRequestManager.getSyncData();

                        GLog.i("TJ_SUB_ACT_START_MSG(" + status + ")");
                        if (status == 0) {
                            // Bytes 0x00 0x30 at 4-5 give a total of 48; with a packet count of 4,
                            // that is four full 12-byte chunks and remainDataLen 0.
                            mActData.totalDataLen = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);
                            mActData.packetCnt = (readData[6] & 0xFF);
                            mActData.remainDataLen = mActData.totalDataLen % 12;
                            mActData.sendCnt = 0;
                            mActData.buffer = new byte[mActData.totalDataLen];

                            // Bytes 7-11 give the time of the newest record, as a year from 2000,
                            // a month from 1, then day, hour and minute. This time is kept in
                            // latestTime for stamping records.
                            int year = 2000 + (readData[7] & 0xFF);
                            int month = (readData[8] & 0xFF);
                            int day = (readData[9] & 0xFF);
                            int hour = (readData[10] & 0xFF);
                            int minute = (readData[11] & 0xFF);

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, month - 1, day, hour, minute);
                            calendar.set(Calendar.MILLISECOND, 0);
                            mActData.latestTime = calendar.getTimeInMillis();
                            GLog.i("packetCnt = " + mActData.packetCnt + ", totalDataLen = " + mActData.totalDataLen + ", remainDataLen = " + mActData.remainDataLen);
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_ACT_DATA_MSG;
                            // TJ_SUB_ACT_DATA_MSG asks for the next activity chunk. Its reply is
                            // handled here.
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);

                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else if (status == 1) {
                            // With status 1 the activity stage is skipped. actSyncList stays
                            // empty, the sync data is dropped, and PPG start is requested.
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_PPG_START_MSG;
                            mTJRequestManager.removeSyncData();
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);
                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        }
                        break;
                    }

                    // Each data reply sends REFRESH_TIME_OUT to the sync listener before anything
                    // is copied. The chunk numbering and offsets match the sleep transfers.
                    case PWB250Const.TJ_SUB_ACT_DATA_MSG: // activity data
                    {
                        GLog.i("TJ_SUB_ACT_DATA_MSG(" + readData[3] + ")");
                        // mActData is only set by the activity start. A data packet with no prior
                        // start throws NullPointerException and ends in fail(ERROR).
                        mActData.sendCnt = (readData[4] & 0xFF);
                        mListenerManager.getTJSyncResultListener().onResult(TJSyncType.REFRESH_TIME_OUT.byIndex(), null);
                        // Chunks before the last copy 12 bytes and request the next one. The last
                        // copies remainDataLen bytes, or 12 when that is 0, and then the whole
                        // buffer is decoded. A chunk number above packetCnt is ignored with no
                        // further request.
                        if (mActData.sendCnt < mActData.packetCnt) {
                            System.arraycopy(Arrays.copyOfRange(readData, 5, 17), 0, mActData.buffer, (mActData.sendCnt - 1) * 12, 12);
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_ACT_DATA_MSG;
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);
                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else if (mActData.sendCnt == mActData.packetCnt) {
                            if (mActData.remainDataLen != 0) {
                                System.arraycopy(Arrays.copyOfRange(readData, 5, 5 + mActData.remainDataLen), 0, mActData.buffer, (mActData.sendCnt - 1) * 12, mActData.remainDataLen);
                            } else {
                                System.arraycopy(Arrays.copyOfRange(readData, 5, 17), 0, mActData.buffer, (mActData.sendCnt - 1) * 12, 12);
                            }

                            // A record is 16 bytes, or 17 where isOverBmhc2 is true for the band.
                            // Dividing the buffer length by this size gives the record count, so a
                            // 50-byte buffer holds three 16-byte records. Its two leftover bytes
                            // at the front are never read, because decoding works back from the
                            // end.
                            int rawDataLen = 16;
                            TJBandType bandType = mSDKManager.getBandType();
                            if (TJBandType.isOverBmhc2(bandType)) {
                                rawDataLen = 17;
                            }

                            byte[] actData = mActData.buffer;

                            int maxIdx = actData.length - 1;

                            int totalNumActSyncOneDay = actData.length / rawDataLen;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(mActData.latestTime);
                            calendar.set(Calendar.MILLISECOND, 0);

                            // records are read from the newest (end of buffer) backwards, one per hour
                            for (int i = 0; i < totalNumActSyncOneDay; i++) {
                                // pos is one byte before a record's first byte, so pos + 1 is that
                                // record's offset 0. For a 48-byte buffer of 16-byte records, i =
                                // 0 gives pos 31 and reads bytes 32-47, the newest record.
                                int pos = (maxIdx - (rawDataLen * (i + 1)));

                                int stepCount, sensitivity;

                                // 2byte
                                stepCount = ((mActData.buffer[pos + 1] & 0xFF) << 8) | (actData[pos + 2] & 0xFF);

                                // A 16-byte record holds step at offsets 0-1, sensitivity at 2-3,
                                // calories, distance, time and data4 at 4-11, temperature at 12-13 and battery at 14-15.
                                // In the 17-byte record, sensitivity takes 3 bytes and every later
                                // field moves one byte on. The pos += 6 or pos += 5 below leaves
                                // pos at the calories offset for each layout.
                                if (TJBandType.isOverBmhc2(bandType)) {
                                    // 3byte
                                    sensitivity = ((mActData.buffer[pos + 3] & 0xFF) << 16) | ((mActData.buffer[pos + 4] & 0xFF) << 8) | (actData[pos + 5] & 0xFF);
                                    pos += 6;
                                } else {
                                    // 2byte
                                    sensitivity = ((mActData.buffer[pos + 3] & 0xFF) << 8) | (actData[pos + 4] & 0xFF);
                                    pos += 5;
                                }

                                int calories = ((mActData.buffer[pos] & 0xFF) << 8) | (actData[pos + 1] & 0xFF);
                                int distance = ((mActData.buffer[pos + 2] & 0xFF) << 8) | (actData[pos + 3] & 0xFF);
                                int time = ((mActData.buffer[pos + 4] & 0xFF) << 8) | (actData[pos + 5] & 0xFF);
                                int data4 = ((mActData.buffer[pos + 6] & 0xFF) << 8) | (actData[pos + 7] & 0xFF);

                                // Temperature and battery are 16-bit values divided by 10 in
                                // integer arithmetic. 0x01 0x2C (300) gives 30, and 305 also gives
                                // 30.
                                int temperature = (((mActData.buffer[pos + 8] & 0xFF) << 8) | (actData[pos + 9] & 0xFF)) / 10;
                                int battery = (((mActData.buffer[pos + 10] & 0xFF) << 8) | (actData[pos + 11] & 0xFF)) / 10;
                                // The newest record is stamped with latestTime. The calendar then
                                // moves to minute 59, second 59 and back one hour per record. A
                                // latestTime of 14:20 stamps the records 14:20, 13:59:59, 12:59:59
                                // and so on.
                                TjSyncActItem item = new TjSyncActItem(calendar.getTimeInMillis(), stepCount, sensitivity, calories, distance, time, data4, temperature, battery);
                                actSyncList.add(item);

                                // The move to minute 59 happens only after the first record, so
                                // later records fall at the end of each earlier hour.
                                if (i == 0) {
                                    calendar.set(Calendar.MINUTE, 59);
                                    calendar.set(Calendar.SECOND, 59);
                                }
                                calendar.add(Calendar.HOUR_OF_DAY, -1);

                            }

                            // sort active data
                            Collections.reverse(actSyncList);

                            // Activity done, so request PPG start next in the same
                            // sync chain.
                            Object[] items = new Object[1];
                            // At every stage change in this branch, removeSyncData runs before the
                            // next stage's request is built. The next start reply reads
                            // getSyncData again.
                            items[0] = PWB250Const.TJ_SUB_PPG_START_MSG;
                            mTJRequestManager.removeSyncData();
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);
                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        }

                        break;
                    }

                    case PWB250Const.TJ_SUB_PPG_START_MSG: // PPG start
                    {
                        // mPPGData is taken before the status check. Status 0 creates a fresh day
                        // item, sets up the buffer and latestTime, and asks for the first PPG
                        // chunk. Status 1 clears the PPG list and moves on to exercise start. Any
                        // other status sends no request and leaves the list as it was.
                        mPPGData = mTJRequestManager.getSyncData();

                        byte status = readData[3];
                        GLog.i("TJ_SUB_PPG_START_MSG(" + status + ")");
                        if (status == 0) {
                            ppgSyncItemList.clear();
                            ppgSyncItem = new TJSyncPpgArrayItem();

                            // The setup is the same as for activity: 16-bit total at 4-5, packet
                            // count at 6, 12-byte chunks, and the newest sample time from bytes
                            // 7-11.
                            mPPGData.totalDataLen = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);
                            mPPGData.packetCnt = (readData[6] & 0xFF);
                            mPPGData.remainDataLen = mPPGData.totalDataLen % 12;
                            mPPGData.sendCnt = 0;
                            mPPGData.buffer = new byte[mPPGData.totalDataLen];

                            GLog.i("packetCnt = " + mPPGData.packetCnt + ", totalDataLen = " + mPPGData.totalDataLen + ", remainDataLen = " + mPPGData.remainDataLen);

                            int year = 2000 + (readData[7] & 0xFF);
                            int month = (readData[8] & 0xFF);
                            int day = (readData[9] & 0xFF);
                            int hour = (readData[10] & 0xFF);
                            int minute = (readData[11] & 0xFF);

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, month - 1, day, hour, minute);
                            calendar.set(Calendar.MILLISECOND, 0);

                            mPPGData.latestTime = calendar.getTimeInMillis();
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_PPG_DATA_MSG;
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);

                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else if (status == 1) {
                            ppgSyncItemList.clear();
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_EXERCISE_START_MSG;
                            mTJRequestManager.removeSyncData();
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);

                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        }
                        break;
                    }

                    case PWB250Const.TJ_SUB_PPG_DATA_MSG: // PPG data
                    {
                        GLog.i("TJ_SUB_PPG_DATA_MSG(" + readData[3] + ")");
                        // mPPGData is only set by the PPG start, so a data packet must follow a PPG
                        // start.
                        mPPGData.sendCnt = (readData[4] & 0xFF);

                        mListenerManager.getTJSyncResultListener().onResult(TJSyncType.REFRESH_TIME_OUT.byIndex(), null);


                        // Chunk handling matches the activity data above. REFRESH_TIME_OUT has
                        // already been sent by the time the chunk number is compared.
                        if (mPPGData.sendCnt < mPPGData.packetCnt) {
                            System.arraycopy(Arrays.copyOfRange(readData, 5, 17), 0, mPPGData.buffer, (mPPGData.sendCnt - 1) * 12, 12);
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_PPG_DATA_MSG;
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);
                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else if (mPPGData.sendCnt == mPPGData.packetCnt) {
                            GLog.i("packet size = " + readData.length);


                            if (mPPGData.remainDataLen != 0) {
                                System.arraycopy(Arrays.copyOfRange(readData, 5, 5 + mPPGData.remainDataLen), 0, mPPGData.buffer, (mPPGData.sendCnt - 1) * 12, mPPGData.remainDataLen);
                            } else {
                                System.arraycopy(Arrays.copyOfRange(readData, 5, 17), 0, mPPGData.buffer, (mPPGData.sendCnt - 1) * 12, 12);
                            }

                            // Each byte of the finished buffer is one heart-rate value. The
                            // decoding walks from the last byte to the first.
                            byte[] ppgData = mPPGData.buffer;
                            int maxIdx = ppgData.length - 1;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(mPPGData.latestTime);
                            calendar.set(Calendar.MILLISECOND, 0);
                            calendar.set(Calendar.SECOND, 0);

                            // latestTime is rounded down to a five-minute mark and then moved back
                            // one second. 14:23 becomes 14:20:00 and then 14:19:59.
                            int minute = calendar.get(Calendar.MINUTE);
                            calendar.set(Calendar.MINUTE, minute - (minute % 5));

                            calendar.add(Calendar.SECOND, -1);

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

                            // one heart rate value per 5 minutes, newest last; split the list at midnight
                            for (int j = maxIdx; j >= 0; j--) {
                                // The value is masked to 0-255 and added before the calendar moves
                                // back 5 minutes, so each check below uses the time one step
                                // earlier than the value just added.
                                int hrValue = (ppgData[j] & 0xFF);
                                ppgSyncItem.addHR(hrValue);

                                calendar.add(Calendar.MINUTE, -5);

                                String time = timeFormat.format(calendar.getTimeInMillis());

                                GLog.e("dateFormat = " + dateFormat.format(calendar.getTimeInMillis()) + ", hrm = " + hrValue);
                                // When the moved time reads 00:04:59, the current item takes that
                                // time and is closed with what reverse() returns. This needs at
                                // least two values and must not be the buffer's first byte. With
                                // latestTime 01:00, the eleventh value from the end reaches
                                // 00:04:59 and closes an item of 11 values; earlier bytes start
                                // the previous day's item.
                                if (j != 0 && ppgSyncItem.getHRSize() > 1 && time.equalsIgnoreCase("00:04:59")) {
                                    ppgSyncItem.setTime(calendar.getTimeInMillis());
                                    ppgSyncItemList.add(ppgSyncItem.reverse());
                                    ppgSyncItem = new TJSyncPpgArrayItem();
                                }
                            }
                            // The last open item takes the final calendar time and is added even
                            // if it holds a single value. An empty buffer adds an item with no
                            // values.
                            ppgSyncItem.setTime(calendar.getTimeInMillis());

                            ppgSyncItemList.add(ppgSyncItem.reverse());

                            // PPG done, so request exercise start.
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_EXERCISE_START_MSG;
                            mTJRequestManager.removeSyncData();
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);

                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        }
                        break;
                    }
                    case PWB250Const.TJ_SUB_EXERCISE_START_MSG: // exercise start
                    {
                        // Both exercise lists are cleared before the sync data is checked. A start
                        // reply for a non-exercise sync object therefore still empties them.
                        exerciseSyncItemList.clear();
                        exPpgSyncItemList.clear();

                        TJSyncCommData appCommData = mTJRequestManager.getSyncData();
                        GLog.e("comData = " + appCommData);

                        // If the current sync data is not a TJSyncExrData, this returns from
                        // parsePacket at once. No request and no result follow, so the sync goes
                        // no further from this reply.
                        if(!(appCommData instanceof TJSyncExrData)) {
                            return;
                        }

                        mExerciseData = (TJSyncExrData) appCommData;

                        byte status = readData[3];
                        GLog.i("TJ_SUB_EXERCISE_START_MSG(" + status + ")");
                        // Status 0 sets up the exercise buffer like the other stages and asks for
                        // the first exercise chunk. Any other status drops the sync data and goes
                        // to the sleep stage for the band.
                        if (status == 0) {

                            mExerciseData.totalDataLen = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);
                            mExerciseData.packetCnt = (readData[6] & 0xFF);
                            mExerciseData.remainDataLen = mExerciseData.totalDataLen % 12;
                            mExerciseData.sendCnt = 0;
                            mExerciseData.buffer = new byte[mExerciseData.totalDataLen];

                            GLog.i("packetCnt = " + mExerciseData.packetCnt + ", totalDataLen = " + mExerciseData.totalDataLen + ", remainDataLen = " + mExerciseData.remainDataLen);


                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_EXERCISE_DATA_MSG;
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);

                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else {
                            // With no exercise data, both exercise stages are skipped and the
                            // chain goes straight to the band's sleep stage. BMHC3 requests
                            // URBAN_SUB_SLEEP_DB_START_MSG, BMHC2 requests
                            // BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, and BMHC ends the sync.
                            mTJRequestManager.removeSyncData();
                            TJBandType bandType = mSDKManager.getBandType();
                            if (bandType == TJBandType.BMHC3) {
                                Object[] objs = new Object[1];
                                objs[0] = PWB250Const.URBAN_SUB_SLEEP_DB_START_MSG;
                                byte[] array = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ_600, objs);
                                mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ_600, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } else if (bandType == TJBandType.BMHC2) {
                                byte[] array = mTJRequestManager.getSendPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, new Object[1]);
                                mTJRequestManager.requestReorderPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } else if (bandType == TJBandType.BMHC) {
                                sendSyncResult();

                                mTJRequestThread.beforeCheckRetry();
                                mTJRequestThread.afterCheckRetry();
                            }
                        }
                        break;
                    }

                    case PWB250Const.TJ_SUB_EXERCISE_DATA_MSG: // exercise data
                    {
                        // mExerciseData is read again and cast on every data reply. A sync data of
                        // another type throws ClassCastException, which the catch below reports as
                        // fail(ERROR).
                        mExerciseData = (TJSyncExrData) mTJRequestManager.getSyncData();

                        GLog.i("TJ_SUB_EXERCISE_DATA_MSG(" + readData[3] + ")");
                        mExerciseData.sendCnt = (readData[4] & 0xFF);
                        GLog.i("mActData.sendCnt = " + mExerciseData.sendCnt);
                        GLog.i("((mActData.sendCnt - 1) * PWB250Const.BLE_MSG_PACKET_LEN)= " + ((mExerciseData.sendCnt - 1) * 12));

                        mListenerManager.getTJSyncResultListener().onResult(TJSyncType.REFRESH_TIME_OUT.byIndex(), null);


                        // The chunk branches match the activity data. The log lines refer to
                        // mActData by name but show the exercise values.
                        if (mExerciseData.sendCnt < mExerciseData.packetCnt) {
                            System.arraycopy(Arrays.copyOfRange(readData, 5, 17), 0, mExerciseData.buffer, (mExerciseData.sendCnt - 1) * 12, 12);
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_EXERCISE_DATA_MSG;
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);
                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else if (mExerciseData.sendCnt == mExerciseData.packetCnt) {
                            if (mExerciseData.remainDataLen != 0) {
                                System.arraycopy(Arrays.copyOfRange(readData, 5, 5 + mExerciseData.remainDataLen), 0, mExerciseData.buffer, (mExerciseData.sendCnt - 1) * 12, mExerciseData.remainDataLen);
                            } else {
                                System.arraycopy(Arrays.copyOfRange(readData, 5, 17), 0, mExerciseData.buffer, (mExerciseData.sendCnt - 1) * 12, 12);
                            }


                            byte[] exerciseData = mExerciseData.buffer;
                            // Each exercise record is 44 bytes, read forward from the start of the
                            // buffer. An 88-byte buffer gives two records, and trailing bytes
                            // short of a full record are ignored.
                            int rawDataLen = 44;

                            GLog.e(">>>>>>>>>>>>>>>>>>>>>>>> buffer = " + Converter.ByteArrayToHexString(exerciseData));
                            int totalNumActSyncOneDay = exerciseData.length / rawDataLen;

                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            for (int i = 0, pos = 0; i < totalNumActSyncOneDay; i++, pos += rawDataLen) {
                                byte waterproof = exerciseData[pos];
                                byte longrun = exerciseData[pos + 1];
                                // Start and end times are six bytes each: year from 2000, month
                                // from 1, day, hour, minute and second. Bytes 0x18 0x05 0x01 0x07
                                // 0x00 0x1E give 2024-05-01 07:00:30.
                                int ex_start_year = (exerciseData[pos + 2] & 0xFF) + 2000;
                                int ex_start_month = (exerciseData[pos + 3] & 0xFF);
                                int ex_start_day = (exerciseData[pos + 4] & 0xFF);
                                int ex_start_hour = (exerciseData[pos + 5] & 0xFF);
                                int ex_start_minute = (exerciseData[pos + 6] & 0xFF);
                                int ex_start_second = (exerciseData[pos + 7] & 0xFF);

                                Calendar startCal = Calendar.getInstance();
                                startCal.set(ex_start_year, ex_start_month - 1, ex_start_day, ex_start_hour, ex_start_minute, ex_start_second);
                                startCal.set(Calendar.MILLISECOND, 0);

                                int ex_end_year = (exerciseData[pos + 8] & 0xFF) + 2000;
                                int ex_end_month = (exerciseData[pos + 9] & 0xFF);
                                int ex_end_day = (exerciseData[pos + 10] & 0xFF);
                                int ex_end_hour = (exerciseData[pos + 11] & 0xFF);
                                int ex_end_minute = (exerciseData[pos + 12] & 0xFF);
                                int ex_end_second = (exerciseData[pos + 13] & 0xFF);

                                Calendar endCal = Calendar.getInstance();
                                endCal.set(ex_end_year, ex_end_month - 1, ex_end_day, ex_end_hour, ex_end_minute, ex_end_second);
                                endCal.set(Calendar.MILLISECOND, 0);

                                // 2bytes
                                int totalHrm = ((exerciseData[pos + 14] & 0xFF) << 8) | (exerciseData[pos + 15] & 0xFF);
                                // Heart-rate count, valid count, minimum and maximum are 16-bit
                                // big-endian values at offsets 14-21 of the record.
                                int validHrm = ((exerciseData[pos + 16] & 0xFF) << 8) | (exerciseData[pos + 17] & 0xFF);
                                int minHRM = ((exerciseData[pos + 18] & 0xFF) << 8) | (exerciseData[pos + 19] & 0xFF);
                                int maxHRM = ((exerciseData[pos + 20] & 0xFF) << 8) | (exerciseData[pos + 21] & 0xFF);

                                // Speeds are in tenths, so 0x00 0x7B (123) gives 12.3. Distance
                                // and average pace are divided by 100 in integer arithmetic, which
                                // drops the fraction: 1234 gives 12. Max pace, steps, time and the
                                // altitude fields are used as stored, and calories and measure
                                // mode are single bytes.
                                double avgSpeed = (((exerciseData[pos + 22] & 0xFF) << 8) | (exerciseData[pos + 23] & 0xFF)) / 10.0;
                                double maxSpeed = (((exerciseData[pos + 24] & 0xFF) << 8) | (exerciseData[pos + 25] & 0xFF)) / 10.0;

                                int totalDistance = ((exerciseData[pos + 26] & 0xFF) << 8 | (exerciseData[pos + 27] & 0xFF)) / 100;
                                int avg_Pace = ((exerciseData[pos + 28] & 0xFF) << 8 | (exerciseData[pos + 29] & 0xFF)) / 100;
                                int max_Pace = (exerciseData[pos + 30] & 0xFF) << 8 | (exerciseData[pos + 31] & 0xFF);
                                int stepCount = (exerciseData[pos + 32] & 0xFF) << 8 | (exerciseData[pos + 33] & 0xFF);
                                int totalCalories = (exerciseData[pos + 34] & 0xFF); // 1bytes
                                int totalExerciseTime = (exerciseData[pos + 35] & 0xFF) << 8 | (exerciseData[pos + 36] & 0xFF);
                                int totalAltitude = (exerciseData[pos + 37] & 0xFF) << 8 | (exerciseData[pos + 38] & 0xFF);
                                int totalOdoGrass = (exerciseData[pos + 39] & 0xFF) << 8 | (exerciseData[pos + 40] & 0xFF);
                                int maxAltitude = (exerciseData[pos + 41] & 0xFF) << 8 | (exerciseData[pos + 42] & 0xFF);
                                int measureMode = (exerciseData[pos + 43] & 0xFF); // 1bytes

                                // This is overwritten for each record, so after the loop it holds
                                // the start time of the last record in the buffer.
                                mExerciseData.exerciseStartTime = startCal.getTimeInMillis();

                                TJSyncExerciseItem item = new TJSyncExerciseItem(startCal.getTimeInMillis(), endCal.getTimeInMillis(), totalHrm, validHrm, minHRM, maxHRM, avgSpeed, maxSpeed, totalDistance, avg_Pace, max_Pace, stepCount, totalCalories, totalExerciseTime, totalAltitude, totalOdoGrass, maxAltitude, measureMode);

                                GLog.i(":::measureMode = " + measureMode);
                                GLog.i("check measure mode start Time = " + format.format(startCal.getTime()) + ", end Time = " + format.format(endCal.getTime()));

                                // Records are appended in buffer order. The exercise PPG stage
                                // looks them up by position in this list, so the order must stay
                                // as built.
                                exerciseSyncItemList.add(item);
                            }

                            GLog.i("EXERCISE SYNC COMPLETED!!!");

                            // request exercise PPG
                            Object[] items = new Object[1];
                            // Exercise records done, so request exercise PPG start. Its reply is
                            // handled below.
                            items[0] = PWB250Const.TJ_SUB_EXPPG_START_MSG;
                            // The sync data is dropped before the exercise PPG start request, as
                            // at every stage change. The next start reply reads whatever
                            // getSyncData returns then.
                            mTJRequestManager.removeSyncData();
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);

                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);

                        }

                        break;
                    }

                    case PWB250Const.TJ_SUB_EXPPG_START_MSG: // exercise PPG start
                    {
                        // mExercisePPGData is taken before the status check. A non-zero status
                        // drops the sync data and moves to the sleep stage for the band, just as
                        // the exercise start does when it has no data.
                        mExercisePPGData = mTJRequestManager.getSyncData();

                        byte status = readData[3];
                        GLog.e("TJ_SUB_EXPPG_START_MSG(" + status + ")");
                        if (status == 0) {
                            mExercisePPGData.totalDataLen = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);

                            // Where isOverBmhc2 is true, the packet count is two bytes at 6-7;
                            // otherwise it is one byte at 6. The data replies read their send
                            // number with the matching width.
                            if(TJBandType.isOverBmhc2(mSDKManager.getBandType())) {
                                mExercisePPGData.packetCnt = ((readData[6] & 0xFF) << 8) | (readData[7] & 0xFF);
                            } else {
                                mExercisePPGData.packetCnt = ((readData[6] & 0xFF));
                            }

                            mExercisePPGData.remainDataLen = mExercisePPGData.totalDataLen % 12;
                            mExercisePPGData.sendCnt = 0;
                            mExercisePPGData.buffer = new byte[mExercisePPGData.totalDataLen];

                            GLog.i("packetCnt = " + mExercisePPGData.packetCnt + ", totalDataLen = " + mExercisePPGData.totalDataLen + ", remainDataLen = " + mExercisePPGData.remainDataLen);

                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_EXPPG_DATA_MSG;
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);

                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else {
                            mTJRequestManager.removeSyncData();
                            TJBandType bandType = mSDKManager.getBandType();
                            if(bandType == TJBandType.BMHC3) {
                                Object[] objs = new Object[1];
                                objs[0] = PWB250Const.URBAN_SUB_SLEEP_DB_START_MSG;
                                byte[] array = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ_600, objs);
                                mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ_600, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } else if (bandType == TJBandType.BMHC2) {
                                byte[] array = mTJRequestManager.getSendPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, new Object[1]);
                                mTJRequestManager.requestReorderPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } else if (bandType == TJBandType.BMHC) {
                                sendSyncResult();

                                mTJRequestThread.beforeCheckRetry();
                                mTJRequestThread.afterCheckRetry();
                            }
                        }
                        break;
                    }

                    case PWB250Const.TJ_SUB_EXPPG_DATA_MSG: // exercise PPG data
                    {
                        // The sync data is read again on each reply, and REFRESH_TIME_OUT goes to
                        // the sync listener before the chunk is copied.
                        mExercisePPGData = mTJRequestManager.getSyncData();
                        GLog.e("TJ_SUB_EXPPG_DATA_MSG(" + (byte)(readData[3] & 0xFF) + ")");

                        // A two-byte send number at 4-5 goes with the two-byte packet count set at
                        // start. The older layout keeps a single byte at 4.
                        if(TJBandType.isOverBmhc2(mSDKManager.getBandType())) {
                            mExercisePPGData.sendCnt = ((readData[4] & 0xFF) << 8) | (readData[5] & 0xFF);
                        } else {
                            mExercisePPGData.sendCnt = (readData[4] & 0xFF);
                        }

                        GLog.i("::::mActData.sendCnt = " + mExercisePPGData.sendCnt);
                        GLog.i("::::((mActData.sendCnt - 1) * PWB250Const.BLE_MSG_PACKET_LEN)= " + ((mExercisePPGData.sendCnt) * 12) + ", mExercisePPGData.packetCnt = " + mExercisePPGData.packetCnt);

                        mListenerManager.getTJSyncResultListener().onResult(TJSyncType.REFRESH_TIME_OUT.byIndex(), null);

                        TJBandType bandType = mSDKManager.getBandType();
                        // Chunk data starts one byte later when the send number takes two bytes:
                        // at index 6 instead of 5.
                        int startIdx = 5;
                        if(TJBandType.isOverBmhc2(bandType)) {
                            startIdx = 6;
                        }

                        // With startIdx 6, chunk n copies readData[6..17] to offset (n - 1) * 12.
                        // A send number of 0x01 0x02 is chunk 258, at offset 3084.
                        if (mExercisePPGData.sendCnt < mExercisePPGData.packetCnt) {
                            System.arraycopy(Arrays.copyOfRange(readData, startIdx, startIdx + 12), 0, mExercisePPGData.buffer, (mExercisePPGData.sendCnt - 1) * 12, 12);
                            Object[] items = new Object[1];
                            items[0] = PWB250Const.TJ_SUB_EXPPG_DATA_MSG;
                            byte[] reqBuf = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ, items);

                            mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ, reqBuf, mListenerManager.getTJSyncResultListener(), 3, 1000);
                        } else if (mExercisePPGData.sendCnt == mExercisePPGData.packetCnt) {
                            if (mExercisePPGData.remainDataLen != 0) {
                                System.arraycopy(Arrays.copyOfRange(readData, startIdx, startIdx + mExercisePPGData.remainDataLen), 0, mExercisePPGData.buffer, (mExercisePPGData.sendCnt - 1) * 12, mExercisePPGData.remainDataLen);
                            } else {
                                System.arraycopy(Arrays.copyOfRange(readData, startIdx, startIdx + 12), 0, mExercisePPGData.buffer, (mExercisePPGData.sendCnt - 1) * 12, 12);
                            }

                            // The complete buffer is a run of blocks. Each block becomes one
                            // TJSyncExPpgArrayItem tied to an exercise record from the exercise
                            // stage of this same sync.
                            byte[] exercisePPGData = mExercisePPGData.buffer;

                            Calendar startCal = Calendar.getInstance();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            long startSleepTime = System.currentTimeMillis();

                            int hrmCount = 0;
                            int maxIdx = 0;
                            int dbIndex;
                            int measureMode = 0;
                            TJSyncExPpgArrayItem currentItem = null;
                            boolean isArrStart = true;

                            // each block: 2 byte exercise index, 2 byte heart rate count, then one byte per heart rate
                            for (int i = 0; i < exercisePPGData.length; i++) {

                                // A block header takes bytes i to i + 3. maxIdx = i + 3 + hrmCount
                                // is the index of its last heart-rate byte, and i moves 4 ahead to
                                // the first value. For a block at 0 with count 3, values sit at 4,
                                // 5 and 6 and maxIdx is 6. The next block starts at 7.
                                if (isArrStart) {
                                    currentItem = new TJSyncExPpgArrayItem();
                                    dbIndex = (((exercisePPGData[i] & 0xFF) << 8) | (exercisePPGData[i + 1] & 0xFF));
                                    hrmCount = (((exercisePPGData[i + 2] & 0xFF) << 8) | (exercisePPGData[i + 3] & 0xFF));
                                    maxIdx = (i + 3) + hrmCount;

                                    // dbIndex is a position in exerciseSyncItemList. Exercise
                                    // records (exercise data) must therefore be parsed earlier in the
                                    // same sync. An index past the end of the list throws, and
                                    // this branch's catch reports fail(ERROR).
                                    measureMode = exerciseSyncItemList.get(dbIndex).getMeasureMode();

                                    // The item's time is the exercise record's start time with
                                    // seconds set to 10 where isOverBmhc2 is true, and 59
                                    // otherwise. The header must be complete, or reading its bytes
                                    // throws.
                                    startCal.setTimeInMillis(exerciseSyncItemList.get(dbIndex).getStartTimeOffset());
                                    if(TJBandType.isOverBmhc2(mSDKManager.getBandType())) {
                                        startCal.set(Calendar.SECOND, 10);
                                    } else {
                                        startCal.set(Calendar.SECOND, 59);
                                    }

                                    currentItem.setTime(startCal.getTimeInMillis());

                                    GLog.i("dbIndex = " + dbIndex + ", hrmCount = " + hrmCount + ", maxIdx = " + maxIdx);

                                    GLog.i("start time = " + format.format(startCal.getTime()));
                                    i += 4;
                                    isArrStart = false;
                                }

                                // A block with a count of 0 is never added. Right after its
                                // header, maxIdx equals i - 1, so i is stepped back one and the
                                // loop's increment lands on the next block's first byte.
                                if (hrmCount == 0) {
                                    if (maxIdx != (i - 1)) {
                                        continue;
                                    }
                                    i--;
                                } else {
                                    // Each value is masked to 0-255 and added, and the record's
                                    // measure mode is set on the item again with each value.
                                    // startCal moves 10 seconds or 1 minute per value, depending
                                    // on the band.
                                    int hrm = (exercisePPGData[i] & 0xFF);

                                    currentItem.addHR(hrm);
                                    currentItem.setAutoMenuClf(measureMode);

                                    if(TJBandType.isOverBmhc2(mSDKManager.getBandType())) {
                                        startCal.add(Calendar.SECOND, 10);
                                    } else {
                                        startCal.add(Calendar.MINUTE, 1);
                                    }

                                    // Only the byte at maxIdx closes a block. The item is added to
                                    // exPpgSyncItemList there, and the next pass reads a new
                                    // header.
                                    if (maxIdx != i) {
                                        continue;
                                    }
                                    exPpgSyncItemList.add(currentItem);
                                }
                                isArrStart = true;
                            }

                            // After the exercise PPG pass, the chain moves to the sleep stage for
                            // the band type. BMHC3 requests URBAN_SUB_SLEEP_DB_START_MSG, the
                            // sleep DB start handled under header 0x11. BMHC2 requests
                            // BLE_MSG_URBAN_SLEEP_SYNC_START_REQ. BMHC ends the sync without
                            // sleep data.
                            mTJRequestManager.removeSyncData();

                            // The band type was read once, before the chunk handling. A type other
                            // than BMHC3, BMHC2 or BMHC gets no request and no result.
                            if(bandType == TJBandType.BMHC3) {
                                Object[] objs = new Object[1];
                                objs[0] = PWB250Const.URBAN_SUB_SLEEP_DB_START_MSG;
                                byte[] array = mTJRequestManager.getSendPacket(PWB250Const.TJ_MSG_REQ_600, objs);
                                mTJRequestManager.requestReorderPacket(PWB250Const.TJ_MSG_REQ_600, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } else if (bandType == TJBandType.BMHC2) {
                                byte[] array = mTJRequestManager.getSendPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, null);
                                mTJRequestManager.requestReorderPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, array, mListenerManager.getTJSyncResultListener(), 3, 1000);
                            } else if (bandType == TJBandType.BMHC) {
                                sendSyncResult();

                                mTJRequestThread.beforeCheckRetry();
                                mTJRequestThread.afterCheckRetry();
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTJRequestThread.fail(TJSyncType.ERROR.byIndex());
            }
        }
    }

    /**
     * Puts the four lists under their TJSyncType indexes and hands the map to the request thread's
     * success. It runs where the sleep stage ends, whether it succeeded, failed or was empty, and
     * on BMHC bands after the exercise stages.
     */
    private void sendSyncResult() {
        mResultMap.put(TJSyncType.ACT.byIndex(), actSyncList);
        mResultMap.put(TJSyncType.PPG.byIndex(), ppgSyncItemList);
        mResultMap.put(TJSyncType.EX.byIndex(), exerciseSyncItemList);
        mResultMap.put(TJSyncType.EX_PPG.byIndex(), exPpgSyncItemList);

        // Sleep days are added only where isOverBmhc2 is true for the band.
        if(TJBandType.isOverBmhc2(mSDKManager.getBandType())) {
            mResultMap.put(TJSyncType.SLEEP.byIndex(), dailySleepSyncList);
        }
        // The same map and list objects are passed on every call. Clearing a list at the next
        // stage start changes what that map entry holds.
        mTJRequestThread.success(mResultMap);
    }
}
