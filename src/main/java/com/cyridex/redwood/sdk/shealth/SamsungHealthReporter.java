/*
 * Reads Samsung Health records that changed since the last upload time reported by FHIRUtils. Each
 * result's iterator goes to an Observer, and whatever records remain are then written to the debug
 * log. The public readHealthData picks a path by type: step daily trend runs its own query with no
 * upper time bound, and every other type is read over an update_time window that ends when the
 * upload-time callback runs. All queries go through one HealthDataResolver built in the
 * constructor. Each result listener closes its result in a finally block, so the iterator is only
 * usable inside the listener. Static helpers look up device UUIDs and compute a UTC start of day.
 */
package com.cyridex.redwood.sdk.shealth;

import android.os.Handler;
import android.util.Log;

import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.services.SamsungHealthService;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Reporter bound to one HealthDataStore; every query it sends is asynchronous and reports back
 * through a result listener rather than a return value.
 */
public class SamsungHealthReporter {

    /**
     * Built once in the constructor from the store and handler; every read and aggregate request
     * in this class is sent through this single resolver.
     */
    private final HealthDataResolver mHealthDataResolver;
    /**
     * Kept separately from the resolver because getUuidList needs the store itself to build a
     * HealthDeviceManager.
     */
    private final HealthDataStore mStore;
    private final String userId;
    private final String TAG = "SamsungHealth_Reporter";
    /**
     * Formats epoch-millisecond times as 24-hour text for the debug log; it is an instance field,
     * so each reporter has its own formatter.
     */
    private SimpleDateFormat logSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Public and static, so one formatter object is shared by every reporter instance and by any
     * caller outside the class.
     */
    public static SimpleDateFormat dailySdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses the start_time_minutely bucket keys returned by the minutely water intake aggregate;
     * being static, one instance serves every caller.
     */
    public static SimpleDateFormat minutelySdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    /**
     * Hands the store and handler to the resolver and keeps the store for device lookups; the user
     * id is stored as given.
     */
    public SamsungHealthReporter(HealthDataStore mStore, Handler handler, String userId) {
        this.mStore = mStore;
        this.mHealthDataResolver = new HealthDataResolver(mStore, handler);
        this.userId = userId; // 사용자 ID를 생성자에서 받아서 저장
    }

    /**
     * Routes by type: StepDailyTrend has a dedicated query with its own filter, and every other
     * type goes through the generic update_time window read.
     */
    public void readHealthData(SamsungHealthService.HealthDataType type, Observer observer) {
        switch (type){
            case StepDailyTrend: {
                readStepDailyTrendCount(observer);
                break;
            }
            default:{
                // The last-upload time arrives through a callback, so the query only starts once
                // FHIRUtils answers; the window end is taken inside the callback and is therefore
                // the moment the answer arrives, not when readHealthData was called.
                FHIRUtils.getLifelogLastUploadedTime(type, (lastUploadedTime)-> {
                    // data 마지막 업데이트된 시각 조회
                    long currentTime = new Date().getTime();
                    readHealthData(type, lastUploadedTime,currentTime, observer);
                });
                break;
            }
        }
    }

    /**
     * Reads raw records whose update_time lies within startTime and endTime with both ends
     * inclusive; for example, start 1000 and end 5000 include records updated at exactly 1000 or
     * 5000.
     */
    private void readHealthData(SamsungHealthService.HealthDataType type, long startTime, long endTime, Observer observer){

        // Captured before the request so the listener can log the window start when results come
        // back later.
        Date startDate = new Date(startTime);
        getUuidList(mStore, true);
        getUuidList(mStore, false);

        // 필터 조건
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
            // 업데이트 된 범위
            HealthDataResolver.Filter.greaterThanEquals(
                "update_time", startTime),
            HealthDataResolver.Filter.lessThanEquals(
                "update_time",endTime)
        );

        // The data type name comes from the enum's getString, so each HealthDataType routed here
        // must map to a name the resolver accepts.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
            .setDataType(type.getString())
            .setFilter(filter)
            .build();

        // This catch only sees exceptions thrown while sending the request or attaching the
        // listener; anything thrown inside the listener runs later and is not caught here.
        try {
            mHealthDataResolver.read(request).setResultListener(result -> {
                try {
                Log.d(TAG, "Range Start ::: " + logSdf.format(startDate) + "   ///   data type ::: "
                    + result.getDataType());

                Iterator<HealthData> iter = result.iterator();
                // The observer and the logger share one iterator: records the observer consumes
                // are already past when logSamsungHealthReporter runs, so only the records it
                // leaves unread get logged.
                observer.onChanged(iter);
                logSamsungHealthReporter(type, iter);
                } finally {
                    // Closing in finally releases the result even if the observer or the logger
                    // throws, so the iterator must not be kept past this listener.
                    result.close();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Getting " + type.getString() +" count fails.", e);
        }
    }

    /**
     * Same two-step flow as the generic branch: first ask FHIRUtils for the last upload time of
     * StepDailyTrend, then run the query from that time.
     */
    private void readStepDailyTrendCount(Observer delegate) {
        // 1. 마지막 업데이트 시점 구하기.
        FHIRUtils.getLifelogLastUploadedTime(
            SamsungHealthService.HealthDataType.StepDailyTrend,
            (lastUploadedTime)-> {
                readStepDailyTrendCount(lastUploadedTime, delegate);
            });
    }

    /**
     * Reads step daily trend rows updated at or after startTime, with no upper bound, restricted
     * to rows whose source_type equals -2.
     */
    private void readStepDailyTrendCount(
        long startTime, Observer delegate) {

        Date startDate = new Date(startTime);

        // 3. 필터링
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
            HealthDataResolver.Filter.greaterThanEquals(
                "update_time", startTime),
            HealthDataResolver.Filter.eq(
                "source_type", -2)
        );

        // The type name is a literal here instead of coming from the enum, so changing the enum's
        // string does not affect this query.
        HealthDataResolver.ReadRequest request =
            new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.shealth.step_daily_trend")
                .setFilter(filter)
                .build();

        try {
            mHealthDataResolver.read(request).setResultListener(
                result -> {
                    try {
                    Log.d(TAG, "Range Start ::: " + logSdf.format(startDate) + "   ///   data type ::: "
                        + result.getDataType());
                    Iterator<HealthData> iter = result.iterator();
                    // As in the generic path, the delegate gets the iterator first, so the loop
                    // below only logs rows the delegate left unconsumed.
                    delegate.onChanged(iter);
                    while (iter.hasNext()) {
                        //2. 꺼낸 데이타를 원하는 형태로 파싱한다.
                        HealthData data = iter.next();

                        // Each row yields a count plus three epoch-millisecond times, which are
                        // wrapped in Date objects and formatted with logSdf for logging.
                        int count = data.getInt("count");
                        long dayTime = data.getLong("day_time");
                        long createTime = data.getLong("create_time");
                        long updateTime = data.getLong("update_time");
                        Log.d(TAG, result.getDataType() + " ::: dayTime ::: " + logSdf.format(new Date(dayTime)));
                        Log.d(TAG, result.getDataType() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                        Log.d(TAG, result.getDataType() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                        Log.d(TAG, result.getDataType() + " ::: count ::: " + count);
                    }
                    } finally {
                        result.close();
                    }
                }
            );
        } catch (Exception e) {
            Log.e(TAG, "Getting step count fails.", e);
        }
    }

    /**
     * Water intake counterpart of the step flow: fetch the last upload time for WaterIntake, then
     * run the minutely aggregate from that point.
     */
    private void readWaterIntakeSumMinutely(Observer delegate){
        FHIRUtils.getLifelogLastUploadedTime(
            SamsungHealthService.HealthDataType.WaterIntake,
            (lastUploadedTime)-> {
                readWaterIntakeSumMinutely(lastUploadedTime, delegate);
            });
    }

    /**
     * Sums water intake amounts per one-minute bucket over rows updated at or after startTime,
     * with no upper bound.
     */
    private void readWaterIntakeSumMinutely(
        long startTime, Observer delegate){
        Date startDate = new Date(startTime);

        // 3. filter 설정 (업데이트 된 데이터부터 가져온다.)
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.greaterThanEquals(
            "update_time", startTime);

        getUuidList(mStore, true);

        // SUM over amount is labelled sum_amount, and MINUTELY grouping with interval 1 buckets
        // rows by start_time adjusted with time_offset under the label start_time_minutely; for
        // example, entries of 200 and 150 starting in the same minute come back as one row with
        // sum_amount 350.
        HealthDataResolver.AggregateRequest request = new HealthDataResolver.AggregateRequest.Builder()
                .setDataType("com.samsung.health.water_intake")
                .setFilter(filter)
                .addFunction
                    (HealthDataResolver.AggregateRequest.AggregateFunction.SUM,
                        "amount", "sum_amount")
                .setTimeGroup(HealthDataResolver.AggregateRequest.TimeGroupUnit.MINUTELY, 1,
                    "time_offset", "start_time",
                    "start_time_minutely")
                .build();

        try {
            mHealthDataResolver.aggregate(request).setResultListener(result -> {
                try {
                    Log.d(TAG, "Range Start ::: " + logSdf.format(startDate) + "   ///   data type ::: "
                        + result.getDataType());
                    // The delegate is handed the iterator before the loop, so buckets it consumes
                    // are not logged below.
                    Iterator<HealthData> iter = result.iterator();
                    delegate.onChanged(iter);
                    while (iter.hasNext()) {
                        HealthData data = iter.next();
                        // The bucket key comes back as text, so it is parsed with minutelySdf
                        // before being reformatted with logSdf.
                        String startTimeMinutely = data.getString("start_time_minutely");
                        long sumAmount = data.getLong("sum_amount");
                        // A parse failure only skips the time log line for that bucket; its sum is
                        // still logged on the next line.
                        try {
                            Date startDateMinutely = minutelySdf.parse(startTimeMinutely);
                            Log.d(TAG, result.getDataType() + " ::: startTimeMinutely ::: " + logSdf.format(startDateMinutely));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, result.getDataType() + " ::: sumAmount ::: " + sumAmount);
                    }
                } finally {
                    // The result is closed only when it is not null, and this runs even if the
                    // delegate or the loop throws.
                    if (result != null) {
                        result.close();
                    }
                }
            });
        } catch (SecurityException e) {

        } catch (Exception e) {
            // A SecurityException is taken by the earlier clause and produces no log entry; every
            // other exception from sending the request ends up here.
            Log.e(TAG, "Getting WaterIntake count fails.", e);
        }
    }

    /**
     * Drains the given iterator, logging each record's datauuid and then the fields that belong to
     * its type; types with no case below, or the default, log only the uuid.
     */
    private void logSamsungHealthReporter(SamsungHealthService.HealthDataType type, Iterator<HealthData> iter){
        while (iter.hasNext()) {
            HealthData data = iter.next();
            //2. 꺼낸 데이타를 원하는 형태로 파싱한다.
            String uuid = data.getString("datauuid");

            Log.d(TAG, type.getString() + " ::: uuid ::: " + uuid);
            // Each case reads field names specific to its data type, so supporting another type
            // means adding a case with that type's own field names.
            switch (type){
                case Height: {
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    float height = data.getFloat("height");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: height ::: " + height);
                    // break 없이 Weight 로그로 이어짐
                }
                // Reached directly for Weight records and also by falling through from Height, so
                // height records get these weight-related reads and log lines as well.
                case Weight: {
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");

                    float weight = data.getFloat("weight");
                    float height = data.getFloat("height");
                    float bodyFat = data.getFloat("body_fat");
                    float skeletalMuscle = data.getFloat("skeletal_muscle");
                    float muscleMass = data.getFloat("muscle_mass");
                    int basalMetabolicRate = data.getInt("basal_metabolic_rate");
                    float bodyFatMass = data.getFloat("body_fat_mass");
                    float fatFreeMass = data.getFloat("fat_free_mass");
                    float fatFree = data.getFloat("fat_free");
                    float skeletalMuscleMass = data.getFloat("skeletal_muscle_mass");
                    float totalBodyWater = data.getFloat("total_body_water");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));

                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: weight ::: " + weight);
                    Log.d(TAG, type.getString() + " ::: height ::: " + height);
                    Log.d(TAG, type.getString() + " ::: bodyFat ::: " + bodyFat);
                    Log.d(TAG, type.getString() + " ::: skeletalMuscle ::: " + skeletalMuscle);
                    Log.d(TAG, type.getString() + " ::: muscleMass ::: " + muscleMass);
                    Log.d(TAG, type.getString() + " ::: basalMetabolicRate ::: " + basalMetabolicRate);
                    Log.d(TAG, type.getString() + " ::: bodyFatMass ::: " + bodyFatMass);
                    Log.d(TAG, type.getString() + " ::: fatFreeMass ::: " + fatFreeMass);
                    Log.d(TAG, type.getString() + " ::: fatFree ::: " + fatFree);
                    Log.d(TAG, type.getString() + " ::: skeletalMuscleMass ::: " + skeletalMuscleMass);
                    Log.d(TAG, type.getString() + " ::: totalBodyWater ::: " + totalBodyWater);
                    break;
                }
                case BodyFat: {
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    // The float read is widened to double before logging; the value is unchanged.
                    double bodyFat = data.getFloat("body_fat");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: bodyFat ::: " + bodyFat);
                    break;
                }
                case BloodGlucose: {
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");

                    // The stored float is multiplied by 18 before logging, so a stored 5.5 is
                    // logged as 99.0.
                    float glucose = data.getFloat("glucose") * (float) 18.0; // UNIT 확인필요.
                    int mealType = data.getInt("meal_type");
                    int measurementType = data.getInt("measurement_type");

                    // Read through getInt and widened to long, then formatted as epoch
                    // milliseconds.
                    long mealTime = data.getInt("meal_time");

                    // Meal type codes not listed below keep the text NONE, and the raw code is
                    // logged next to the name so unmatched values stay visible.
                    String stringMealType = "NONE";
                    switch (mealType) {
                        case 80004:
                            stringMealType = "MEAL_TYPE_AFTER_BREAKFAST";
                            break;
                        case 80009:
                            stringMealType = "MEAL_TYPE_AFTER_BEDTIME";
                            break;
                        case 80008:
                            stringMealType = "MEAL_TYPE_AFTER_DINNER";
                            break;
                        case 80006:
                            stringMealType = "MEAL_TYPE_AFTER_LUNCH";
                            break;
                        case 80002:
                            stringMealType = "MEAL_TYPE_AFTER_MEAL";
                            break;
                        case 80010:
                            stringMealType = "MEAL_TYPE_AFTER_SNACK";
                            break;
                        case 80003:
                            stringMealType = "MEAL_TYPE_BEFORE_BREAKFAST";
                            break;
                        case 80007:
                            stringMealType = "MEAL_TYPE_BEFORE_DINNER";
                            break;
                        case 80005:
                            stringMealType = "MEAL_TYPE_BEFORE_LUNCH";
                            break;
                        case 80011:
                            stringMealType = "MEAL_TYPE_BEFORE_MEAL";
                            break;
                        case 80013:
                            stringMealType = "MEAL_TYPE_BEFORE_SLEEP";
                            break;
                        case 80001:
                            stringMealType = "MEAL_TYPE_FASTING";
                            break;
                        case 80012:
                            stringMealType = "MEAL_TYPE_GENERAL";
                            break;
                        default:
                            break;
                    }

                    // Same scheme for measurement type: -1 has its own label, and any code not
                    // listed stays NONE.
                    String stringMeasurementType = "NONE";
                    switch (measurementType) {
                        case 90001:
                            stringMeasurementType = "MEASUREMENT_TYPE_WHOLE_BLOOD";
                            break;
                        case 90002:
                            stringMeasurementType = "MEASUREMENT_TYPE_PLASMA";
                            break;
                        case 90003:
                            stringMeasurementType = "MEASUREMENT_TYPE_SERUM";
                            break;
                        case -1:
                            stringMeasurementType = "MEASUREMENT_TYPE_NOT_DEFINED";
                            break;
                        default:
                            break;
                    }

                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: glucose ::: " + glucose);
                    Log.d(TAG, type.getString() + " ::: mealType ::: " + mealType + " : " + stringMealType);
                    Log.d(TAG, type.getString() + " ::: measurementType ::: " + measurementType + " : " + stringMeasurementType);
                    Log.d(TAG, type.getString() + " ::: mealTime ::: " + logSdf.format(new Date(mealTime)));
                    break;
                }
                case WaistCircumference:{
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    float waistCircum = data.getFloat("waist_circum");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: waistCircum ::: " + waistCircum);
                    break;
                }
                case HipCircumference:{
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    float hipCircum = data.getFloat("hip_circum");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: hipCircum ::: " + hipCircum);
                    break;
                }
                case Sleep:{
                    // Sleep
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    long endTime = data.getLong("end_time");
                    String comment = data.getString("comment");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    // Here a raw long goes straight to format; DateFormat.format(Object) accepts a
                    // Number as milliseconds, so the output matches the Date form used on the
                    // nearby lines.
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(updateTime));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: end   Time ::: " + logSdf.format(new Date(endTime)));
                    Log.d(TAG, type.getString() + " ::: comment ::: " + comment);
                    break;
                }
                // Sleep stage rows carry a sleep_id and an integer stage in addition to the start
                // and end times read for sleep records.
                case SleepStage:{
                    long startTime;
                    long endTime;
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    startTime = data.getLong("start_time");
                    endTime = data.getLong("end_time");
                    String sleepId = data.getString("sleep_id");

                    int stage = data.getInt("stage");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(updateTime));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: end   Time ::: " + logSdf.format(new Date(endTime)));
                    Log.d(TAG, type.getString() + " ::: sleepId ::: " + sleepId);
                    Log.d(TAG, type.getString() + " ::: stage ::: " + stage);
                    break;
                }
                // Both the amount and unit_amount are read as floats and logged unchanged.
                case WaterIntake: {
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    float amount = data.getFloat("amount");
                    float unitAmount = data.getFloat("unit_amount");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: amount ::: " + amount);
                    Log.d(TAG, type.getString() + " ::: unitAmount ::: " + unitAmount);
                    break;
                }
                case HeartRate: {
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    long endTime = data.getLong("end_time");
                    float heartRate = data.getFloat("heart_rate");
                    int heartBeatCount = data.getInt("heart_beat_count");
                    float heartRateMax = data.getFloat("max");
                    float heartRateMin = data.getFloat("min");
                    // All four times are passed to format as raw longs, which DateFormat treats as
                    // epoch milliseconds, giving the same output as wrapping them in Date.
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(createTime));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(updateTime));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(startTime));
                    Log.d(TAG, type.getString() + " ::: end   Time ::: " + logSdf.format(endTime));
                    Log.d(TAG, type.getString() + " ::: heartRate ::: " + heartRate);
                    Log.d(TAG, type.getString() + " ::: heartBeatCount ::: " + heartBeatCount);
                    Log.d(TAG, type.getString() + " ::: heartRateMax ::: " + heartRateMax);
                    Log.d(TAG, type.getString() + " ::: heartRateMin ::: " + heartRateMin);
                    break;
                }
                case BloodPressure: {
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    float systolic = data.getFloat("systolic");
                    float diastolic = data.getFloat("diastolic");
                    int pulse = data.getInt("pulse");
                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(new Date(updateTime)));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: systolic ::: " + systolic);
                    Log.d(TAG, type.getString() + " ::: diatolic ::: " + diastolic);
                    Log.d(TAG, type.getString() + " ::: pulse ::: " + pulse);
                    break;
                }
                case StepCount: {
                    // StepCount
                    long createTime = data.getLong("create_time");
                    long updateTime = data.getLong("update_time");
                    long startTime = data.getLong("start_time");
                    long endTime = data.getLong("end_time");
                    // Distance, calorie and speed are read with getLong, so any fractional part is
                    // not kept in the logged value.
                    long distance = data.getLong("distance");
                    long calorie = data.getLong("calorie");
                    int count = data.getInt("count");
                    long speed = data.getLong("speed");

                    Log.d(TAG, type.getString() + " ::: createTime ::: " + logSdf.format(new Date(createTime)));
                    Log.d(TAG, type.getString() + " ::: updateTime ::: " + logSdf.format(updateTime));
                    Log.d(TAG, type.getString() + " ::: start Time ::: " + logSdf.format(new Date(startTime)));
                    Log.d(TAG, type.getString() + " ::: end   Time ::: " + logSdf.format(new Date(endTime)));
                    Log.d(TAG, type.getString() + " ::: distance ::: " + distance);
                    Log.d(TAG, type.getString() + " ::: calorie ::: " + calorie);
                    Log.d(TAG, type.getString() + " ::: count ::: " + count);
                    Log.d(TAG, type.getString() + " ::: speed ::: " + speed);

                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Builds a list of device UUIDs from a new HealthDeviceManager for the store: every device the
     * manager reports when allDevices is true, otherwise just the local device.
     */
    private static List<String> getUuidList(HealthDataStore store, boolean allDevices){
        List<String> uuidList = new ArrayList<String>();
        if(allDevices == true){
            HealthDeviceManager devManager = new HealthDeviceManager(store);
            // One UUID is added per device the manager returns, in the order it returns them; an
            // empty device list gives an empty result.
            for (HealthDevice device : devManager.getAllDevices()) {
                uuidList.add(device.getUuid());
            }
        }else{
            HealthDeviceManager manager = new HealthDeviceManager(store);
            // In this branch the list always holds exactly one entry, the local device's UUID.
            uuidList.add(manager.getLocalDevice().getUuid());
        }
        return uuidList;
    }
    /**
     * Returns midnight UTC of the calendar day that timemillis falls on in timeZoneFrom. For
     * example, 01:00 local time on day D in a UTC+9 zone (16:00 UTC on the day before) yields
     * midnight UTC of day D.
     */
    private static long getUtcStartOfDay(long timemillis, TimeZone timeZoneFrom) {

        // 특정 시간대의 시간정보를 추출해서 담아놓습니다
        Calendar fromCal = Calendar.getInstance(timeZoneFrom);
        fromCal.setTimeInMillis(timemillis);
        int year = fromCal.get(Calendar.YEAR);
        int month = fromCal.get(Calendar.MONTH);
        int day = fromCal.get(Calendar.DATE);
        int timeOfDay = fromCal.get(Calendar.HOUR_OF_DAY);
        int minute = fromCal.get(Calendar.MINUTE);
        int second = fromCal.get(Calendar.SECOND);
        int miliseconds = fromCal.get(Calendar.MILLISECOND);

        // 시간정보를 바탕으로 UTC 설정된 Calendar에 저장합니다.
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // toCal is the same Calendar object as fromCal, not a copy; the local fields captured
        // above are written back after the zone change so they are read again as UTC values.
        Calendar toCal = fromCal;
        toCal.setTimeZone(utc);
        toCal.set(Calendar.YEAR, year);
        toCal.set(Calendar.MONTH, month);
        toCal.set(Calendar.DATE, day);
        toCal.set(Calendar.HOUR_OF_DAY, timeOfDay);
        toCal.set(Calendar.MINUTE, minute);
        toCal.set(Calendar.SECOND, second);
        toCal.set(Calendar.MILLISECOND, miliseconds);

        // 시작시간 친구들의 정보를 0으로 설정합니다.
        toCal.set(Calendar.HOUR_OF_DAY, 0);
        // 나머지 분정보와 초정보를 0으로 설정해줍니다.
        toCal.set(Calendar.MINUTE, 0);
        // With hour, minute, second and millisecond all set to zero, getTimeInMillis resolves only
        // the local year, month and day as a UTC instant.
        toCal.set(Calendar.SECOND, 0);
        toCal.set(Calendar.MILLISECOND, 0);

        // 시작시간 데이터를 millisecond 로 전달해 줍니다.
        return toCal.getTimeInMillis();
    }

    /**
     * Callback for query results. It runs inside the result listener, and the result behind the
     * iterator is closed as soon as onChanged returns, so the iterator cannot be kept for later
     * use.
     */
    public interface Observer {
        void onChanged(Iterator<HealthData> healthDataIterator);
    }
}
