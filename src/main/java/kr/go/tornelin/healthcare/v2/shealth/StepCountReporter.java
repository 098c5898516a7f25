/*
 * Reads today's total step count from the Samsung Health data store and passes it to a
 * StepCountObserver callback. start registers a change observer for the step-count type and reads
 * at once; each change event re-runs the same read until stop unregisters it. Each read sums one
 * local day and reports only when a row comes back.
 */
package kr.go.tornelin.healthcare.v2.shealth;

import android.os.Handler;

import com.samsung.android.sdk.healthdata.HealthConstants;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataObserver;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * sHealth API 걸음수 데이터를 가져와서 리스너를 통해 전달한다
 */
public class StepCountReporter {

    private final HealthDataStore mStore;
    private final StepCountObserver mStepCountObserver;
    private final HealthDataResolver mHealthDataResolver;
    private final HealthDataObserver mHealthDataObserver;

    public StepCountReporter(HealthDataStore store, StepCountObserver listener, Handler resultHandler) {
        mStore = store;
        mStepCountObserver = listener;
        mHealthDataResolver = new HealthDataResolver(store, resultHandler);
        // Each change event re-reads the whole day's sum instead of applying a delta.
        mHealthDataObserver = new HealthDataObserver(resultHandler) {
            @Override
            public void onChange(String dataTypeName) {
                Timber.v("Observer receives a data changed event : %s", dataTypeName);
                readTodayStepCount();
            }
        };
    }

    public void start() {
        HealthDataObserver.addObserver(mStore, HealthConstants.StepCount.HEALTH_DATA_TYPE, mHealthDataObserver);
        // The observer is added before the first read, so changes made during that query still
        // cause another read.
        readTodayStepCount();
    }

    public void stop() {
        HealthDataObserver.removeObserver(mStore, mHealthDataObserver);
    }

    private void readTodayStepCount() {
        // The window is the current local calendar day written as UTC midnight plus 24 hours;
        // setLocalTimeRange pairs it with the time-offset field so samples are matched by local
        // time.
        long startTime = getUtcStartOfDay(System.currentTimeMillis(),  TimeZone.getDefault());
        long endTime = startTime + TimeUnit.DAYS.toMillis(1);
        Timber.v(" • filter %s ~ %s", getTime(startTime), getTime(endTime));

        // Set time range from the start of today to the start of tomorrow
        HealthDataResolver.AggregateRequest request = new HealthDataResolver.AggregateRequest.Builder()
                .setDataType(HealthConstants.StepCount.HEALTH_DATA_TYPE)
                .addFunction(HealthDataResolver.AggregateRequest.AggregateFunction.SUM, HealthConstants.StepCount.COUNT, "total_step")
                .setLocalTimeRange(HealthConstants.StepCount.START_TIME, HealthConstants.StepCount.TIME_OFFSET, startTime, endTime)
                .build();

        try {
            // Exceptions thrown while sending the request are only logged, and the observer then
            // gets no value.
            mHealthDataResolver.aggregate(request).setResultListener(healthDataResult -> {
                try (HealthDataResolver.AggregateResult result = healthDataResult) {
                    Iterator<HealthData> iterator = result.iterator();
                    // An empty result sends no callback rather than a zero.
                    if (iterator.hasNext()) {
                        HealthData data = iterator.next();
                        int stepCount = data.getInt("total_step");
                        mStepCountObserver.onChanged(stepCount);
                    }
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Keeps the date as seen in sourceTimeZone and rebuilds it as 00:00 UTC; at 08:00 in a UTC+9
     * zone the result is nine hours after local midnight, which was 15:00 UTC the day before.
     */
    private long getUtcStartOfDay(long current, TimeZone sourceTimeZone) {
        Calendar utcCalendar = Calendar.getInstance(sourceTimeZone);
        utcCalendar.setTimeInMillis(current);

        int year = utcCalendar.get(Calendar.YEAR);
        int month = utcCalendar.get(Calendar.MONTH);
        int day = utcCalendar.get(Calendar.DAY_OF_MONTH);

        utcCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcCalendar.set(year, month, day, 0, 0, 0);
        // The six-field set leaves milliseconds untouched, so they are cleared here.
        utcCalendar.set(Calendar.MILLISECOND, 0);
        return utcCalendar.getTimeInMillis();
    }

    public interface StepCountObserver {
        void onChanged(int count);
    }
}
