/*
 * Replays synced band records to a listener one at a time, paced by a fixed interval, on an
 * AsyncTask thread. setData hands over a map from sync-type codes to lists and setOnUpdateListener
 * sets the receiver; setData must come first, since the task reads resultMap without a null check.
 * start() then launches InternalTimer, which walks the map, removes each record from its list,
 * converts it to an SDK bean, calls onUpdate, and ends with a FINISH callback. stop() cancels the
 * task and clears mIsRunning, the flag every delivery loop checks.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.os.AsyncTask;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.constant.ExerciseClassify;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.Act;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRateArr;
import com.cyridex.redwood.sdk.utils.GLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SyncTimer {

    /**
     * Milliseconds each loop sleeps between checks of the next due time; the sleep is also where
     * an interrupt from stop() is caught.
     */
    public static final long THREAD_DELAY = 3L;
    /**
     * Set by start(), cleared by stop(), and read by the background loops, so they end after the
     * current item once stop() runs.
     */
    private boolean mIsRunning;

    /**
     * 동기화 데이터를 가져와서 SDK 사용자에게 전달하는 객체
     */
    private InternalTimer mInternalTimer;

    /**
     * 동기화 데이터를 가져와서 SDK 사용자에게 전달하기 위한 리스너
     */
    private OnUpdateListener mUpdateListener;

    /**
     * ms 를 ns 로 변경하기 위한 상수값
     */
    private static final long MILLION = 1000000L;
    /**
     * Keyed by TJSyncType code, which is why List is raw. Each value holds one item type:
     * TjSyncActItem, TJSyncPpgArrayItem, TJSyncExerciseItem or TJSyncExPpgArrayItem; for SLEEP it
     * is a list of per-day lists of SleepSyncItem. The task removes items from these lists as it
     * delivers them.
     */
    private HashMap<Integer, List> resultMap;

    /**
     * 동기화 데이터를 체크하기 위한 주기
     */
    private final long mUpdateIntervalNanos;

    /**
     * interval is in milliseconds; the int is widened to long before the multiply, so 100 becomes
     * 100,000,000 ns without int overflow. The no-op listener lets the task call onUpdate before
     * any listener is set.
     */
    public SyncTimer(final int interval) {
        mIsRunning = false;
        mUpdateListener = OnUpdateListener.NULL_OBJECT;

        mUpdateIntervalNanos = interval * MILLION;
    }

    /**
     * A new InternalTimer is built on each start because an AsyncTask instance can run only once.
     * THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of waiting in the serial
     * queue. A second start() while running does nothing.
     */
    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            mInternalTimer = new InternalTimer();
            mInternalTimer.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * cancel(true) interrupts the worker, so a pending Thread.sleep throws and the task exits
     * without the FINISH callback. Clearing mIsRunning also ends the loops if the interrupt lands
     * elsewhere. Package-private, so only code in this package can stop the replay.
     */
    void stop() {
        if (mIsRunning) {
            mInternalTimer.cancel(true);
            mInternalTimer = null;
            mIsRunning = false;
        }
    }

    /**
     * 동기화된 데이터를 가져가기 위한 리스너를 입력한다.
     *
     * @param listener
     */
    public void setOnUpdateListener(OnUpdateListener listener) {
        // Not null-checked: the task calls onUpdate directly, so pass NULL_OBJECT rather than null
        // to detach.
        mUpdateListener = listener;
    }

    /**
     * Keeps the caller's map itself, so its lists are emptied as the task delivers items; replace
     * it only while stopped, since the task reads this field throughout a run.
     */
    public void setData(HashMap<Integer, List> resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * Runs the whole replay in doInBackground and uses neither onProgressUpdate nor onPostExecute.
     * onUpdate is therefore called on the worker thread, and listeners must hand UI work to the
     * main thread themselves.
     */
    private class InternalTimer extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... unused) {
            /*
            * 현재 스레드의 우선 순위를 최고로 설정
            * */
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            // One deadline is shared by every type, and each delivery moves it forward by one
            // interval rather than resetting it from now. With a 100 ms interval, items go out
            // near 100, 200 and 300 ms; if a callback runs long, the next items leave back to back
            // until the schedule catches up.
            long televisionUpdateAt = System.nanoTime() + mUpdateIntervalNanos;

            SimpleDateFormat test = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            try {
                Set<Integer> keys = resultMap.keySet();
                Iterator keyIterator = keys.iterator();

                // Keys come in HashMap iteration order, so the caller does not set the order of
                // types; a cleared mIsRunning stops the loop before the next type.
                while (keyIterator.hasNext() && mIsRunning) {
                    final Integer key = (Integer) keyIterator.next();
                    // A key that matches none of the branches below is skipped with no callback.
                    final TJSyncType tjSyncType = TJSyncType.byType(key);
                    GLog.i("tjSyncType = " + tjSyncType);
                    SimpleDateFormat df_src = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The day and time formatters use the device's default time zone and produce
                    // the yyyyMMdd and HHmmss strings the beans take.
                    SimpleDateFormat df_src_day = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat df_src_time = new SimpleDateFormat("HHmmss");

                    if (tjSyncType == TJSyncType.ACT) {
                        final List<TjSyncActItem> actList = resultMap.get(key);
                        GLog.i("actList.size() = " + actList.size());

                        // An empty list still yields one ACT callback with a null item, so the
                        // listener learns the type had no records.
                        if (actList.size() > 0) {
                            while (mIsRunning && actList.size() > 0) {
                                // Polls every 3 ms until the deadline passes, delivering at most
                                // one item per pass.
                                Thread.sleep(THREAD_DELAY, 0); // 3ms 대기
                                if (System.nanoTime() > televisionUpdateAt) {

                                    Calendar c = Calendar.getInstance();
                                    // Takes items from the front, so activity records go out in
                                    // list order.
                                    TjSyncActItem actItem = actList.remove(0);

                                    Act sync_act = new Act();
                                    // The record's regDate millis are split into the separate day
                                    // and time strings that Act expects.
                                    c.setTimeInMillis(actItem.getRegDate());
                                    sync_act.setMeasrDe(df_src_day.format(c.getTime()));
                                    sync_act.setMeasrTm(df_src_time.format(c.getTime()));
                                    sync_act.setActCnt(actItem.getStep());
                                    sync_act.setActCal(actItem.getCalories());
                                    sync_act.setActDstc(actItem.getDistance());
                                    sync_act.setActTm(actItem.getTime());

                                    sync_act.setTotActCnt(actItem.getTotalStep());
                                    sync_act.setTotActCal(actItem.getTotalCalories());
                                    sync_act.setTotActDstc(actItem.getTotalDistance());
                                    sync_act.setTotActTm(actItem.getTotalTime());

                                    mUpdateListener.onUpdate(PacketType.ACT, sync_act);
                                    televisionUpdateAt += mUpdateIntervalNanos;
                                }
                            }
                        } else {
                            mUpdateListener.onUpdate(PacketType.ACT, null);
                        }

                    } else if (tjSyncType == TJSyncType.PPG) {

                        List<TJSyncPpgArrayItem> ppgItemList = resultMap.get(key);
                        GLog.e("ppgItemList size = " + ppgItemList.size());

                        if (ppgItemList.size() > 0) {
                            while (mIsRunning && ppgItemList.size() > 0) {

                                Thread.sleep(THREAD_DELAY, 0); // 3ms 대기
                                if (System.nanoTime() > televisionUpdateAt) {
                                    if (ppgItemList.size() == 0) {
                                        break;
                                    }

                                    // Heart-rate records are taken from the end of the list, so
                                    // unlike the other types they reach the listener in reverse
                                    // list order.
                                    TJSyncPpgArrayItem ppgItem = ppgItemList.remove(ppgItemList.size() - 1);

                                    Calendar c = Calendar.getInstance();
                                    HeartRateArr sync_heartRateArr = new HeartRateArr();

                                    c.setTimeInMillis(ppgItem.getTime());
                                    sync_heartRateArr.setStartDe(df_src_day.format(c.getTime()));
                                    sync_heartRateArr.setStartTm(df_src_time.format(c.getTime()));
                                    // Every daily heart-rate bean gets the fixed collect time 300,
                                    // whatever the record holds; exercise heart rate below uses
                                    // 10.
                                    sync_heartRateArr.setCollectTime(300);
                                    sync_heartRateArr.setAvgHeartRate(ppgItem.getAvgHR());
                                    sync_heartRateArr.setMaxHeartRate(ppgItem.getMaxHR());
                                    sync_heartRateArr.setMinHeartRate(ppgItem.getMinHR());
                                    sync_heartRateArr.setHeartRateCnt(ppgItem.getHRCount());
                                    sync_heartRateArr.setHeartRateList(ppgItem.getHRArray());

                                    // Here the deadline moves before the callback, but onUpdate
                                    // runs synchronously on this thread, so pacing matches the
                                    // other branches.
                                    televisionUpdateAt += mUpdateIntervalNanos;

                                    mUpdateListener.onUpdate(PacketType.HEARTRATE, sync_heartRateArr);
                                }
                            }
                        } else {
                            mUpdateListener.onUpdate(PacketType.HEARTRATE, null);
                        }

                    } else if (tjSyncType == TJSyncType.EX) {

                        List<TJSyncExerciseItem> exList = resultMap.get(key);
                        GLog.i("exList.size() = " + exList.size());

                        if (exList.size() > 0) {

                            SimpleDateFormat exerciseStartDay = new SimpleDateFormat("yyyyMMdd");
                            SimpleDateFormat exerciseStartTime = new SimpleDateFormat("HHmmss");
                            SimpleDateFormat exerciseEndDay = new SimpleDateFormat("yyyyMMdd");
                            SimpleDateFormat exerciseEndTime = new SimpleDateFormat("HHmmss");

                            // One Calendar serves for both start and end; setTimeInMillis fully
                            // replaces its time on each use.
                            Calendar c = Calendar.getInstance();

                            while (mIsRunning && exList.size() > 0) {
                                Thread.sleep(THREAD_DELAY, 0); // 3ms 대기
                                if (System.nanoTime() > televisionUpdateAt) {

                                    TJSyncExerciseItem exerciseItem = exList.remove(0);

                                    ExcsStatus sync_excsStatus = new ExcsStatus();
                                    // regDt is the moment of delivery on this device, not a time
                                    // taken from the band record.
                                    sync_excsStatus.setRegDt(df_src.format(new Date()));

                                    c.setTimeInMillis(exerciseItem.getStartTime());
                                    sync_excsStatus.setExcsStartDe(exerciseStartDay.format(c.getTime()));
                                    sync_excsStatus.setExcsStartTm(exerciseStartTime.format(c.getTime()));

                                    c.setTimeInMillis(exerciseItem.getEndTime());
                                    sync_excsStatus.setExcsEndDe(exerciseEndDay.format(c.getTime()));
                                    sync_excsStatus.setExcsEndTm(exerciseEndTime.format(c.getTime()));

                                    sync_excsStatus.setExcsCnt(exerciseItem.getStep());
                                    sync_excsStatus.setExcsTm(exerciseItem.getTime());
                                    sync_excsStatus.setExcsDstc(exerciseItem.getDistance());
                                    sync_excsStatus.setRestTm(exerciseItem.getRestTime());
                                    sync_excsStatus.setTotCal(exerciseItem.getCalories());
                                    sync_excsStatus.setMaxCal(exerciseItem.getMaxCalories());
                                    sync_excsStatus.setMaxPace(exerciseItem.getMaxSpeed());
                                    sync_excsStatus.setAvgPace(exerciseItem.getAvgSpeed());
                                    sync_excsStatus.setMaxAltitude(exerciseItem.getMaxAltitude());
                                    sync_excsStatus.setAvgAltitude(exerciseItem.getAvgAltitude());

                                    GLog.d("Exercise => item.getMode() : " + exerciseItem.getMode());
                                    // Modes 0 to 7 map to the exercise classes in the cases; any
                                    // other value, such as 9 or -1, falls back to WALK, the same
                                    // as the initial value.
                                    ExerciseClassify ec = ExerciseClassify.WALK;
                                    switch (exerciseItem.getMode()) {
                                        case 0: /* 걷기 */
                                            ec = ExerciseClassify.WALK;
                                            break;
                                        case 1: /* 달리기 */
                                            ec = ExerciseClassify.RUNNING;
                                            break;
                                        case 2: /* 등산 */
                                            ec = ExerciseClassify.HIKING;
                                            break;
                                        case 3: /* 줄넘기 */
                                            ec = ExerciseClassify.SKIPPING_ROPE;
                                            break;
                                        case 4: /* 스쿼트 */
                                            ec = ExerciseClassify.SQUAT;
                                            break;
                                        case 5: /* 런지 */
                                            ec = ExerciseClassify.LUNGE;
                                            break;
                                        case 6: /* 플랭크 */
                                            ec = ExerciseClassify.PLANK;
                                            break;
                                        case 7: /* 타원형머신 */
                                            ec = ExerciseClassify.ELLIPTICAL_MACHINE;
                                            break;
                                        default:
                                            ec = ExerciseClassify.WALK;
                                            break;
                                    }

                                    GLog.e(">>>ec = " + ec);
                                    sync_excsStatus.setExcsClf(ec);
                                    sync_excsStatus.setMaxHeartRate(exerciseItem.getMaxHrm());
                                    sync_excsStatus.setAvgHeartRate(exerciseItem.getAvgHrm());
                                    // Measure mode 0 gives "M"; any other value, not just 1, gives
                                    // "A".
                                    if (exerciseItem.getMeasureMode() == 0) {
                                        sync_excsStatus.setAutoManuClf("M");
                                    } else {
                                        sync_excsStatus.setAutoManuClf("A");
                                    }

                                    mUpdateListener.onUpdate(PacketType.EXCSSTATUS, sync_excsStatus);
                                    televisionUpdateAt += mUpdateIntervalNanos;
                                }
                            }
                        } else {
                            mUpdateListener.onUpdate(PacketType.EXCSSTATUS, null);
                        }

                    } else if (tjSyncType == TJSyncType.EX_PPG) {

                        List<TJSyncExPpgArrayItem> exPpgList = resultMap.get(key);
                        GLog.i("exPpgList.size() = " + exPpgList.size());

                        if (exPpgList.size() > 0) {
                            Calendar c = Calendar.getInstance();
                            while (mIsRunning && exPpgList.size() > 0) {
                                Thread.sleep(THREAD_DELAY, 0); // 3ms 대기
                                if (System.nanoTime() > televisionUpdateAt) {
                                    final TJSyncExPpgArrayItem exPpgItem = exPpgList.remove(0);

                                    ExcsHeartRateArr sync_ppg = new ExcsHeartRateArr();
                                    c.setTimeInMillis(exPpgItem.getTime());
                                    // Same rule as for exercise status: 0 gives "M", anything else
                                    // gives "A".
                                    if (exPpgItem.getAutoMenuClf() == 0) {
                                        sync_ppg.setAutoManuClf("M");
                                    } else {
                                        sync_ppg.setAutoManuClf("A");
                                    }
                                    sync_ppg.setStartDe(df_src_day.format(c.getTime()));
                                    sync_ppg.setStartTm(df_src_time.format(c.getTime()));
                                    // Fixed collect time 10 for every exercise heart-rate bean.
                                    sync_ppg.setCollectTime(10);
                                    sync_ppg.setAvgHeartRate(exPpgItem.getAvgHR());
                                    sync_ppg.setMinHeartRate(exPpgItem.getMinHR());
                                    sync_ppg.setMaxHeartRate(exPpgItem.getMaxHR());
                                    sync_ppg.setHeartRateCnt(exPpgItem.getHRCount());
                                    sync_ppg.setHeartRateList(exPpgItem.getHRArray());

                                    mUpdateListener.onUpdate(PacketType.EXCSHEARTRATE, sync_ppg);
                                    televisionUpdateAt += mUpdateIntervalNanos;
                                }
                            }
                        } else {
                            mUpdateListener.onUpdate(PacketType.EXCSHEARTRATE, null);
                        }

                    } else if (tjSyncType == TJSyncType.SLEEP) {
                        // Sleep data is a list of days, each a list of SleepSyncItem. This branch
                        // only logs it, with no pacing and no per-item onUpdate, and sends SLEEP
                        // with null only when the outer list is null or empty.
                        List<List> totalSleepSyncItems = null;
                        totalSleepSyncItems = resultMap.get(key);
                        GLog.e("totalSleepSyncItems = " + totalSleepSyncItems);

                        if (totalSleepSyncItems != null && totalSleepSyncItems.size() > 0) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            GLog.i("총 수면 일수 = " + totalSleepSyncItems.size());

                            for (int i = 0; i < totalSleepSyncItems.size(); i++) {
                                List<SleepSyncItem> sleepSyncItems = totalSleepSyncItems.get(i);
                                GLog.i("[" + i + "] 번째 날");
                                if (sleepSyncItems != null) {
                                    GLog.i("sleepSyncItems size = " + sleepSyncItems.size());
                                }
                                for (int n = 0; n < sleepSyncItems.size(); n++) {
                                    Calendar c = Calendar.getInstance();
                                    Calendar calendar = Calendar.getInstance();
                                    c.setTimeInMillis(sleepSyncItems.get(n).getStartSleepTime());
                                    calendar.setTimeInMillis(sleepSyncItems.get(n).getEndSleepTime());
                                    // The day's start, end and totals are logged from the first
                                    // item only; every item then logs its own hour's deep and
                                    // light minutes.
                                    if (n == 0) {
                                        GLog.i("[" + i + "] 번째날" + " 수면 시작 시간 : " + df.format(new Date(c.getTimeInMillis())) +
                                                "\n[" + i + "] 번째날" + " 수면 종료 시간 : " + df.format(new Date(calendar.getTimeInMillis())) +
                                                "\n[" + i + "] 번째날" + " 전체 수면 시간 : " + sleepSyncItems.get(n).getTotalTime() +
                                                "\n[" + i + "] 번째날" + " 전체 수면 시간 중 총 깊은 수면(분) : " + sleepSyncItems.get(n).getTotalDeep() +
                                                "\n[" + i + "] 번째날" + " 수면 시간 중 총 얕은 수면(분) : " + sleepSyncItems.get(n).getTotalLight());
                                    }
                                    GLog.i("시간 : " + df.format(c.getTime())
                                            + ", 깊은 수면(분) : " + sleepSyncItems.get(n).getHourDeep() + ", 얕은 수면(분) : " + sleepSyncItems.get(n).getHourLight());

                                }
                            }
                        } else {
                            mUpdateListener.onUpdate(PacketType.SLEEP, null);
                        }
                    }
                }

                // Reached once every key is handled, or when the loops quit because mIsRunning
                // went false; an InterruptedException below skips it.
                mUpdateListener.onUpdate(PacketType.FINISH, null);
            } catch (InterruptedException e) {
                // stop() 으로 취소됨
            }

            return null;
        }
    }

    /**
     * Receiver of the converted records; NULL_OBJECT ignores everything and stays the default
     * until setOnUpdateListener runs.
     */
    public interface OnUpdateListener {
        public static final OnUpdateListener NULL_OBJECT = new OnUpdateListener() {
            @Override
            public void onUpdate(PacketType packetType, BaseItem baseItem) {
            }
        };

        /**
         * baseItem is null for FINISH and for a type that had no records; otherwise it is the bean
         * that matches packetType.
         */
        public void onUpdate(PacketType packetType, BaseItem baseItem);
    }
}
