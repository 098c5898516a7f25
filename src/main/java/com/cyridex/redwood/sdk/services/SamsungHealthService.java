/*
 * Syncs Samsung Health readings to a FHIR server as an Android bound service. Binding puts the
 * service in the foreground and connects a HealthDataStore. Once the store connects and every read
 * permission is granted, a connected broadcast tells the client it may call
 * getSamsungHealthDataStart. That call reads ten data types through SamsungHealthReporter, turns
 * each record into a PHR observation, and sends the records in bundles of up to fifty through
 * FHIRUtils.registBundle. A pending-bundle map and a failed-type set, touched only under the
 * service's lock, decide when each type's last bundle has reported; once all ten types have, a
 * completed broadcast goes out and the service stops itself, as it also does after errors, denied
 * permissions and disconnection.
 */
package com.cyridex.redwood.sdk.services;

import static com.cyridex.redwood.sdk.fhir.FHIRUtils.Status.FAIL;
import static com.cyridex.redwood.sdk.fhir.FHIRUtils.Status.NONE;
import static com.cyridex.redwood.sdk.fhir.FHIRUtils.Status.SUCCESS;
import static com.cyridex.redwood.sdk.services.SamsungHealthService.HealthDataType.*;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.fhir.FHIRRealmUtils;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationBloodGlucose;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationBloodPressure;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationBodyComposition;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHeartRate;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHeight;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHipCircumference;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationMeal;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationStep;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationWaistCircumference;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationWeight;
import com.cyridex.redwood.sdk.realm.ROFhirResource;
import com.cyridex.redwood.sdk.shealth.SamsungHealthReporter;
import com.cyridex.redwood.sdk.utils.PHRUtils;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Observation;

/**
 * A client drives the lifecycle by binding. onBind starts the store connection; onStartCommand
 * only arms a timed stop. All per-run state lives in this one instance, so a client should run one
 * sync per instance, starting it only after the connected broadcast.
 */
public class SamsungHealthService extends Service {
    /**
     * Sent as BROADCAST_VALUE_ERROR_CODE when the permission result map holds any false entry.
     * onConnectionFailed sends the store's own code, or 0, instead.
     */
    public static final int SAMSUNGHEALTH_ERROR_CODE_PERMISSION_ACQUIRED = -998;
    /**
     * All three kinds of broadcast share this action. Receivers read BROADCAST_TYPE to learn which
     * of the value extras is present.
     */
    public static final String BROADCAST_ACTION = "SAMSUNG_HEALTH_SERVICE_BRAODCAST_ACTION";
    public static final String BROADCAST_TYPE = "SAMSUNG_HEALTH_SERVICE_BRAODCAST_TYPE";
    /**
     * Values of the BROADCAST_TYPE extra. COMPLETED pairs with BROADCAST_VALUE_IS_COMPLETED
     * (boolean), CONNECTED with BROADCAST_VALUE_IS_CONNECTED (boolean) and ERROR with
     * BROADCAST_VALUE_ERROR_CODE (int).
     */
    public static final String BROADCAST_TYPE_COMPLETED = "SAMSUNG_HEALTH_SERVICE_BRAODCAST_TYPE_COMPLETED";
    public static final String BROADCAST_TYPE_CONNECTED = "SAMSUNG_HEALTH_SERVICE_BRAODCAST_TYPE_CONNECTED";
    public static final String BROADCAST_TYPE_ERROR = "SAMSUNG_HEALTH_SERVICE_BRAODCAST_TYPE_ERROR";
    public static final String BROADCAST_VALUE_IS_COMPLETED = "SAMSUNG_HEALTH_SERVICE_BRAODCAST_VALUE_IS_COMPLETED";
    public static final String BROADCAST_VALUE_IS_CONNECTED = "SAMSUNG_HEALTH_SERVICE_BRAODCAST_VALUE_IS_CONNECTED";
    public static final String BROADCAST_VALUE_ERROR_CODE = "SAMSUNG_HEALTH_SERVICE_BRAODCAST_VALUE_ERROR_CODE";
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * One binder per service instance, handed back from onBind.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Built in initSamsungHealth and used both to check and to request permissions, so the check
     * and the dialog always cover the same keys.
     */
    private Set<HealthPermissionManager.PermissionKey> mKeySet;
    /**
     * Null until onBind calls initSamsungHealth. connect, disconnect and both permission methods
     * dereference it.
     */
    private HealthDataStore mStore;
    /**
     * Obtained in initSamsungHealth. Runs the posted sync run and is also handed to the reporter.
     */
    private Handler mHandler;
    /**
     * Created only in onConnected, so getSamsungHealthDataStart depends on the connection having
     * completed first.
     */
    private SamsungHealthReporter mReporter;

    /**
     * Both ids are read once, when the service instance is constructed. Later changes in PHROAuth2
     * are not picked up by this instance.
     */
    private String userId = PHROAuth2.getUserId();
    private String patientId = PHROAuth2.getUserPatientNumber();
    /**
     * Every observation built here is tagged with this method value.
     */
    private PHRObservation.MethodType method = PHRObservation.MethodType.samsungHealth;
    /**
     * Used only to format timestamps in log output, in the default locale and time zone.
     */
    private SimpleDateFormat logSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Replaced at the start of each run, so each sync sends its bundles through a new instance.
     */
    private FHIRUtils fhirUtils;
    /**
     * Each of these ten fields stays NONE until its type's last bundle has reported in the current
     * run. checkAllComplete then sets it to SUCCESS or FAIL.
     */
    private FHIRUtils.Status statusStepDailyTrend = NONE;
    private FHIRUtils.Status statusHeartRate = NONE;
    private FHIRUtils.Status statusBloodPressure = NONE;
    private FHIRUtils.Status statusHeight = NONE;
    private FHIRUtils.Status statusWeight = NONE;
    private FHIRUtils.Status statusWaterIntake = NONE;
    private FHIRUtils.Status statusBloodGlucose = NONE;
    private FHIRUtils.Status statusWaistCircumference = NONE;
    private FHIRUtils.Status statusHipCircumference = NONE;
    private FHIRUtils.Status statusBodyFat = NONE;

    /**
     * Counts health records, not bundle entries. A Weight record with positive body fat adds two
     * entries, so one bundle can hold up to 100 entries.
     */
    private final int bundleMaxCount = 50;

    /**
     * Bundles of a type not yet reported, counted only once a type needs more than one; absent
     * means one. Types with any failed bundle are kept in failedTypes.
     */
    private final Map<HealthDataType, Integer> pendingBundles = new HashMap<>();
    /**
     * A type enters this set on its first failed bundle and stays until the next run clears it. A
     * later successful bundle of the same type cannot undo the failure.
     */
    private final Set<HealthDataType> failedTypes = new HashSet<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "SamsungHealthService onStartCommand");

        // 시작 30초 후 서비스 자동 종료 타이머
        PHRUtils.execute(() -> {
            Log.d(TAG, "30초 뒤 서비스 자동 종료");
            this.stopSelf();
        }, 30000);

        // Not sticky: if the system kills the process, the service is not recreated with a null
        // intent.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Runs the whole setup: foreground notification first, then store creation and connection.
        // The binder is returned at once, before the connection result arrives; clients learn the
        // outcome from the broadcasts.
        Log.d(TAG, "SamsungHealthService onBind");
        showNotification(this,getString(R.string.msg_samsung_health_connecting));
        initSamsungHealth();
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        // onUnbind falls through to super, which returns false, so the system does not route later
        // binds here.
        Log.d(TAG, "SamsungHealthService onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "SamsungHealthService onUnbind");

        return super.onUnbind(intent);
    }

    public class LocalBinder extends Binder {
        /**
         * Lets in-process clients reach this instance directly and call its public methods, such
         * as getSamsungHealthDataStart.
         */
        public final SamsungHealthService service = SamsungHealthService.this;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "SamsungHealthService onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Closes the store connection so it does not outlive the service. mStore is set only once
        // onBind has run.
        Log.d(TAG, "SamsungHealthService onDestroy");
        disconnectSamsungHealth();
        super.onDestroy();
    }

    // Foreground Notification
    public void showNotification(Context context, String message) {
        // Builds a low-importance notification on the default channel and promotes the service to
        // the foreground with id 1. A second call replaces that same notification rather than
        // adding another.
        Log.d("SamsungHealthService", "showNotification");

        Intent notificationIntent = new Intent();
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE is required for PendingIntents from Android 12. FLAG_CANCEL_CURRENT drops
        // any earlier PendingIntent with the same request code before this one is created.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String notiChannelId = getString(R.string.default_notification_channel_id);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notiChannelId)
                .setSmallIcon(R.drawable.ic_watch_teal_48dp)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(intent);

        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0. Creating a channel whose id already
        // exists does not duplicate it, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notiChannelId, getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }

        // Fixed id 1, so this service shows at most one notification of its own.
        startForeground(1, builder.build());
    }

    private void sendIsConnectedBroadcast(boolean isConnected) {
        // Sent with true once every permission is confirmed, and with false from onDisconnected.
        Log.d(TAG, "삼성헬스서비스 브로드캐스트 전송한다!! 연결상태 ::: "+isConnected);
        Intent broadcastintent = new Intent();
        broadcastintent.setAction(BROADCAST_ACTION);
        broadcastintent.putExtra(BROADCAST_TYPE, BROADCAST_TYPE_CONNECTED);
        broadcastintent.putExtra(BROADCAST_VALUE_IS_CONNECTED, isConnected);
        sendBroadcast(broadcastintent);
        // A lost or refused connection ends the service. true leaves it running to wait for
        // getSamsungHealthDataStart.
        if(isConnected != true)
            stopSelf();
    }

    private void sendCompletedBroadcast(boolean isSuccess) {
        // Every path that reports completion also stops the service, so a finished sync cannot be
        // rerun on the same instance.
        Intent broadcastintent = new Intent();
        broadcastintent.setAction(BROADCAST_ACTION);
        broadcastintent.putExtra(BROADCAST_TYPE, BROADCAST_TYPE_COMPLETED);
        broadcastintent.putExtra(BROADCAST_VALUE_IS_COMPLETED, isSuccess);
        sendBroadcast(broadcastintent);
        stopSelf();
    }

    private void sendErrorBroadcast(int errorCode) {
        // Receivers get two broadcasts in order: first ERROR with the code, then COMPLETED with
        // false. A listener that only watches COMPLETED still learns that the run ended.
        Intent broadcastintent = new Intent();
        broadcastintent.setAction(BROADCAST_ACTION);
        broadcastintent.putExtra(BROADCAST_TYPE, BROADCAST_TYPE_ERROR);
        broadcastintent.putExtra(BROADCAST_VALUE_ERROR_CODE, errorCode);
        sendBroadcast(broadcastintent);
        // The nested call already calls stopSelf, so the stopSelf below is a second request to
        // stop.
        sendCompletedBroadcast(false);
        stopSelf();
    }


    /**
     * Each constant carries the data type name string passed to
     * HealthPermissionManager.PermissionKey. Ten of the thirteen constants are requested and read;
     * the other three have no permission key, no read and no case in addBundleEntry.
     */
    public enum HealthDataType{
        Sleep("com.samsung.health.sleep"),
        SleepStage("com.samsung.health.sleep_stage"),
        StepDailyTrend("com.samsung.shealth.step_daily_trend"),
        StepCount("com.samsung.health.step_count"),
        HeartRate("com.samsung.health.heart_rate"),
        BloodPressure("com.samsung.health.blood_pressure"),
        Height("com.samsung.health.height"),
        Weight("com.samsung.health.weight"),
        BodyFat("com.samsung.health.body_fat"),
        WaterIntake("com.samsung.health.water_intake"),
        BloodGlucose("com.samsung.health.blood_glucose"),
        WaistCircumference("com.samsung.health.waist_circum"),
        HipCircumference("com.samsung.health.hip_circum");


        private String value;
        public String getString(){return value;}

        HealthDataType(String value){this.value = value;}
    }


    /**
     * Rebuilds the permission set and creates a new store on each call, then starts the
     * asynchronous connection. The outcome arrives in mConnectionListener.
     */
    public void initSamsungHealth() {
        // Create a set of permission keys
        mKeySet = new HashSet<>();
        // Read-only keys for exactly the ten types queried in getSamsungHealthDataStart. A type
        // added to the reads needs a key here too, or the permission check and dialog will not
        // cover it.
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.StepDailyTrend.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.HeartRate.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.BloodPressure.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.Weight.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.BodyFat.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.WaterIntake.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.BloodGlucose.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.WaistCircumference.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.HipCircumference.getString(), HealthPermissionManager.PermissionType.READ));
        mKeySet.add(new HealthPermissionManager.PermissionKey(HealthDataType.Height.getString(), HealthPermissionManager.PermissionType.READ));

        // Must be assigned before connecting, because onConnected hands mHandler to the new
        // SamsungHealthReporter.
        mHandler = PHRUtils.getPhrHandler();

        // Create a HealthDataStore instance and set its listener
        mStore = new HealthDataStore(this, mConnectionListener);

        // Request the connection to the health data store
        connectSamsungHealth();
    }

    public void connectSamsungHealth(){
        // Asynchronous. The result comes back through onConnected or onConnectionFailed.
        mStore.connectService();
    }


    public void disconnectSamsungHealth(){
        mStore.disconnectService();
    }

    public boolean isPermissionAcquired() {
        // Asks the store whether every key in mKeySet is granted. Any exception from the
        // permission manager is caught and counts as "not granted".
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            // Check whether the permissions that this application needs are acquired
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(mKeySet);
            // Returns true only when no key maps to FALSE, so an empty result map also counts as
            // fully granted.
            return !resultMap.containsValue(Boolean.FALSE); // permission is not acquired.
        } catch (Exception e) {
            Log.e(TAG, "Permission request fails.", e);
        }
        // Reached only after an exception. Returning false makes onConnected show the permission
        // UI rather than report a connection.
        return false;
    }
    public void requestPermission() {
        // Shows the Samsung Health permission UI for all keys in mKeySet. The listener sends
        // exactly one outcome broadcast: error (followed by completed false) if any key is
        // refused, connected true otherwise.
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            // Show user permission UI for allowing user to change options
            pmsManager.requestPermissions(mKeySet).setResultListener(result -> {
                Log.d(TAG, "Permission callback is received.");
                Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();

                if (resultMap.containsValue(Boolean.FALSE)) { // 하나라도 false 있으면
                    // The error broadcast also sends completed false and stops the service, so a
                    // partial grant never leads to a sync.
                    sendErrorBroadcast(SAMSUNGHEALTH_ERROR_CODE_PERMISSION_ACQUIRED );
                    Toast.makeText(SamsungHealthService.this, "samsunghealth permissions : false", Toast.LENGTH_SHORT).show();

                } else {
                    Log.d(TAG, "권한승인 완료. 삼성헬스 연결상태 true");
                    sendIsConnectedBroadcast(true);
                }

            });
        } catch (Exception e) {
            // When the request itself throws, no broadcast is sent, and the client hears nothing
            // about this attempt.
            Log.e(TAG, "Permission setting fails.", e);
        }
    }



    /**
     * Statuses are reset before any read is queued, so results from this run are never judged
     * against a previous run's finished flags. mReporter exists only after onConnected, so this
     * must not be called before the connected broadcast.
     */
    public void getSamsungHealthDataStart(){
        // Posting to mHandler runs the reset and the ten read requests on the handler's thread, in
        // this order, so the reset always happens before any read is queued.
        mHandler.post(() -> {
            fhirUtils = new FHIRUtils();
            statusStepDailyTrend = NONE;
            statusHeartRate = NONE;
            statusBloodPressure = NONE;
            statusHeight = NONE;
            statusWeight = NONE;
            statusBodyFat = NONE;
            statusWaterIntake = NONE;
            statusBloodGlucose = NONE;
            statusWaistCircumference = NONE;
            statusHipCircumference = NONE;
            // Cleared under the same lock that addPendingBundle and reportBundleResult take, so
            // this clear never interleaves with a bundle count update.
            synchronized (SamsungHealthService.this) {
                pendingBundles.clear();
                failedTypes.clear();
            }

            // Each callback receives an iterator over one type's records. Results of different
            // types may arrive in any order, because each type ends by setting only its own status
            // field.
            mReporter.readHealthData(StepDailyTrend, result ->{
                saveToFhirServer(StepDailyTrend, result);
            });
            mReporter.readHealthData(HeartRate, result ->{
                saveToFhirServer(HeartRate, result);
            });
            mReporter.readHealthData(BloodPressure, result ->{
                saveToFhirServer(BloodPressure, result);
            });
            mReporter.readHealthData(Height, result ->{
                saveToFhirServer(Height, result);
            });
            mReporter.readHealthData(Weight, result ->{
                saveToFhirServer(Weight, result);
            });
            mReporter.readHealthData(BodyFat, result ->{
                saveToFhirServer(BodyFat, result);
            });
            mReporter.readHealthData(WaterIntake, result ->{
                saveToFhirServer(WaterIntake, result);
            });
            mReporter.readHealthData(BloodGlucose, result -> {
                saveToFhirServer(BloodGlucose, result);
            });
            mReporter.readHealthData(WaistCircumference, result -> {
                saveToFhirServer(WaistCircumference, result);
            });
            mReporter.readHealthData(HipCircumference, result -> {
                saveToFhirServer(HipCircumference, result);
            });
        });
    }


    /**
     * Sends one type's records in bundles of at most bundleMaxCount, recursing until the iterator
     * is empty. For example, 120 records go out as 50, 50 and 20, and each bundle reports to
     * reportBundleResult separately. A type's status is set once all its bundles have reported,
     * and is FAIL if any of them failed.
     */
    private void saveToFhirServer(HealthDataType type, Iterator<HealthData> result) {
        // A new Bundle per call, so each slice of up to bundleMaxCount records is sent as its own
        // transaction. An empty iterator still produces one empty bundle, which
        // bundleTransactionExecute counts as success.
        Bundle observationBundle = new Bundle();
        int maxCount = bundleMaxCount;
        int bundleCount = 0;
        // Stops at whichever comes first: 50 records or the end of the iterator. Unread records
        // stay in the iterator for the recursive call.
        while (result.hasNext() && bundleCount < maxCount) {
            HealthData data = result.next();
            addBundleEntry(observationBundle, type, data);
            bundleCount++;
        }

        Log.d(TAG, type+" :::: count/maxCount :: "+bundleCount+"/"+maxCount);

        // The count must rise before this bundle is sent. An empty bundle reports synchronously
        // inside bundleTransactionExecute, and an absent count would then be read as "only
        // bundle", finishing the type too early. For 120 records the count goes to 2, then 3, and
        // the three reports bring it down 3→2→1→done.
        if( result.hasNext() ){
            addPendingBundle(type);
        }
        bundleTransactionExecute(observationBundle, type);

        // Recursion goes one frame deeper per 50 records, so 1,000 records use 20 frames.
        if( result.hasNext() ){
            saveToFhirServer(type,result);
        }
    }


    private void addBundleEntry(Bundle bundle, HealthDataType type, HealthData data) {
        // 모든 데이터 공통 필드
        String dataUuid = data.getString("datauuid");
        Log.d(TAG,type.getString()+" ::: uuid ::: "+dataUuid);
        // A missing uuid is passed on as an empty string rather than null.
        if(dataUuid == null) dataUuid = "";
        long createTimestamp = data.getLong("create_time");
        long updateTimestamp = data.getLong("update_time");
        long startTimeTimestamp = data.getLong("start_time");
        // For every type except StepDailyTrend, start_time becomes the effective date and
        // update_time the second date argument of the observation.
        Date updatedDate = new Date(updateTimestamp);
        Date startDate = new Date(startTimeTimestamp); // 데이터가 실제 시작된 타임스탬프

        // A type with no case here, such as Sleep, adds nothing to the bundle.
        switch (type) {
            case StepDailyTrend:
                // 걸음수별 observation 객체 추가
                long dayTimestamp = data.getLong("day_time");
                long stepCount = data.getLong("count");

                // Both calendars use the default time zone, so "today" is judged by the device's
                // local date.
                Calendar nowCal = Calendar.getInstance();
                Calendar effCal = Calendar.getInstance();
                effCal.setTimeInMillis(dayTimestamp);

                int nowYear = nowCal.get(Calendar.YEAR);
                int nowDayOfYear = nowCal.get(Calendar.DAY_OF_YEAR);
                int effYear = effCal.get(Calendar.YEAR);
                int effDayOfYear = effCal.get(Calendar.DAY_OF_YEAR);

                Date effectiveDate = null;

                // effectiveTime에 today 이면 저장시간을, today 가 아니면  schedule상 Time(00:00:00)을 
                if ((nowYear == effYear) && (nowDayOfYear == effDayOfYear)) {
                    effCal.set(Calendar.HOUR_OF_DAY, nowCal.get(Calendar.HOUR_OF_DAY));
                    effCal.set(Calendar.MINUTE,nowCal.get(Calendar.MINUTE));
                    effCal.set(Calendar.SECOND,nowCal.get(Calendar.SECOND));
                    effectiveDate = effCal.getTime();
                } else {
                    // Past days keep day_time exactly as stored.
                    effectiveDate = new Date(dayTimestamp);
                }

                // Unlike the other types, steps pass an empty string instead of dataUuid as the
                // first argument. The id used for lookup and for the entry path is whatever getId
                // returns.
                PHRObservationStep phrObservationStep = new PHRObservationStep("",userId, patientId,effectiveDate, updatedDate, method);
                phrObservationStep.setStepValue(stepCount);

                // A local record is consulted to avoid re-sending unchanged totals. The entry is
                // skipped only if the stored JSON parses, the record is marked uploaded, and its
                // step value equals the new count. Any other case (no record, no JSON, parse
                // failure, not uploaded, changed count) adds the entry.
                ROFhirResource roFhirResource = FHIRRealmUtils.searchROFhirResource(phrObservationStep.getId());
                if (roFhirResource != null) {
                    if (roFhirResource.getJson() != null) {
                        Observation observation = FHIRUtils.parseResource(Observation.class, roFhirResource.getJson());
                        if (observation != null) {
                            PHRObservationStep savedObservation = new PHRObservationStep(observation);
                            if (roFhirResource.isUploaded() && savedObservation.getStepValue() == stepCount) {
                                // This break leaves the switch, skipping both the entry and the
                                // logs below. A bundle made only of skipped records is empty and
                                // is reported as success without contacting the server.
                                break;
                            }
                        }
                    }
                }

                // Full URL of the entry is "Observation/" plus the observation's id, as for every
                // type below.
                FHIRUtils.addEntryResource(bundle, phrObservationStep, "Observation/" + phrObservationStep.getId());
                Log.d(TAG,type.getString()+" ::: dayTime ::: "+logSdf.format(new Date(dayTimestamp)));
                Log.d(TAG,type.getString()+" createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" effectiveTime ::: "+logSdf.format(effectiveDate));
                Log.d(TAG,type.getString()+" count ::: "+stepCount);
                break;
            case HeartRate:
                // End time, beat count, max and min are only logged; just the heart_rate value
                // reaches the observation.
                long endTimeTimestamp = data.getLong("end_time");
                long heartRate = data.getLong("heart_rate");
                int heartBeatCount = data.getInt("heart_beat_count");
                float heartRateMax = data.getFloat("max");
                float heartRateMin = data.getFloat("min");


                PHRObservationHeartRate phrObservationHeartRate = new PHRObservationHeartRate(dataUuid, userId, patientId,startDate, updatedDate, method);
                phrObservationHeartRate.setHeartRateValue(heartRate);
                FHIRUtils.addEntryResource(bundle,phrObservationHeartRate, "Observation/" + phrObservationHeartRate.getId());
                // DateFormat.format accepts a Number, treating the long as epoch milliseconds, so
                // wrapping it in a Date is not needed here.
                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(createTimestamp));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(updateTimestamp));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(startTimeTimestamp));
                Log.d(TAG,type.getString()+" ::: end   Time ::: "+logSdf.format(endTimeTimestamp));
                Log.d(TAG,type.getString()+" ::: effectiveTime ::: "+logSdf.format(startDate)); // effectiveTime은 start_time을 사용
                Log.d(TAG,type.getString()+" ::: heartRate ::: "+heartRate);
                Log.d(TAG,type.getString()+" ::: heartBeatCount ::: "+heartBeatCount);
                Log.d(TAG,type.getString()+" ::: heartRateMax ::: "+heartRateMax);
                Log.d(TAG,type.getString()+" ::: heartRateMin ::: "+heartRateMin);
                break;
            case BloodPressure:
                long systolic = data.getLong("systolic");
                long diastolic = data.getLong("diastolic");
                // Pulse is read and logged but not set on the blood pressure observation.
                int pulse = data.getInt("pulse");
                PHRObservationBloodPressure phrObservationBloodPressure = new PHRObservationBloodPressure(dataUuid,userId,patientId,startDate,updatedDate,method);
                phrObservationBloodPressure.setSbpValue(systolic);
                phrObservationBloodPressure.setDbpValue(diastolic);
                FHIRUtils.addEntryResource(bundle, phrObservationBloodPressure, "Observation/" + phrObservationBloodPressure.getId());
                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(new Date(startTimeTimestamp)));
                Log.d(TAG,type.getString()+" ::: systolic ::: "+systolic);
                Log.d(TAG,type.getString()+" ::: diatolic ::: "+diastolic);
                Log.d(TAG,type.getString()+" ::: pulse ::: "+pulse);
                break;
            case Height:
                double height = data.getDouble("height");
                PHRObservationHeight phrObservationHeight = new PHRObservationHeight(dataUuid,userId,patientId,startDate,updatedDate,method);
                phrObservationHeight.setHeightValue(height);
                FHIRUtils.addEntryResource(bundle, phrObservationHeight, "Observation/" + phrObservationHeight.getId());
                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(new Date(startTimeTimestamp)));
                Log.d(TAG,type.getString()+" ::: height ::: "+height);
                break;
            case Weight:
                // Of these fields only weight and body_fat reach observations; the rest are logged
                // for inspection.
                double weight = data.getDouble("weight");
                float weightHeight = data.getFloat("height");
                Double bodyFat = data.getDouble("body_fat");
                float skeletalMuscle = data.getFloat("skeletal_muscle");
                float muscleMass = data.getFloat("muscle_mass");
                int basalMetabolicRate = data.getInt("basal_metabolic_rate");
                float bodyFatMass = data.getFloat("body_fat_mass");
                float fatFreeMass = data.getFloat("fat_free_mass");
                float fatFree = data.getFloat("fat_free");
                float skeletalMuscleMass = data.getFloat("skeletal_muscle_mass");
                float totalBodyWater = data.getFloat("total_body_water");

                PHRObservationWeight phrObservationWeight = new PHRObservationWeight(dataUuid,userId,patientId,startDate,updatedDate, method);
                phrObservationWeight.setWeightValue(weight);
                FHIRUtils.addEntryResource(bundle, phrObservationWeight, "Observation/" + phrObservationWeight.getId());
                // A positive body_fat adds a second body composition entry under the same
                // dataUuid, so this record contributes two entries. Zero or a negative value adds
                // only the weight.
                if(bodyFat!=null && bodyFat>0) {
                    PHRObservationBodyComposition phrObservationBodyComposition = new PHRObservationBodyComposition(dataUuid,userId,patientId,startDate,updatedDate,method);
                    phrObservationBodyComposition.setPercentageBodyFatValue(bodyFat);
                    FHIRUtils.addEntryResource(bundle, phrObservationBodyComposition, "Observation/" + phrObservationBodyComposition.getId());
                }



                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(new Date(startTimeTimestamp)));
                Log.d(TAG,type.getString()+" ::: weight ::: "+weight);
                Log.d(TAG,type.getString()+" ::: height ::: "+weightHeight);
                Log.d(TAG,type.getString()+" ::: bodyFat ::: "+bodyFat);
                Log.d(TAG,type.getString()+" ::: skeletalMuscle ::: "+skeletalMuscle);
                Log.d(TAG,type.getString()+" ::: muscleMass ::: "+muscleMass);
                Log.d(TAG,type.getString()+" ::: basalMetabolicRate ::: "+basalMetabolicRate);
                Log.d(TAG,type.getString()+" ::: bodyFatMass ::: "+bodyFatMass);
                Log.d(TAG,type.getString()+" ::: fatFreeMass ::: "+fatFreeMass);
                Log.d(TAG,type.getString()+" ::: fatFree ::: "+fatFree);
                Log.d(TAG,type.getString()+" ::: skeletalMuscleMass ::: "+skeletalMuscleMass);
                Log.d(TAG,type.getString()+" ::: totalBodyWater ::: "+totalBodyWater);

                break;

            case WaterIntake:
                double amount = data.getDouble("amount");
                // Water intake is stored as a meal observation. Unlike the other non-step types,
                // its entry is added only after a duplicate check.
                PHRObservationMeal phrObservationMeal = new PHRObservationMeal(dataUuid, userId, patientId, startDate, updatedDate, method);
                phrObservationMeal.setWaterIntakeValue(amount);
                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(new Date(startTimeTimestamp)));
                Log.d(TAG,type.getString()+" ::: amount ::: "+amount);

                // Same rule as steps: skip only when the stored JSON parses, the record is marked
                // uploaded, and its water intake equals the new amount by exact double comparison.
                ROFhirResource mealRoFhirResource = FHIRRealmUtils.searchROFhirResource(phrObservationMeal.getId());
                if (mealRoFhirResource != null) {
                    if (mealRoFhirResource.getJson() != null) {
                        Observation observation = FHIRUtils.parseResource(Observation.class, mealRoFhirResource.getJson());
                        if (observation != null) {
                            PHRObservationMeal savedObservation = new PHRObservationMeal(observation);
                            if (mealRoFhirResource.isUploaded() && savedObservation.getWaterIntakeValue() == amount) {
                                break;
                            }
                        }
                    }
                }
                FHIRUtils.addEntryResource(bundle,phrObservationMeal, "Observation/" + phrObservationMeal.getId());
                break;

            case BloodGlucose:
                // The factor 18 converts mmol/L to mg/dL, and Math.round on a float gives an int
                // that widens to long. For example, 5.5 becomes 99.0 and stays 99; 7.2 becomes
                // 129.6 and rounds to 130.
                float glucoseMmol = data.getFloat("glucose");
                // mmol/L -> mg/dL
                long glucose = Math.round(18* glucoseMmol );
                int mealType = data.getInt("meal_type");
                int measurementType = data.getInt("measurement_type");
                // Meal time is only logged.
                long mealTime = data.getInt("meal_time");
                PHRObservationBloodGlucose phrObservationBloodGlucose = new PHRObservationBloodGlucose(dataUuid,userId,patientId,startDate,updatedDate,method);

                phrObservationBloodGlucose.setBloodSugarLevelValue(glucose);
                String mealTypeStr = "";
                String measurementTypeStr = "NONE";

                // Each meal_type code maps to a MeasurementTime and a log label. Several codes
                // share MeasurementTime.NONE but keep distinct labels, and any unlisted code falls
                // to NONE with the label "NONE".
                switch (mealType){
                    case 80001:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.FASTING);
                        mealTypeStr = "MEAL_TYPE_FASTING";
                        break;
                    case 80002:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.AFTER_MEAL);
                        mealTypeStr = "MEAL_TYPE_AFTER_MEAL";
                        break;
                    case 80003:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "MEAL_TYPE_BEFORE_BREAKFAST";
                        break;
                    case 80004:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "MEAL_TYPE_AFTER_BREAKFAST";
                        break;
                    case 80005:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "MEAL_TYPE_BEFORE_LUNCH";
                        break;
                    case 80006:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "MEAL_TYPE_AFTER_LUNCH";
                        break;
                    case 80007:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "MEAL_TYPE_BEFORE_DINNER";
                        break;
                    case 80008:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "MEAL_TYPE_AFTER_DINNER";
                        break;
                    case 80009:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "MEAL_TYPE_AFTER_BEDTIME";
                        break;
                    case 80010:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "MEAL_TYPE_AFTER_SNACK";
                        break;
                    case 80011:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.BEFORE_MEAL);
                        mealTypeStr = "MEAL_TYPE_BEFORE_MEAL";
                        break;
                    case 80012:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.GENERAL);
                        mealTypeStr = "MEAL_TYPE_GENERAL";
                        break;
                    case 80013:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.BEFORE_SLEEP);
                        mealTypeStr = "MEAL_TYPE_BEFORE_SLEEP";
                        break;
                    default:
                        phrObservationBloodGlucose.setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.NONE);
                        mealTypeStr = "NONE";
                }

                // -1 and any unlisted code both set TestType.NONE. For an unlisted code the log
                // label keeps its initial "NONE".
                switch (measurementType){
                    case -1:
                        phrObservationBloodGlucose.setTestTypeValue(PHRObservationBloodGlucose.TestType.NONE);
                        measurementTypeStr = "MEASUREMENT_TYPE_NOT_DEFINED";
                        break;
                    case 90001:
                        phrObservationBloodGlucose.setTestTypeValue(PHRObservationBloodGlucose.TestType.WHOLE_BLOOD);
                        measurementTypeStr = "MEASUREMENT_TYPE_WHOLE_BLOOD";
                        break;
                    case 90002:
                        phrObservationBloodGlucose.setTestTypeValue(PHRObservationBloodGlucose.TestType.PLASMA);
                        measurementTypeStr = "MEASUREMENT_TYPE_PLASMA";
                        break;
                    case 90003:
                        phrObservationBloodGlucose.setTestTypeValue(PHRObservationBloodGlucose.TestType.SERUM);
                        measurementTypeStr = "MEASUREMENT_TYPE_SERUM";
                        break;
                    default:
                        phrObservationBloodGlucose.setTestTypeValue(PHRObservationBloodGlucose.TestType.NONE);

                }

                FHIRUtils.addEntryResource(bundle,phrObservationBloodGlucose, "Observation/" + phrObservationBloodGlucose.getId());
                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(new Date(startTimeTimestamp)));
                Log.d(TAG,type.getString()+" ::: glucose ::: "+glucose);
                Log.d(TAG,type.getString()+" ::: mealType ::: "+mealType+" : "+mealTypeStr);
                Log.d(TAG,type.getString()+" ::: measurementType ::: "+measurementType+" : "+measurementTypeStr);
                Log.d(TAG,type.getString()+" ::: mealTime ::: "+logSdf.format(new Date(mealTime)));

                break;
            case WaistCircumference:
                double waistCircum = data.getDouble("waist_circum");
                PHRObservationWaistCircumference phrObservationWaistCircumference = new PHRObservationWaistCircumference(dataUuid,userId,patientId,startDate,updatedDate,method);
                phrObservationWaistCircumference.setWaistCircumferenceValue(waistCircum);
                FHIRUtils.addEntryResource(bundle,phrObservationWaistCircumference, "Observation/" + phrObservationWaistCircumference.getId());
                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(new Date(startTimeTimestamp)));
                Log.d(TAG,type.getString()+" ::: waistCircum ::: "+waistCircum);
                break;
            case HipCircumference:
                double hipCircum = data.getDouble("hip_circum");
                PHRObservationHipCircumference phrObservationHipCircumference = new PHRObservationHipCircumference(dataUuid,userId,patientId,startDate,updatedDate,method);
                phrObservationHipCircumference.setHipCircumferenceValue(hipCircum);
                FHIRUtils.addEntryResource(bundle,phrObservationHipCircumference, "Observation/" + phrObservationHipCircumference.getId());
                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(new Date(startTimeTimestamp)));
                Log.d(TAG,type.getString()+" ::: hipCircum ::: "+hipCircum);
                break;
            case BodyFat:
                // Unlike the body_fat field inside a Weight record, a BodyFat record is added
                // whatever its value, including zero.
                double bodyFatOriginal = data.getDouble("body_fat");
                PHRObservationBodyComposition phrObservationBodyComposition = new PHRObservationBodyComposition(dataUuid,userId,patientId,startDate,updatedDate,method);
                phrObservationBodyComposition.setPercentageBodyFatValue(bodyFatOriginal);
                FHIRUtils.addEntryResource(bundle,phrObservationBodyComposition, "Observation/" + phrObservationBodyComposition.getId());
                Log.d(TAG,type.getString()+" ::: createTime ::: "+logSdf.format(new Date(createTimestamp)));
                Log.d(TAG,type.getString()+" ::: updateTime ::: "+logSdf.format(new Date(updateTimestamp)));
                Log.d(TAG,type.getString()+" ::: start Time ::: "+logSdf.format(new Date(startTimeTimestamp)));
                Log.d(TAG,type.getString()+" ::: bodyFat ::: "+bodyFatOriginal);

                break;
        }
    }


    private void bundleTransactionExecute(Bundle bundle, HealthDataType type) {
        // The server result for the whole bundle counts toward that type's status.
        if(PHRObservation.getPHRObservationListFromBundle(bundle).isEmpty() == true){
            Log.d(TAG,"No new data - "+type.getString());
            reportBundleResult(type, true);
        }else{
            // The result arrives through registBundle's callback, possibly on another thread.
            // reportBundleResult is synchronized for that reason.
            fhirUtils.registBundle(bundle, result -> reportBundleResult(type, result));
        }

    }

    private synchronized void addPendingBundle(HealthDataType type) {
        // An absent entry means one outstanding bundle, so the first raise sets 2: the bundle
        // about to be sent plus the one that follows it.
        Integer pending = pendingBundles.get(type);
        pendingBundles.put(type, (pending == null ? 1 : pending) + 1);
    }

    private synchronized void reportBundleResult(HealthDataType type, boolean result) {
        // The failure is recorded before the count check, so the type's final report sees failures
        // from any earlier bundle. For example, with three bundles where the second fails, the
        // third report finds the type in failedTypes and passes false.
        if (!result) failedTypes.add(type);
        Integer pending = pendingBundles.remove(type);
        // Counts above one are decremented and kept. A count of one, or no entry at all, means
        // this was the type's last outstanding bundle.
        if (pending != null && pending > 1) {
            pendingBundles.put(type, pending - 1);
            return;
        }
        // Called while the lock is still held, so status updates from two types' final reports
        // never interleave.
        checkAllComplete(type, !failedTypes.contains(type));
    }

    private void checkAllComplete(HealthDataType type, boolean result) {
        // Sets the finished type's status, then looks at all ten. The completed broadcast goes out
        // only when none is NONE: false if all ten are FAIL, true in every other mix. For example,
        // nine SUCCESS and one FAIL still report true.
        switch (type){
            case StepDailyTrend:
                Log.d(TAG, "걸음 일합계 완료!! " + result);
                statusStepDailyTrend = (result == true) ? SUCCESS : FAIL;
                break;
            case HeartRate:
                Log.d(TAG, "심박수 완료!! " + result);
                statusHeartRate = (result == true) ? SUCCESS : FAIL;
                break;
            case BloodPressure:
                Log.d(TAG, "혈압 완료!! " + result);
                statusBloodPressure = (result == true) ? SUCCESS : FAIL;
                break;
            case Height:
                Log.d(TAG, "키 완료!! " + result);
                statusHeight = (result == true) ? SUCCESS : FAIL;
                break;
            case Weight:
                Log.d(TAG, "체중 완료!! " + result);
                statusWeight = (result == true) ? SUCCESS : FAIL;
                break;
            case WaterIntake:
                Log.d(TAG, "물섭취 완료!! " + result);
                statusWaterIntake = (result == true) ? SUCCESS : FAIL;
                break;
            case BloodGlucose:
                Log.d(TAG, "혈당 완료!! " + result);
                statusBloodGlucose = (result == true) ? SUCCESS : FAIL;
                break;
            case WaistCircumference:
                Log.d(TAG, "허리둘레 완료!! " + result);
                statusWaistCircumference = (result == true) ? SUCCESS : FAIL;
                break;
            case HipCircumference:
                Log.d(TAG, "엉덩이둘레 완료!! " + result);
                statusHipCircumference = (result == true) ? SUCCESS : FAIL;
                break;
            case BodyFat:
                Log.d(TAG, "체지방량 완료!! " + result);
                statusBodyFat = (result == true) ? SUCCESS : FAIL;
                break;
        }

        // Becomes true only when the last of the ten types reports. Each later report re-evaluates
        // it, but the broadcast stops the service.
        boolean isAllComplete = (statusStepDailyTrend != NONE
                && statusHeartRate != NONE
                && statusBloodPressure != NONE
                && statusHeight != NONE
                && statusWeight != NONE
                && statusWaterIntake != NONE
                && statusBloodGlucose != NONE
                && statusWaistCircumference != NONE
                && statusHipCircumference != NONE
                && statusBodyFat != NONE) ? true : false;

        boolean isAllFailed = (statusStepDailyTrend == FAIL
                && statusHeartRate == FAIL
                && statusBloodPressure == FAIL
                && statusHeight == FAIL
                && statusWeight == FAIL
                && statusWaterIntake == FAIL
                && statusBloodGlucose == FAIL
                && statusWaistCircumference == FAIL
                && statusHipCircumference == FAIL
                && statusBodyFat == FAIL) ? true : false;

        boolean isAllSuccess = (statusStepDailyTrend == SUCCESS
                && statusHeartRate == SUCCESS
                && statusBloodPressure == SUCCESS
                && statusHeight == SUCCESS
                && statusWeight == SUCCESS
                && statusWaterIntake == SUCCESS
                && statusBloodGlucose == SUCCESS
                && statusWaistCircumference == SUCCESS
                && statusHipCircumference == SUCCESS
                && statusBodyFat == SUCCESS) ? true : false;

        Log.d(TAG, "걸음 스테이터스 ::: "+statusStepDailyTrend);
        Log.d(TAG, "심박수 스테이터스 ::: "+statusHeartRate);
        Log.d(TAG, "혈압 스테이터스 ::: "+statusBloodPressure);
        Log.d(TAG, "키 스테이터스 ::: "+statusHeight);
        Log.d(TAG, "체중 스테이터스 ::: "+statusWeight);
        Log.d(TAG, "물섭취 스테이터스 ::: "+statusWaterIntake);
        Log.d(TAG, "혈당 스테이터스 ::: "+statusBloodGlucose);
        Log.d(TAG, "허리둘레 스테이터스 ::: "+statusWaistCircumference);
        Log.d(TAG, "엉덩이둘레 스테이터스 ::: "+statusHipCircumference);
        Log.d(TAG, "체지방량 스테이터스 ::: "+statusBodyFat);
        Log.d(TAG, "전체 완료?? "+isAllComplete);

        // Until every type has reported, nothing is sent here. The isAllSuccess and mixed branches
        // send the same value and differ only in their log text.
        if(isAllComplete == true){
            if(isAllSuccess == true){
                Log.d(TAG, "전체 완료되었고 모두 성공함");
                sendCompletedBroadcast(true);
            }else if(isAllFailed == true){
                Log.d(TAG, "전체 완료됐지만 모두 결과가 실패임");
                sendCompletedBroadcast(false);
            }else{
                Log.d(TAG, "전체 완료되었고 1개 이상 성공함");
                sendCompletedBroadcast(true);
            }
        }
    }

    // Create an health data store listener
    private final HealthDataStore.ConnectionListener mConnectionListener = new HealthDataStore.ConnectionListener() {
        @Override
        public void onConnected() {
            // Runs when the store connects. The reporter is created before the permission check,
            // so it already exists when the client receives connected true and calls
            // getSamsungHealthDataStart.
            Log.d(TAG, "Health data service is connected.");
            mReporter = new SamsungHealthReporter(mStore, mHandler, userId);

            // Granted permissions report the connection at once. Otherwise the permission UI
            // decides between the connected and error broadcasts.
            if ( isPermissionAcquired() ){
                // 권한이 이미 다 승인되어있네
                Log.d(TAG, "권한승인이 이미 다 승인되어 있네. 삼성헬스 연결상태 true");
                sendIsConnectedBroadcast(true);
            } else {
                // 권한 설정을 안해놨네 (권한설정 UI 띄우고 권한설정하자)
                requestPermission();
            }

        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult error) {
            Log.d(TAG, "Health data service is not available.");
            // Errors with a resolution forward the store's error code; errors without one send 0.
            // Either way the service then sends completed false and stops.
            if (error.hasResolution()) {
                sendErrorBroadcast(error.getErrorCode());
            } else {
                sendErrorBroadcast(0);
            }
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG, "Health data service is disconnected.");
            // Reports connected false, which also stops the service.
            sendIsConnectedBroadcast(false);
        }
    };



}
