/*
 * Reads health data from the Google Fit history API for the signed-in account and uploads it as
 * FHIR Observations in batch bundles. When every type has finished, it sends one completion
 * broadcast and stops itself. A client binds through LocalBinder, which also puts the service in
 * the foreground, and then calls getGoogleFitDataStart. That method resets six per-type status
 * fields and starts six asynchronous reads, each from that type's last-uploaded time. Each
 * response becomes data points, then Observation entries, sent in chunks of at most
 * bundleMaxCount; the last chunk of each type reports to checkAllComplete, which broadcasts once
 * all six statuses have left NONE.
 */
package com.cyridex.redwood.sdk.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRRealmUtils;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.fhir.FHIRUtils.Status;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationBloodGlucose;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationBloodPressure;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHeartRate;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationMeal;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationStep;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationWeight;
import com.cyridex.redwood.sdk.realm.ROFhirResource;
import com.cyridex.redwood.sdk.utils.PHRUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Observation;

public class GoogleFitService extends Service {
    /**
     * The tag is the runtime class's simple name, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    private final IBinder mBinder = new LocalBinder();
    /**
     * userId and patientId are read once, when the instance is constructed. A later change of
     * signed-in user is not seen by this instance, and every Observation built here carries these
     * two values.
     */
    private String userId = PHROAuth2.getUserId();
    private String patientId = PHROAuth2.getUserPatientNumber();
    /**
     * Every Observation built in addBundleEntry is tagged with this method value.
     */
    private PHRObservation.MethodType method = PHRObservation.MethodType.googleFit;
    /**
     * Used only to format log output. It uses the device's default time zone, not the
     * PhrSdk.COMMON_TIME_ZONE used for day boundaries.
     */
    private SimpleDateFormat logSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * The data types the Google account must have granted. getGoogleAccount passes these options
     * to GoogleSignIn.getAccountForExtension, so every history read here uses an account scoped to
     * them. A new type read through readHealthData also has to be added here.
     */
    public FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA)
            .addDataType(DataType.TYPE_WEIGHT)
            .addDataType(DataType.TYPE_HYDRATION)
            .addDataType(DataType.TYPE_HEART_RATE_BPM)
            .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE)
            .addDataType(HealthDataTypes.TYPE_BLOOD_GLUCOSE)
            .build();

    /**
     * Created fresh for each run in getGoogleFitDataStart and used for every registBundle call. It
     * is null until that method has run.
     */
    private FHIRUtils fhirUtils;

    /**
     * Each status starts a run as NONE and is set to SUCCESS or FAIL in checkAllComplete. A run
     * counts as finished only when none of the six is still NONE.
     */
    private Status statusAggregateStep = Status.NONE;
    private Status statusHeartRate = Status.NONE;
    private Status statusBloodPressure = Status.NONE;
    private Status statusWeight = Status.NONE;
    private Status statusHydration = Status.NONE;
    private Status statusBloodGlucose = Status.NONE;

    // Types with at least one failed chunk in the current run.
    private final Set<HealthDataType> chunkFailedTypes = EnumSet.noneOf(HealthDataType.class);

    /**
     * The action and extra keys of the completion broadcast sent by sendCompletedBroadcast.
     * Receivers must match these strings exactly as they are spelled here.
     */
    public static final String BROADCAST_ACTION = "GOOGLE_FIT_SERVICE_BRAODCAST_ACTION";
    public static final String BROADCAST_TYPE = "GOOGLE_FIT_SERVICE_BRAODCAST_TYPE";
    public static final String BROADCAST_TYPE_COMPLETED = "GOOGLE_FIT_SERVICE_BRAODCAST_TYPE_COMPLETED";
    public static final String BROADCAST_VALUE_IS_COMPLETED = "GOOGLE_FIT_SERVICE_BRAODCAST_VALUE_IS_COMPLETED";


    /**
     * The cap counts data points taken from the iterator, not entries added. So 250 points go out
     * in chunks of 100, 100 and 50, even if some points were skipped as already uploaded.
     */
    private final int bundleMaxCount = 100;


    /**
     * Gives a client in the same process the service instance itself, so it can call
     * getGoogleFitDataStart and getGoogleAccount directly.
     */
    public class LocalBinder extends Binder {
        public final GoogleFitService service = GoogleFitService.this;
    }

    public GoogleFitService() {
    }

    /**
     * START_NOT_STICKY keeps the system from recreating the service after it is killed. The
     * stopSelf task is passed to PHRUtils.execute with a 30000 ms argument, independent of whether
     * an upload run has finished.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "GoogleFitService onStartCommand");

        PHRUtils.execute( () -> {
            Log.d(TAG, "30초 뒤 서비스 자동 종료");
            GoogleFitService.this.stopSelf();
        }, 30000L );

        return START_NOT_STICKY;
    }

    /**
     * Each bind goes through showNotification first. That calls startForeground, so a bound
     * service runs in the foreground while the upload is in progress.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "GoogleFitService onBind");

        showNotification(GoogleFitService.this, getString(R.string.msg_google_fit_connecting));

        return mBinder;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "GoogleFitService onDestroy");
        super.onDestroy();
    }


    /**
     * Builds a low-importance notification with the given text and calls startForeground with id
     * 1. Later calls replace the same notification instead of adding another. The PendingIntent
     * carries FLAG_IMMUTABLE because recent Android versions require every PendingIntent to
     * declare its mutability.
     */
    public void showNotification(Context context, String msgBody) {
        Log.d("GoogleFitService", "showNotification");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final String channelId = getString(R.string.default_notification_channel_id);

        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_watch_teal_48dp)
                        .setContentText(msgBody)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel must exist before a notification is posted on Android O and later.
            // Creating a channel that already exists with this id does not reset settings the user
            // has changed.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        // startForeground binds the notification to the service's lifetime. It is removed when the
        // service stops.
        startForeground(1, notificationBuilder.build());
    }


    /**
     * Sends an intent with BROADCAST_ACTION and a completed flag, then stops the service.
     * checkAllComplete calls this at most once per run, when the last of the six statuses is set.
     */
    private void sendCompletedBroadcast(boolean isSuccess) {
        Intent localIntent = new Intent();
        localIntent.setAction(GoogleFitService.BROADCAST_ACTION);
        localIntent.putExtra(BROADCAST_TYPE, BROADCAST_TYPE_COMPLETED);
        localIntent.putExtra(BROADCAST_VALUE_IS_COMPLETED, isSuccess);
        sendBroadcast(localIntent);
        GoogleFitService.this.stopSelf();
    }


    /**
     * Returns the account for the fitnessOptions scopes. The history client in readRequest is
     * built with it on every request.
     */
    public GoogleSignInAccount getGoogleAccount() {
        return GoogleSignIn.getAccountForExtension(this, fitnessOptions);
    }


    /**
     * The reset happens inside the PHRUtils.execute task, before any request starts, because
     * checkAllComplete reads the status fields and chunkFailedTypes as each request finishes. A
     * stale FAIL or SUCCESS from an earlier run would make the run seem complete too early.
     */
    public void getGoogleFitDataStart() {
        PHRUtils.execute(() -> {
            fhirUtils = new FHIRUtils();
            statusAggregateStep = Status.NONE;
            statusHeartRate = Status.NONE;
            statusBloodPressure = Status.NONE;
            statusWeight = Status.NONE;
            statusHydration = Status.NONE;
            statusBloodGlucose = Status.NONE;
            chunkFailedTypes.clear();

            // The six requests run asynchronously. Each one reports exactly once through
            // checkAllComplete, which waits until none is NONE.
            aggregateHealthData(HealthDataType.AGGREGATE_STEP_COUNT_DELTA);
            // Heart rate, blood pressure, weight, hydration and blood glucose are read as raw
            // points. Steps are read as daily aggregates. These six match the six cases and status
            // fields in checkAllComplete.
            readHealthData(HealthDataType.TYPE_HEART_RATE_BPM);
            readHealthData(HealthDataType.TYPE_BLOOD_PRESSURE);
            readHealthData(HealthDataType.TYPE_WEIGHT);
            readHealthData(HealthDataType.TYPE_HYDRATION);
            readHealthData(HealthDataType.TYPE_BLOOD_GLUCOSE);

        });
    }


    /**
     * Pairs each constant with its Google Fit DataType. The constant is passed to
     * FHIRUtils.getLifelogLastUploadedTime to find where each type's read starts, and it selects
     * the conversion branch in addBundleEntry. getString caches the DataType's toString for log
     * lines.
     */
    public enum HealthDataType{
        TYPE_STEP_COUNT_DELTA(DataType.TYPE_STEP_COUNT_DELTA),
        AGGREGATE_STEP_COUNT_DELTA(DataType.AGGREGATE_STEP_COUNT_DELTA),
        TYPE_WEIGHT(DataType.TYPE_WEIGHT),
        TYPE_HYDRATION(DataType.TYPE_HYDRATION),
        TYPE_HEART_RATE_BPM(DataType.TYPE_HEART_RATE_BPM),
        TYPE_BLOOD_PRESSURE(HealthDataTypes.TYPE_BLOOD_PRESSURE),
        TYPE_BLOOD_GLUCOSE(HealthDataTypes.TYPE_BLOOD_GLUCOSE);

        private DataType type;
        private String string;
        public DataType getType() { return type; }
        public String getString() { return string; }
        HealthDataType(DataType type) {
            this.type = type;
            this.string = type.toString();
        }
    };


    /**
     * Reads daily step totals from midnight of the last-upload day up to now. The start is aligned
     * to midnight in PhrSdk.COMMON_TIME_ZONE, so each one-day bucket covers a whole calendar day.
     * For example, a last upload at 15:40 becomes 00:00 of that day. That day's total is read
     * again in full and re-sent only if it changed (see addBundleEntry).
     */
    private void aggregateHealthData(HealthDataType type) {
        FHIRUtils.getLifelogLastUploadedTime(type, aLong -> {

            // 마지막 업로드 날짜의 0시부터 조회
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeZone(PhrSdk.COMMON_TIME_ZONE);

            // The time zone is set before the millis and fields, so HOUR_OF_DAY and the others are
            // cleared in the common zone, not the device zone.
            startCal.setTimeInMillis(aLong);
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            long startTime = startCal.getTimeInMillis();
            long endTime = new Date().getTime();

            Log.i(TAG, "Range Start: " + logSdf.format(startTime) + "\t" + type.getString());
            Log.i(TAG, "Range End: " + logSdf.format(endTime) + "\t" + type.getString());

            // Aggregate reads return their results in buckets, not in top-level data sets. This is
            // why saveToFhirServer checks buckets first.
            DataReadRequest readRequest = new DataReadRequest.Builder()
                    .aggregate(type.getType())
                    .bucketByTime(1, TimeUnit.DAYS)
                    .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build();

            readRequest(type, readRequest);
        });
    }


    private void readSession(HealthDataType type) {
        FHIRUtils.getLifelogLastUploadedTime(type, aLong -> {
            long endTime = new Date().getTime();
            long startTime = aLong;

            Log.i(TAG, "Range Start: " + logSdf.format(startTime) + "\t" + type.getString());
            Log.i(TAG, "Range End: " + logSdf.format(endTime) + "\t" + type.getString());

            SessionReadRequest readRequest = new SessionReadRequest.Builder()
                    .readSessionsFromAllApps()
                    .includeSleepSessions()
                    .read(DataType.TYPE_SLEEP_SEGMENT)
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build();

            Fitness.getSessionsClient(this, getGoogleAccount())
                    .readSession(readRequest)
                    .addOnSuccessListener(response -> {
                        for (Session session : response.getSessions()) {
                            long s = session.getStartTime(TimeUnit.MILLISECONDS);
                            long e = session.getEndTime(TimeUnit.MILLISECONDS);

                            Log.i(TAG, "Sleep between " + new Date(s) + " and " + new Date(e));
                            for (DataSet dataSet : response.getDataSet(session)) {
                                Log.d(TAG, "데이터셋 :: " + dataSet.toString());
                                for (DataPoint dp : dataSet.getDataPoints()) {
                                    Log.d(TAG, "데이터포인트 :: " + dp.toString());

                                    int sleepStage = dp.getValue(Field.FIELD_SLEEP_SEGMENT_TYPE).asInt();
                                    long sleepStart = dp.getStartTime(TimeUnit.MILLISECONDS);
                                    long sleepEnd = dp.getEndTime(TimeUnit.MILLISECONDS);
                                    Log.i(TAG, "\t* Type " + sleepStage + " between " + sleepStart + " and " + sleepEnd);
                                }
                            }
                        }
                    });
        });
    }


    /**
     * Reads raw points of one type from its last-uploaded time up to now, without bucketing. The
     * response holds data sets, which saveToFhirServer reads when there are no buckets.
     */
    private void readHealthData(HealthDataType type) {
        FHIRUtils.getLifelogLastUploadedTime(type, aLong -> {
            long startTime = aLong;
            long endTime = new Date().getTime();

            Log.i(TAG, "Range Start: " + logSdf.format(startTime) + "\t" + type.getString());
            Log.i(TAG, "Range End: " + logSdf.format(endTime) + "\t" + type.getString());

            DataReadRequest readRequest = new DataReadRequest.Builder()
                    .read(type.getType())
                    .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build();

            readRequest(type, readRequest);
        });
    }


    /**
     * Each read task ends in one of two listeners. On failure, the type is reported as failed at
     * once. On success, the response goes on to chunking and upload, which reports later. Task
     * listeners added without an executor run on the main thread.
     */
    private void readRequest(HealthDataType type, DataReadRequest readRequest) {
        Fitness.getHistoryClient(this, getGoogleAccount())
                .readData(readRequest)
                .addOnFailureListener(e -> {
                    Log.e(TAG, "There was a problem reading the data.", e);
                    checkAllComplete(type, false);
                })
                .addOnSuccessListener(response -> {
                    saveToFhirServer(type, response);
                });
    }

    /**
     * Flattens a response into one list of points. Aggregate responses use buckets and plain reads
     * use data sets. If both are empty, the list is empty, and it still goes through chunking so
     * that the type reports completion.
     */
    private void saveToFhirServer(HealthDataType type, DataReadResponse response) {
        ArrayList<DataPoint> dataPoints = new ArrayList<>();

        if (!response.getBuckets().isEmpty()) {
            Log.i(TAG, "Number of returned buckets of DataSets is: "
                    + response.getBuckets().size() + " :::" + type.getString() + ":::");

            for (Bucket bucket : response.getBuckets()) {
                bucket.getDataSets().forEach(dataSet -> {
                    dataSet.getDataPoints().forEach(dataPoints::add);
                });
            }
            // getBuckets 아닌 경우,
        } else if (!response.getDataSets().isEmpty()) {

            response.getDataSets().forEach(dataSet -> {
                dataSet.getDataPoints().forEach(dataPoints::add);
            });
        } else {
            Log.d(TAG, "Buckets, DataSets 둘 다 없음");
        }


        // This one iterator is the cursor shared by all chunk calls for the type. Each chunk goes
        // on from where the previous registBundle callback left it.
        Iterator<DataPoint> iterator = dataPoints.iterator();
        bundleTransactionExecuteInMaxCount(type, iterator);

    }


    // 최대 bundleMaxCount 개씩 나누어 번들로 전송
    private void bundleTransactionExecuteInMaxCount(HealthDataType type, Iterator<DataPoint> iterator) {
        // A fresh bundle is built for each chunk. For example, 230 points are sent as 100 and 100
        // through registBundle callbacks, and the last 30 through bundleTransactionExecute, which
        // is the only one that reports.
        Bundle bundle = new Bundle();
        int count = 0;

        // The loop stops at bundleMaxCount points or when the iterator runs out, whichever comes
        // first.
        while (iterator.hasNext() && count < bundleMaxCount) {
            DataPoint dp = iterator.next();
            addBundleEntry(bundle, type, dp);

            count++;
            Log.d(TAG, type + " :::: count/maxCount :: " + count + "/" + bundleMaxCount + " :::: " + dp);
        }

        // Only the last chunk, even an empty one, reports to checkAllComplete. Earlier chunk
        // failures are kept in chunkFailedTypes so the last report cannot hide them.
        if (!iterator.hasNext()) {
            bundleTransactionExecute(bundle, type);
        } else if (PHRObservation.getPHRObservationListFromBundle(bundle).isEmpty()) {
            // When every point in a full chunk was skipped as already uploaded, the bundle has no
            // Observations. The next chunk is then built at once, with no network call.
            bundleTransactionExecuteInMaxCount(type, iterator);
        } else {
            // The next chunk is built from the registBundle callback of this one.
            fhirUtils.registBundle(bundle, success -> {
                // A failed chunk does not stop the rest. The remaining chunks are still sent, and
                // the failure is applied when checkAllComplete sees the type.
                if (!success) chunkFailedTypes.add(type);
                bundleTransactionExecuteInMaxCount(type, iterator);
            });
        }
    }


    /**
     * Converts one data point into the Observation subclass for its type and adds it to the bundle
     * under the full URL "Observation/" plus the id. Step and hydration points are first checked
     * against the local Realm copy and are skipped if already uploaded with the same value. The
     * other types are always added.
     */
    private void addBundleEntry(Bundle bundle, HealthDataType type, DataPoint dp) {


        long dpStartTime = dp.getStartTime(TimeUnit.MILLISECONDS);
        long dpEndTime = dp.getEndTime(TimeUnit.MILLISECONDS);


        Date dpStartDate = new Date(dpStartTime);
        Date dpEndDate = new Date(dpEndTime);

        Log.i(TAG, "[dp]\t시작: " + logSdf.format(dpStartTime) + " :::" + dp.getDataType().getName() + ":::");
        Log.i(TAG, "[dp]\t종료: " + logSdf.format(dpEndTime) + " :::" + dp.getDataType().getName() + ":::");


        switch (type) {
            case AGGREGATE_STEP_COUNT_DELTA:
            {


                // Each aggregate bucket yields one point, whose steps field is that day's total.
                Integer value = dp.getValue(Field.FIELD_STEPS).asInt();
                Log.i(TAG, "[dp]\tValue: " + value + " (Field: " + Field.FIELD_STEPS + ")" + " :::" + dp.getDataType().getName() + ":::");


                long stepValue = value;
                Date startDate = new Date(dpEndTime);
                Date endDate = new Date(dpEndTime);
                PHRObservationStep phrObservation = new PHRObservationStep("", userId, patientId, startDate, endDate, method);
                phrObservation.setStepValue(stepValue);

                // This lookup relies on getId() returning the id under which an earlier upload of
                // the same observation was stored locally.
                ROFhirResource resource = FHIRRealmUtils.searchROFhirResource(phrObservation.getId());

                // 이미 업로드되었고 값이 같으면 건너뜀
                if (resource != null && resource.getJson() != null) {
                    Observation observation = FHIRUtils.parseResource(Observation.class, resource.getJson());
                    if (observation != null) {
                        PHRObservationStep storedObservation = new PHRObservationStep(observation);
                        if (resource.isUploaded() && storedObservation.getStepValue() == stepValue) {
                            // This break leaves the switch, so the point adds no entry. It has
                            // still counted toward the chunk's 100.
                            break;
                        }
                    }
                }

                FHIRUtils.addEntryResource(bundle, phrObservation, "Observation/" + phrObservation.getId());
            }
            break;

            case TYPE_WEIGHT: {
                // Google Fit stores weight in kilograms. The value is widened to double without
                // any unit change.
                Float value = dp.getValue(Field.FIELD_WEIGHT).asFloat();
                Log.i(TAG, "[dp]\tValue: " + value + " (Field: " + Field.FIELD_WEIGHT + ")" + " :::" + dp.getDataType().getName() + ":::");

                double value2 = value;
                PHRObservationWeight phrObservation =
                        new PHRObservationWeight("", userId, patientId, dpStartDate, dpEndDate, method);
                phrObservation.setWeightValue(value2);

                FHIRUtils.addEntryResource(bundle, phrObservation, "Observation/" + phrObservation.getId());
            }
            break;

            case TYPE_HYDRATION: {
                // Google Fit stores volume in liters, and multiplying by 1000 gives millilitres.
                // For example, 0.25 L becomes 250.
                Float value = (dp.getValue(Field.FIELD_VOLUME).asFloat() * 1000);
                Log.i(TAG, "[dp]\tValue: " + value + " (Field: " + Field.FIELD_VOLUME + ")" + " :::" + dp.getDataType().getName() + ":::");

                PHRObservationMeal phrObservation =
                        new PHRObservationMeal("", userId, patientId, dpStartDate, dpEndDate, method);
                phrObservation.setWaterIntakeValue(value);

                // This is the same already-uploaded check as for steps, here keyed on the water
                // intake value.
                ROFhirResource resource = FHIRRealmUtils.searchROFhirResource(phrObservation.getId());

                // 이미 업로드되었고 값이 같으면 건너뜀
                if (resource != null && resource.getJson() != null) {
                    Observation observation = FHIRUtils.parseResource(Observation.class, resource.getJson());
                    if (observation != null) {
                        PHRObservationMeal storedObservation = new PHRObservationMeal(observation);
                        if (resource.isUploaded() && storedObservation.getWaterIntakeValue() == value) {
                            break;
                        }
                    }
                }

                FHIRUtils.addEntryResource(bundle, phrObservation, "Observation/" + phrObservation.getId());
            }
            break;

            case TYPE_HEART_RATE_BPM: {

                Float value = dp.getValue(Field.FIELD_BPM).asFloat();
                Log.i(TAG, "[dp]\tValue: " + value + " (Field: " + Field.FIELD_BPM + ")" + " :::" + dp.getDataType().getName() + ":::");


                // longValue truncates toward zero, so 72.9 bpm is stored as 72.
                long value2 = value.longValue();
                PHRObservationHeartRate phrObservation =
                        new PHRObservationHeartRate("", userId, patientId, dpStartDate, dpEndDate, method);
                phrObservation.setHeartRateValue(value2);

                FHIRUtils.addEntryResource(bundle, phrObservation, "Observation/" + phrObservation.getId());
            }
            break;

            case TYPE_BLOOD_PRESSURE: {
                Float valueS = dp.getValue(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC).asFloat();
                Float valueD = dp.getValue(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC).asFloat();
                Log.i(TAG, "[dp]\tValue: " + valueS + " (Field: " + HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC + ")" + " :::" + dp.getDataType().getName() + ":::");
                Log.i(TAG, "[dp]\tValue: " + valueD + " (Field: " + HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC + ")" + " :::" + dp.getDataType().getName() + ":::");


                // Both pressures are truncated separately, so 120.7/80.4 is stored as 120/80.
                long value2S = valueS.longValue();
                long value2D = valueD.longValue();
                PHRObservationBloodPressure phrObservation =
                        new PHRObservationBloodPressure("", userId, patientId, dpStartDate, dpEndDate, method);
                phrObservation.setSbpValue(value2S);
                phrObservation.setDbpValue(value2D);

                FHIRUtils.addEntryResource(bundle, phrObservation, "Observation/" + phrObservation.getId());
            }
            break;

            case TYPE_BLOOD_GLUCOSE: {
                // mmol/L -> mg/dL
                Float value = 18 * dp.getValue(HealthFields.FIELD_BLOOD_GLUCOSE_LEVEL).asFloat();
                // Specimen source and meal relation are integer codes from HealthFields. They are
                // mapped below to the SDK's own enums.
                Integer testType = dp.getValue(HealthFields.FIELD_BLOOD_GLUCOSE_SPECIMEN_SOURCE).asInt();
                Integer measurementTime = dp.getValue(HealthFields.FIELD_TEMPORAL_RELATION_TO_MEAL).asInt();

                Log.i(TAG, "[dp]\tValue: " + value + " (Field: " + HealthFields.FIELD_BLOOD_GLUCOSE_LEVEL + ")" + " :::" + dp.getDataType().getName() + ":::");
                String testTypeString = "NONE";
                String measurementTimeString = "NONE";

                // Truncation follows the ×18 conversion: 6.1 mmol/L gives 109.8, which is stored
                // as 109 mg/dL.
                long value2 = value.longValue();
                PHRObservationBloodGlucose phrObservation =
                        new PHRObservationBloodGlucose("", userId, patientId, dpStartDate, dpEndDate, method);
                phrObservation.setBloodSugarLevelValue(value2);

                // Interstitial fluid, tears and capillary blood have no matching TestType and map
                // to NONE, as do unknown codes. testTypeString is used only in the log line below.
                if (testType == null) {
                    phrObservation.setTestTypeValue(PHRObservationBloodGlucose.TestType.NONE);
                    testTypeString = "null";
                } else  switch (testType) {
                    case HealthFields.BLOOD_GLUCOSE_SPECIMEN_SOURCE_INTERSTITIAL_FLUID: {  // 혈당 : 조직액
                        phrObservation.setTestTypeValue(PHRObservationBloodGlucose.TestType.NONE);
                        testTypeString = "BLOOD_GLUCOSE_SPECIMEN_SOURCE_INTERSTITIAL_FLUID";
                    } break;
                    case HealthFields.BLOOD_GLUCOSE_SPECIMEN_SOURCE_PLASMA: {  // 혈당 : 혈장
                        phrObservation.setTestTypeValue(PHRObservationBloodGlucose.TestType.PLASMA);
                        testTypeString = "BLOOD_GLUCOSE_SPECIMEN_SOURCE_PLASMA";

                    } break;
                    case HealthFields.BLOOD_GLUCOSE_SPECIMEN_SOURCE_SERUM: {  // 혈당 : 혈청
                        phrObservation.setTestTypeValue(PHRObservationBloodGlucose.TestType.SERUM);
                        testTypeString = "BLOOD_GLUCOSE_SPECIMEN_SOURCE_SERUM";

                    } break;
                    case HealthFields.BLOOD_GLUCOSE_SPECIMEN_SOURCE_TEARS: {  // 혈당 : 눈물
                        phrObservation.setTestTypeValue(PHRObservationBloodGlucose.TestType.NONE);
                        testTypeString = "BLOOD_GLUCOSE_SPECIMEN_SOURCE_TEARS";

                    } break;
                    case HealthFields.BLOOD_GLUCOSE_SPECIMEN_SOURCE_WHOLE_BLOOD: {  // 혈당 : 전혈
                        phrObservation.setTestTypeValue(PHRObservationBloodGlucose.TestType.WHOLE_BLOOD);
                        testTypeString = "BLOOD_GLUCOSE_SPECIMEN_SOURCE_WHOLE_BLOOD";

                    } break;
                    case HealthFields.BLOOD_GLUCOSE_SPECIMEN_SOURCE_CAPILLARY_BLOOD: {  // 혈당 : 모세혈관
                        phrObservation.setTestTypeValue(PHRObservationBloodGlucose.TestType.NONE);
                        testTypeString = "BLOOD_GLUCOSE_SPECIMEN_SOURCE_CAPILLARY_BLOOD";

                    } break;
                    default: {
                        phrObservation.setTestTypeValue(PHRObservationBloodGlucose.TestType.NONE);
                    } break;
                }

                // The four meal relations map one to one onto MeasurementTime. Any other code maps
                // to NONE, and measurementTimeString is used only for logging.
                if (measurementTime == null) {
                    phrObservation.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                    measurementTimeString = "null";
                } else switch (measurementTime) {
                    case HealthFields.TEMPORAL_RELATION_TO_MEAL_BEFORE_MEAL: {  // 식전에
                        phrObservation.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.BEFORE_MEAL);
                        measurementTimeString = "FIELD_TEMPORAL_RELATION_TO_MEAL_BEFORE_MEAL";
                    } break;
                    case HealthFields.TEMPORAL_RELATION_TO_MEAL_AFTER_MEAL: {   // 식후에
                        phrObservation.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.AFTER_MEAL);
                        measurementTimeString = "FIELD_TEMPORAL_RELATION_TO_MEAL_AFTER_MEAL";
                    } break;
                    case HealthFields.TEMPORAL_RELATION_TO_MEAL_FASTING: {   // 공복에
                        phrObservation.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.FASTING);
                        measurementTimeString = "FIELD_TEMPORAL_RELATION_TO_MEAL_FASTING";
                    } break;
                    case HealthFields.TEMPORAL_RELATION_TO_MEAL_GENERAL: {   // 일반적으로
                        phrObservation.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.GENERAL);
                        measurementTimeString = "FIELD_TEMPORAL_RELATION_TO_MEAL_GENERAL";
                    } break;
                    default: {
                        phrObservation.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                    } break;
                }


                // The entry is added only after both enum fields are set, so the Observation in
                // the bundle is complete.
                FHIRUtils.addEntryResource(bundle, phrObservation, "Observation/" + phrObservation.getId());

                Log.i(TAG, "[dp]\tValue: " + testType + " (Field: " + HealthFields.FIELD_BLOOD_GLUCOSE_SPECIMEN_SOURCE + ") : " + testTypeString + " :::" + dp.getDataType().getName() + ":::");
                Log.i(TAG, "[dp]\tValue: " + measurementTime + " (Field: " + HealthFields.FIELD_TEMPORAL_RELATION_TO_MEAL + ") : " + measurementTimeString + " :::" + dp.getDataType().getName() + ":::");
            }
            break;

        }
    }


    /**
     * Handles only the last chunk of a type. If that chunk has no Observations, the type reports
     * success without a network call, so a type with no new data counts as SUCCESS.
     */
    private void bundleTransactionExecute(Bundle bundle, HealthDataType type) {
        List<PHRObservation> phrObservationList = PHRObservation.getPHRObservationListFromBundle(bundle);

        // 등록할 기록이 없을경우
        if (phrObservationList.isEmpty()) {
            Log.d(TAG, "No new data - " + type.getString());
            checkAllComplete(type, true);

        } else

        // 등록할 기록이 있을경우
        fhirUtils.registBundle(bundle, success -> {
            checkAllComplete( type, success);
        });

    }


    /**
     * Records one type's result and, once all six have reported, sends the single completion
     * broadcast. A success is turned into a failure if any earlier chunk of the type failed. For
     * example, if chunk 1 fails and the last chunk succeeds, the status is FAIL.
     */
    private void checkAllComplete(HealthDataType type, boolean isSuccess) {
        isSuccess = isSuccess && !chunkFailedTypes.contains(type);
        // A type without a case here, such as TYPE_STEP_COUNT_DELTA, changes no status.
        switch (type) {
            case AGGREGATE_STEP_COUNT_DELTA: {
                Log.d(TAG, "걸음 일합계 완료!! " + isSuccess);
                statusAggregateStep = isSuccess ? Status.SUCCESS : Status.FAIL;
                break;
            }
            case TYPE_HEART_RATE_BPM: {
                Log.d(TAG, "심박수 완료!! " + isSuccess);
                statusHeartRate = isSuccess ? Status.SUCCESS : Status.FAIL;
                break;
            }
            case TYPE_BLOOD_PRESSURE: {
                Log.d(TAG, "혈압 완료!! " + isSuccess);
                statusBloodPressure = isSuccess ? Status.SUCCESS : Status.FAIL;
                break;
            }
            case TYPE_WEIGHT: {
                Log.d(TAG, "체중 완료!! " + isSuccess);
                statusWeight = isSuccess ? Status.SUCCESS : Status.FAIL;
                break;
            }
            case TYPE_HYDRATION: {
                Log.d(TAG, "물섭취 완료!! " + isSuccess);
                statusHydration = isSuccess ? Status.SUCCESS : Status.FAIL;
                break;
            }
            case TYPE_BLOOD_GLUCOSE: {
                Log.d(TAG, "혈당 완료!! " + isSuccess);
                statusBloodGlucose = isSuccess ? Status.SUCCESS : Status.FAIL;
                break;
            }
        }

        // The run is complete only when all six statuses are set, whatever order the asynchronous
        // results arrive in.
        boolean allComplete = ( statusAggregateStep != Status.NONE
                && statusHeartRate != Status.NONE
                && statusBloodPressure != Status.NONE
                && statusWeight != Status.NONE
                && statusHydration != Status.NONE
                && statusBloodGlucose != Status.NONE
        );

        boolean allFailed = (statusAggregateStep == Status.FAIL
                && statusHeartRate == Status.FAIL
                && statusBloodPressure == Status.FAIL
                && statusWeight == Status.FAIL
                && statusHydration == Status.FAIL
                && statusBloodGlucose == Status.FAIL
        );
        boolean allSuccess = (statusAggregateStep == Status.SUCCESS
                && statusHeartRate == Status.SUCCESS
                && statusBloodPressure == Status.SUCCESS
                && statusWeight == Status.SUCCESS
                && statusHydration == Status.SUCCESS
                && statusBloodGlucose == Status.SUCCESS
        );

        Log.d(TAG, "걸음 스테이터스 ::: " + statusAggregateStep);
        Log.d(TAG, "심박수 스테이터스 ::: " + statusHeartRate);
        Log.d(TAG, "혈압 스테이터스 ::: " + statusBloodPressure);
        Log.d(TAG, "체중 스테이터스 ::: " + statusWeight);
        Log.d(TAG, "물섭취 스테이터스 ::: " + statusHydration);
        Log.d(TAG, "혈당 스테이터스 ::: " + statusBloodGlucose);

        Log.d(TAG, "전체 완료?? " + allComplete);


        // The broadcast carries true unless all six types failed. For example, five FAIL and one
        // SUCCESS still sends true, and only six FAIL sends false.
        if (allComplete) {
            if (allSuccess) {
                Log.d(TAG, "전체 완료되었고 모두 성공함");
                sendCompletedBroadcast(true);

            } else if (allFailed) {

                Log.d(TAG, "전체 완료됐지만 모두 결과가 실패임");
                sendCompletedBroadcast(false);

            } else {

                Log.d(TAG, "전체 완료되었고 1개 이상 성공함");
                sendCompletedBroadcast(true);
            }
        }
    }
}
