/*
 * Runs a foreground service that counts steps, keeps today's total in preferences under
 * "TODAY_STEP", and mirrors that total into an ongoing notification and an app broadcast. onCreate
 * registers receivers, seeds today's configuration rows and makes sure the step-reset alarm
 * exists. It then picks either the hardware step counter or accelerometer turning-point detection,
 * and schedules the daily reminder alarms. onStartCommand checks the activity-recognition
 * permission and promotes the service to the foreground. Sensor events, date changes, screen
 * unlocks and UPDATE_NOTIFICATION broadcasts all lead into updateNotification, which also handles
 * the goal-reached push. On destruction the service unregisters everything and, while the
 * companion flag is set, schedules a restart alarm three seconds later.
 */
package kr.go.tornelin.healthcare.service

import android.Manifest
import androidx.lifecycle.LifecycleService
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar
import java.util.Collections

import kotlin.math.abs

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.AppLifecycleObserver
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.helper.ConfigurationVo
import kr.go.tornelin.healthcare.helper.FoodConfigurationVo
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.v2.broadcast.DateChangedReceiver
import kr.go.tornelin.healthcare.v2.extension.sendBroadcastWithPackageName
import kr.go.tornelin.healthcare.v2.presentation.common.broadcastreceiver.NotificationUpdateReceiver
import kr.go.tornelin.healthcare.v2.service.StepInitAlarmReceiver
import kr.go.tornelin.healthcare.v2.shealth.StepCountReporter
import kr.go.tornelin.healthcare.v2.util.remoteconfig.NotificationHelper
import kr.go.tornelin.healthcare.v2.util.step.StepManager

import timber.log.Timber

/**
 * The annotation names LifecycleService as the real base class, so the generated Hilt_ parent sits
 * between it and this class. Each lifecycle override here calls super so that injection and
 * lifecycle events still happen.
 */
@AndroidEntryPoint(LifecycleService::class)
class SeoulHealthForegroundService : Hilt_SeoulHealthForegroundService(), SensorEventListener {

    companion object {
        const val NOTI_MAIN = "MAIN"
        const val NOTI_WATER = "WATER"
        const val NOTI_WEIGHT = "WEIGHT"
        const val NOTI_EYEBODY = "EYEBODY"
        const val NOTI_FOOD = "NOTI_FOOD"
        const val START_VIEW = "START_VIEW"
        const val START_RESULT = "START_RESULT"
        /**
         * Lives in the companion, so stopExecuteDieNotificationAlarm can clear it without a
         * service instance. Only the end of a fully successful onCreate sets it to true, and
         * onDestroy reads it to decide whether to arm the restart alarm.
         */
        private var isExecuteDieNotificationAlarm = false
        /**
         * Serves as the action for both the local broadcast and the non-exported system receiver
         * registered in registerReceiver.
         */
        const val UPDATE_NOTIFICATION = "UPDATE_NOTIFICATION"

        /**
         * 오늘 복용 하기 시스템 알람 취소
         *
         * @param context 컨텍스트
         * @param seq  시퀀스
         */
        fun setCancelTodayAlarm(context: Context, seq: Int) {
            // AlarmManager matches alarms by intent equality, which ignores extras. The receiver
            // component plus request code seq therefore identify the alarm that setTodayAllAlarm
            // registered for that row.
            val intent = Intent(context, TodayAlarmReceiver::class.java)
            // With FLAG_CANCEL_CURRENT, any existing matching PendingIntent is cancelled and a
            // fresh one is returned. The cancel call below still removes the scheduled alarm
            // because matching goes by intent and request code.
            val sender = PendingIntent.getBroadcast(context, seq, intent, KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT))
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            am.cancel(sender)
        }

        /**
         * 걸음 초기화 시스템 알람 취소
         *
         * @param context 컨텍스트
         */
        fun setCancelStepAlarm(context: Context) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
            // created just to be cancelled. Request code 1 is the same one onCreate uses to test
            // for this alarm.
            val sender: PendingIntent? = PendingIntent.getBroadcast(
                context, // 현재 context
                1, // PendingIntent를 구분할 id 값
                Intent(context, StepInitAlarmReceiver::class.java), // 실행시킬 BroadcastReceiver 지정
                KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE),
            )

            // 등록된 알람이 없으면 취소할 것이 없음
            sender?.let { am.cancel(it) }
        }

        /**
         * 포그라운드 서비스가 종료될 경우 재시작 알람 등록을 막기 위한 플래그값 세팅!
         */
        fun stopExecuteDieNotificationAlarm() {
            // Only onCreate turns the flag back on, so a service created later re-enables the
            // restart alarm.
            isExecuteDieNotificationAlarm = false
        }

        const val TEST_SAMSUNG_HEALTH_STEP = false
    }

    /**
     * Set once in initStepSensor. It decides whether onSensorChanged uses the step-counter path or
     * the accelerometer path.
     */
    private var hasStepSensor = false
    private var stepCounterSensor: Sensor? = null
    /**
     * Released in onDestroy if present. isPermissionSHealth builds its permission manager from it.
     */
    private var _healthDataStore: HealthDataStore? = null
    private var _sHealthStepReporter: StepCountReporter? = null
    private var _sHealthStep = false
    /**
     * The safe cast makes a missing sensor service null instead of throwing, and every use below
     * is null-safe.
     */
    private val sensorManager: SensorManager? by lazy {
        getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    /**
     * Registered for power-connected events in onCreate and unregistered in onDestroy.
     */
    private val avoidSmartManagerReceiver = AvoidSmartManagerReceiver()

    /**
     * Has two meanings. In step-counter mode it holds the last raw cumulative counter value, where
     * 0 means no baseline yet. In accelerometer mode it holds the latest day total written to
     * preferences.
     */
    private var steps = 0
    /**
     * Wall-clock time of the last accepted accelerometer step, used for the 300 ms gap check.
     */
    private var lastSensorMillis = 0L

    //---- Step counter varibales Start ----//
    private val limit = 6.0f // 변화되는 움직임 범위. 최대는 + limit 이고 최소는 0. 8일 경우 최대 8 + 0 의 값(그리고 줄어들어 -8)을 가지게 됨.

    // value, 이전 값,이전 이전 값 저장
    private val lastValues = FloatArray(limit.toInt())

    /**
     * Set to h * 0.5 = 240 in initStepSensor and added to every accelerometer axis before scaling.
     * Of each history array below, only index 0 is read or written.
     */
    private var yOffset: Float = 0f

    // sensitivity 값을 조절하려면 scale만 수정
    private val scale = FloatArray(2)

    // 증가 방향, +, -, -, -, + , +, + , -, -, -
    private val lastDirections = FloatArray(limit.toInt())

    // 움직임이 변화가 되었을 때 +, - 각각 값 저장
    private val lastExtremes = arrayOf(FloatArray(limit.toInt()), FloatArray(limit.toInt()))

    // step 차이 값
    private val lastDiff = FloatArray(limit.toInt())
    /**
     * Extreme type of the last accepted step (0 or 1), or -1 after a rejected candidate. A new
     * candidate is refused when this equals the opposite type.
     */
    private var lastMatch = -1
    //---- Step counter varibales End ----//
    // 알림 업데이트 요청 수신
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Delivered through LocalBroadcastManager. It rereads the stored total (default 0) instead
        // of taking a value from the intent, refreshes the notification, then rebroadcasts the
        // total to other listeners.
        override fun onReceive(
            context: Context,
            intent: Intent?,
        ) {
            if (intent == null) return

            when (intent.action) {
                UPDATE_NOTIFICATION -> {
                    Timber.d(UPDATE_NOTIFICATION)
                    val todayStep = AppPreference.getInt("TODAY_STEP", 0)
                    updateNotification(todayStep)
                    sendStepUpdateBroadcast()
                }
            }
        }
    }

    /**
     * Built lazily on first use, which is registerDateChangedReceiver in onCreate. The today-step
     * check runs before TODAY_STEP is read, so the notification shows the value after that check.
     */
    private val dateChangedReceiver: DateChangedReceiver by lazy {
        DateChangedReceiver().apply {
            setOnDateChangedListener(object : DateChangedReceiver.OnDateChangedListener {
                override fun onDateChanged() {
                    Timber.i("날짜 변경 체크")
                    StepManager.checkAndInitTodayStep(true)
                    val todayStep = AppPreference.getInt("TODAY_STEP")
                    updateNotification(todayStep)
                }
            })
        }
    }

    /**
     * Refreshes the notification from the stored total when the screen is unlocked. Exceptions are
     * logged so the receiver callback does not throw.
     */
    private val userPresentReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                when (intent?.action) {
                    Intent.ACTION_USER_PRESENT -> {
                        Timber.v("잠금 화면 해제")
                        try {
                            val todayStep = AppPreference.getInt("TODAY_STEP")
                            Timber.v("ACTION_USER_PRESENT : $todayStep")
                            updateNotification(todayStep)
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
            }
        }

    /**
     * The super call lets LifecycleService dispatch its lifecycle event. Returning null means
     * clients cannot bind to this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    /**
     * 포그라운드 서비스 시작.
     */
    private fun checkAndStartForeground() {
        // From Android 10, activity recognition is a runtime permission. Without it the service
        // posts a permission notification and stops itself before ever calling startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val isGranted =
                KotlinUtils.isGrantedPermissions(this, Manifest.permission.ACTIVITY_RECOGNITION)
            if (!isGranted) {
                KotlinUtils.notifyActivityPermissionNotification(this)
                stopSelf()
                return
            }
        }
        // serviceIntent is created in initStepSensor. If onCreate failed before that point, this
        // broadcast sends nothing.
        sendStepUpdateBroadcast()
        // Cancels the watchdog alarm that onDestroy starts, since the service is running again.
        SeoulHealthNotificationAlarm(this).cancel()
        // Android 14 needs a declared foreground service type, so health is passed there. Earlier
        // versions get 0.
        val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
        } else {
            0
        }
        // The first notification shows the stored total, or 0 when nothing is stored.
        val step = AppPreference.getInt("TODAY_STEP", 0)
        ServiceCompat.startForeground(
            /* service = */ this,
            /* id = */ NotificationHelper.Notification.SEOUL_HEALTH_NOTIFICATION_ID.notificationId,
            /* notification = */ KotlinUtils.buildNotification(this, step),
            /* foregroundServiceType = */ foregroundServiceType
        )
    }

    /**
     * Reuses the single shared serviceIntent, overwriting its EXTRA_STEP_UPDATE with the stored
     * total. It does nothing until initStepSensor has created the intent.
     */
    private fun sendStepUpdateBroadcast() {
        val todayStep = AppPreference.getInt("TODAY_STEP", 0)
        serviceIntent?.let {
            it.putExtra("EXTRA_STEP_UPDATE", todayStep)
            sendBroadcastWithPackageName(it)
        }
    }

    override fun onCreate() {
        super.onCreate()

        Timber.v("onCreate")

        // Both receivers are registered before the try block, so they stay active even if the
        // database setup below throws.
        registerDateChangedReceiver() // 날짜 변경 체커
        registerUserPresentReceiver() // 잠금 화면 체크

        // Any exception inside this block skips every later step, including arming the restart
        // flag.
        try {
            mSQLiteDBHelperDao = SQLiteDBHelperDao(this)
            // Inserts a default row when today's query comes back empty. A null result, for
            // example a null DAO, is not equal to 0, so the insert is skipped.
            if (mSQLiteDBHelperDao?.getConfigurations(Vaild.getNowTime())?.size == 0) {
                val mConfigurationVo = ConfigurationVo(0, "", 0, "", 0, Vaild.getNowTime(), "", 0)
                mSQLiteDBHelperDao?.addConfiguration(mConfigurationVo)
            }
            if (mSQLiteDBHelperDao?.getStatusConfigurations(Vaild.getNowTime())?.size == 0) {
                val configurationVo = FoodConfigurationVo(0, "", 0, 0, Vaild.getNowTime())
                mSQLiteDBHelperDao?.addStatisConfiguration(configurationVo)
            }

            // FLAG_NO_CREATE only looks up an existing PendingIntent for StepInitAlarmReceiver
            // with request code 1. A null result means the reset alarm is not registered yet.
            val intent = Intent(this, StepInitAlarmReceiver::class.java)
            val sender = PendingIntent.getBroadcast(
                this,
                1,
                intent,
                KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE)
            )
            // The alarm is scheduled only when it is missing, so restarting the service does not
            // reschedule an existing one.
            if (sender == null) {
                KotlinUtils.setStepInitAlarm(this)
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
            registerReceiver(avoidSmartManagerReceiver, intentFilter)

            registerReceiver()

            startForegroundService()

            // Must run before sensor events arrive. It also creates serviceIntent, which every
            // later broadcast depends on.
            initStepSensor()
            // Throws if any category query returns null, because of the !! operators. The catch
            // below then also skips setting the flag.
            setTodayAllAlarm()

            // Set last, so only a complete onCreate arms the restart alarm in onDestroy.
            isExecuteDieNotificationAlarm = true
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Asks the permission manager whether read access to step-count data is granted. The result is
     * true only when no entry in the returned map is false, so an empty map also counts as
     * granted. Any exception gives false.
     */
    fun isPermissionSHealth(): Boolean {
        val permKey = HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ)
        val pmsManager = HealthPermissionManager(_healthDataStore)
        return try {
            val permitted = pmsManager.isPermissionAcquired(Collections.singleton(permKey))

            permitted.entries.forEach {
                Timber.v(" • isPermissionAcquired : $it")
            }

            permitted.containsValue(false).not()
        } catch (e: Exception) {
            Timber.e("Permission request fails : $e")
            false
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // The super call keeps the LifecycleService lifecycle events in step.
        super.onStartCommand(intent, flags, startId)

        Timber.v("onStartCommand")
        try {
            // A failure to go foreground is caught here. Crash reporting records whether the start
            // intent was null, inside a nested try so that a logging failure cannot hide the
            // original exception.
            checkAndStartForeground()
        } catch (e: Exception) {
            try {
                val isIntent = intent != null
                FirebaseCrashlytics.getInstance().log("isIntent : $isIntent")
            } catch (e: Exception) {
                CLog.e(e.message)
            }

            KotlinUtils.foregroundServiceCrashLog(this, e)
        }

        // With START_NOT_STICKY the system does not recreate the service after killing it.
        // Restarting relies on the alarms set in onDestroy.
        return START_NOT_STICKY
    }

    private var mSQLiteDBHelperDao: SQLiteDBHelperDao? = null
    /**
     * Creates the DAO only when it is null, and runs the callback only in that case. onCreate
     * assigns the DAO directly, so the seeding callback in onSensorChanged runs only if that
     * assignment never happened.
     */
    private fun initDatabaseHelperDao(initialized: (() -> Unit)? = null) {
        if (mSQLiteDBHelperDao == null) {
            mSQLiteDBHelperDao = SQLiteDBHelperDao(this)
            initialized?.invoke()
        }
    }

    private var notificationUpdateReceiver: NotificationUpdateReceiver? = null

    /**
     * The same action is registered on two paths. LocalBroadcastManager sends reach
     * messageReceiver, while Context broadcasts reach the non-exported NotificationUpdateReceiver.
     */
    private fun registerReceiver() {
        // 로컬 브로드캐스트 수신 등록
        val intentFilter = IntentFilter()
        intentFilter.addAction(UPDATE_NOTIFICATION)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver, intentFilter)

        // 알림 업데이트 브로드캐스트 수신 등록
        notificationUpdateReceiver = NotificationUpdateReceiver()
        val filter = IntentFilter(UPDATE_NOTIFICATION)
        ContextCompat.registerReceiver(
            this,
            notificationUpdateReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * One shared Intent, modified in place by every sensor update and by sendStepUpdateBroadcast,
     * and sent through sendBroadcastWithPackageName.
     */
    private var serviceIntent: Intent? = null

    // step sensor initilization
    private fun initStepSensor() {
        // presenceOfStepSensor
        hasStepSensor = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)

        Timber.v("initStepSensor : $hasStepSensor")
        // The hardware step counter reports cumulative steps since boot. Without it, raw
        // accelerometer samples are registered at the fastest rate and steps are detected in code.
        if (hasStepSensor) {
            stepCounterSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            sensorManager?.registerListener(
                this,
                stepCounterSensor,
                SensorManager.SENSOR_DELAY_FASTEST,
            )
        } else {
            stepCounterSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensorManager?.registerListener(
                this,
                stepCounterSensor,
                SensorManager.SENSOR_DELAY_FASTEST,
            )

            // Worked values: yOffset = 240, scale[0] = -(240 / 19.6133) ≈ -12.24, and scale[1] =
            // -(240 / 60) = -4.0. Only scale[1] is used in onSensorChanged.
            val h = 480
            yOffset = h * 0.5f
            scale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)))
            scale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)))
        }

        // 걸음수 데이터 전송 설정
        serviceIntent = Intent("ACTION_SERVICE_STEP_UPDATE_SEOUL_HEALTH")
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(
        sensor: Sensor?,
        accuracy: Int,
    ) {}

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }

        val sensor = event.sensor
        val values = event.values
        val type = sensor.type

        // Seeds today's configuration rows only when this call had to create the DAO.
        initDatabaseHelperDao {
            if (mSQLiteDBHelperDao?.getConfigurations(Vaild.getNowTime())?.size == 0) {
                val mConfigurationVo = ConfigurationVo(0, "", 0, "", 0, Vaild.getNowTime(), "", 0)
                mSQLiteDBHelperDao?.addConfiguration(mConfigurationVo)
            }
            if (mSQLiteDBHelperDao?.getStatusConfigurations(Vaild.getNowTime())?.size == 0) {
                val configurationVo = FoodConfigurationVo(0, "", 0, 0, Vaild.getNowTime())
                mSQLiteDBHelperDao?.addStatisConfiguration(configurationVo)
            }
        }
        // ============================
        StepManager.checkAndInitTodayStep()
        // ============================

        if (hasStepSensor) {
            // Any sensor type other than TYPE_STEP_COUNTER is ignored in this mode, although the
            // broadcast at the end still runs.
            when (type) {
                Sensor.TYPE_STEP_COUNTER -> {
                    // An empty values array maps to -1 and is rejected below.
                    val value = if (values.isEmpty()) -1 else values[0].toInt()

                    Timber.v("onSensorChanged – value : ${value}, step : $steps")
                    if (value < 0) {
                        Timber.e(" • onSensorChanged – value < 0")
                        return
                    }

                    // The first event only sets the baseline, so it adds nothing. Example:
                    // TODAY_STEP 1200 and first value 50000 give a baseline of 50000 and a step of
                    // 1200. A next value of 50030 gives 1230.
                    if (steps == 0) {
                        steps = value
                    }

                    val todayStep = AppPreference.getInt("TODAY_STEP")

                    // 폰을 껐다가 켜거나 폰 시작 후, 얻는 값은 현재까지 걸음수 숫자가 됨
                    // 이 값을 값을 빼서 전달 걸음수 초기화 시켜줌
                    val step = todayStep + (value - steps)
                    steps = value

                    // 걸음수가 0 이하이면 저장하지 않음
                    if (step > 0) {
                        todayStep.let {
                            AppPreference.edit().putInt("TODAY_STEP", step).apply()
                            updateNotification(step)

                            // Only the extra is set here. The actual broadcast is sent at the end
                            // of the method.
                            serviceIntent?.apply {
                                putExtra("EXTRA_STEP_UPDATE", step)
                            }
                        }
                    }
                }
            }
        } else if (type == Sensor.TYPE_ACCELEROMETER) {
            // Each axis becomes 240 + value * -4.0, and the three results are averaged. Example:
            // (0, 0, 9.8) gives 240, 240 and 200.8, for an average of about 226.93. The direction
            // is +1, -1 or 0 compared with the previous average.
            var sum = 0f
            for (i in 0..2) {
                sum += yOffset + event.values[i] * scale[1]
            }

            val average = sum / 3f
            val direction = if (average > lastValues[0]) 1.0f else if (average < lastValues[0]) -1.0f else 0f
            // A reversal makes the previous average a turning point. It is stored in slot 0 when
            // the signal turns upward and in slot 1 when it turns downward.
            if (direction == -lastDirections[0]) {
                val extType = if (direction > 0) 0 else 1
                lastExtremes[extType][0] = lastValues[0]
                // Distance from the latest turning point of the other type. It must exceed limit
                // (6), so turning points at 230 and 222 give 8 and pass.
                val diff = abs(lastExtremes[extType][0] - lastExtremes[1 - extType][0])
                if (diff > limit) {
                    // Accepts a step only when the swing is more than two thirds of the previous
                    // swing, the previous swing is more than a third of this one, and the last
                    // match was not the opposite type. Example: previous 9, current 8 gives 8 > 6
                    // and 9 > 2.67, so it passes.
                    val isAlmostAsLargeAsPrevious = diff > lastDiff[0] * 2 / 3
                    val isPreviousLargeEnough = lastDiff[0] > diff / 3
                    val isNotContra = lastMatch != 1 - extType
                    if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                        val now = System.currentTimeMillis()
                        // 300ms 초과여야 걸음수 인정
                        if (now - lastSensorMillis > 300) {
                            // Increments the stored day total, not the in-memory value. The
                            // database row is updated before preferences are written.
                            steps = AppPreference.getInt("TODAY_STEP", 0) + 1
                            mSQLiteDBHelperDao?.updateConfiguration(steps, Vaild.getNowTime(), 1, "null")

                            if (steps > 0) {
                                AppPreference.edit().putInt("TODAY_STEP", steps)
                                    .apply()
                                updateNotification(steps)
                            }

                            lastSensorMillis = now
                        }
                        // Updated even when the 300 ms gap rejected the count.
                        lastMatch = extType

                        serviceIntent?.apply {
                            putExtra("EXTRA_STEP_UPDATE", steps)
                        }
                    } else {
                        lastMatch = -1
                    }
                }
                // Recorded for every turning point, including swings at or below limit.
                lastDiff[0] = diff
            }

            // A flat sample stores 0 here, so the next sample cannot count as a reversal.
            lastDirections[0] = direction
            lastValues[0] = average
        }

        // Sent for every event in either mode, carrying whatever step value was last put into the
        // intent.
        serviceIntent?.let {
            sendBroadcastWithPackageName(it)
        }
    }

    private fun startForegroundService() {
        val step = AppPreference.getInt("TODAY_STEP", 0)
        KotlinUtils.buildNotification(this, step)
    }

    /**
     * Schedules daily alarms for rows of categories 1 to 5, titled menu_title_1, _2, _3, _4 and
     * _6, with only rows whose status is 1 included. Each row's seq is its request code, and
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for that row.
     */
    @Throws(Exception::class)
    private fun setTodayAllAlarm() {
        initDatabaseHelperDao()

        // A null list from the DAO throws, which is what the @Throws declaration passes on to
        // onCreate's catch.
        for (morningVo in mSQLiteDBHelperDao?.getTodayConfigurations(1)!!) {
            if (morningVo.status == 1) {
                val am = getSystemService(ALARM_SERVICE) as AlarmManager
                // The weekday flags and time travel only as extras. Scheduling below repeats every
                // day whatever the flags say.
                val intent = Intent(this@SeoulHealthForegroundService, TodayAlarmReceiver::class.java).apply {
                    putExtra("STATUS", morningVo.status)
                    putExtra("MON", morningVo.mon)
                    putExtra("TUS", morningVo.tus)
                    putExtra("WEN", morningVo.wen)
                    putExtra("TUR", morningVo.tur)
                    putExtra("FRI", morningVo.fri)
                    putExtra("SAT", morningVo.sat)
                    putExtra("SUN", morningVo.sun)
                    putExtra("HOUR", morningVo.hour)
                    putExtra("TIME", morningVo.time)
                    putExtra("TYPE", getString(R.string.menu_title_1))
                }
                val sender = PendingIntent.getBroadcast(
                    this@SeoulHealthForegroundService,
                    morningVo.seq,
                    intent,
                    KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT),
                )

                // The trigger is the next occurrence of the saved hour and minute, then repeats
                // about daily.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, morningVo.hour)
                    set(Calendar.MINUTE, morningVo.time)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    // A time equal to or before now moves to tomorrow. At 14:30, a saved 9:00
                    // fires tomorrow at 9:00, while a saved 15:00 fires today.
                    if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
                }
                // Inexact repeating lets the system shift delivery, and RTC_WAKEUP wakes the
                // device when it fires.
                am.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    sender,
                )
            }
        }

        // Same scheduling for category 2 rows.
        for (mealVo in mSQLiteDBHelperDao?.getTodayConfigurations(2)!!) {
            if (mealVo.status == 1) {
                val am = getSystemService(ALARM_SERVICE) as AlarmManager
                val intent = Intent(this@SeoulHealthForegroundService, TodayAlarmReceiver::class.java).apply {
                    putExtra("STATUS", mealVo.status)
                    putExtra("MON", mealVo.mon)
                    putExtra("TUS", mealVo.tus)
                    putExtra("WEN", mealVo.wen)
                    putExtra("TUR", mealVo.tur)
                    putExtra("FRI", mealVo.fri)
                    putExtra("SAT", mealVo.sat)
                    putExtra("SUN", mealVo.sun)
                    putExtra("HOUR", mealVo.hour)
                    putExtra("TIME", mealVo.time)
                    putExtra("TYPE", getString(R.string.menu_title_2))
                }
                val sender = PendingIntent.getBroadcast(
                    this@SeoulHealthForegroundService,
                    mealVo.seq,
                    intent,
                    KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT),
                )

                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, mealVo.hour)
                    set(Calendar.MINUTE, mealVo.time)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
                }
                am.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    sender,
                )
            }
        }

        // Same scheduling for category 3 rows.
        for (medicationVo in mSQLiteDBHelperDao?.getTodayConfigurations(3)!!) {
            if (medicationVo.status == 1) {
                val am = getSystemService(ALARM_SERVICE) as AlarmManager

                val intent = Intent(this@SeoulHealthForegroundService, TodayAlarmReceiver::class.java).apply {
                    putExtra("STATUS", medicationVo.status)
                    putExtra("MON", medicationVo.mon)
                    putExtra("TUS", medicationVo.tus)
                    putExtra("WEN", medicationVo.wen)
                    putExtra("TUR", medicationVo.tur)
                    putExtra("FRI", medicationVo.fri)
                    putExtra("SAT", medicationVo.sat)
                    putExtra("SUN", medicationVo.sun)
                    putExtra("HOUR", medicationVo.hour)
                    putExtra("TIME", medicationVo.time)
                    putExtra("TYPE", getString(R.string.menu_title_3))
                }
                val sender = PendingIntent.getBroadcast(
                    this@SeoulHealthForegroundService,
                    medicationVo.seq,
                    intent,
                    KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT),
                )

                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, medicationVo.hour)
                    set(Calendar.MINUTE, medicationVo.time)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
                }
                am.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    sender,
                )
            }
        }

        // Same scheduling for category 4 rows.
        for (exerciseVo in mSQLiteDBHelperDao?.getTodayConfigurations(4)!!) {
            if (exerciseVo.status == 1) {
                val am = getSystemService(ALARM_SERVICE) as AlarmManager
                val intent = Intent(this@SeoulHealthForegroundService, TodayAlarmReceiver::class.java).apply {
                    putExtra("STATUS", exerciseVo.status)
                    putExtra("MON", exerciseVo.mon)
                    putExtra("TUS", exerciseVo.tus)
                    putExtra("WEN", exerciseVo.wen)
                    putExtra("TUR", exerciseVo.tur)
                    putExtra("FRI", exerciseVo.fri)
                    putExtra("SAT", exerciseVo.sat)
                    putExtra("SUN", exerciseVo.sun)
                    putExtra("HOUR", exerciseVo.hour)
                    putExtra("TIME", exerciseVo.time)
                    putExtra("TYPE", getString(R.string.menu_title_4))
                }
                val sender = PendingIntent.getBroadcast(
                    this@SeoulHealthForegroundService,
                    exerciseVo.seq,
                    intent,
                    KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT),
                )

                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, exerciseVo.hour)
                    set(Calendar.MINUTE, exerciseVo.time)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
                }
                am.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    sender,
                )
            }
        }

        // Same scheduling for category 5 rows, which are titled with menu_title_6.
        for (bedtimeVo in mSQLiteDBHelperDao?.getTodayConfigurations(5)!!) {
            if (bedtimeVo.status == 1) {
                val am = getSystemService(ALARM_SERVICE) as AlarmManager
                val intent = Intent(this@SeoulHealthForegroundService, TodayAlarmReceiver::class.java).apply {
                    putExtra("STATUS", bedtimeVo.status)
                    putExtra("MON", bedtimeVo.mon)
                    putExtra("TUS", bedtimeVo.tus)
                    putExtra("WEN", bedtimeVo.wen)
                    putExtra("TUR", bedtimeVo.tur)
                    putExtra("FRI", bedtimeVo.fri)
                    putExtra("SAT", bedtimeVo.sat)
                    putExtra("SUN", bedtimeVo.sun)
                    putExtra("HOUR", bedtimeVo.hour)
                    putExtra("TIME", bedtimeVo.time)
                    putExtra("TYPE", getString(R.string.menu_title_6))
                }
                val sender = PendingIntent.getBroadcast(
                    this@SeoulHealthForegroundService,
                    bedtimeVo.seq,
                    intent,
                    KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT),
                )

                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, bedtimeVo.hour)
                    set(Calendar.MINUTE, bedtimeVo.time)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
                }
                am.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    sender,
                )
            }
        }
    }

    // update notification step count
    fun updateNotification(step: Int) {
        Timber.v("updateNotification : $step")
        try {
            // Posting under the ongoing notification's id replaces the existing notification in
            // place.
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notification = KotlinUtils.buildNotification(this, step)
            mNotificationManager.notify(NotificationHelper.Notification.SEOUL_HEALTH_NOTIFICATION_ID.notificationId, notification)

            // 목표 걸음수 달성했는지 체크
            val requiredStep = AppPreference.getInt("REQUIRED_STEP", 8000)
            Timber.d(" • check required step : $requiredStep")

            // The goal defaults to 8000 when REQUIRED_STEP is unset.
            if (step >= requiredStep) {
                // 오늘 달성했나 체크
                val strCompleteStepDate = AppPreference.getString("TODAY_STEP_COMPLETE", "")
                val strTodayDate = DateUtil.getToday() // 오늘 날짜

                Timber.d(" • check step : $strCompleteStepDate, $strTodayDate")

                // Today's date is stored before the foreground check, so a goal reached while the
                // app is open does not push later that same day.
                if (strCompleteStepDate.isEmpty() || strCompleteStepDate != strTodayDate) {
                    Timber.v(" step condition ok")
                    AppPreference.edit().putString("TODAY_STEP_COMPLETE", strTodayDate).apply()
                    if (AppLifecycleObserver.isAppInForeground) {
                        Timber.v("foreground not send")
                    } else {
                        Timber.i("noti step complete!! : $requiredStep")
                        // 설정에 있는 걸음 수 달성 푸시 체크
                        if (AppPreference.getBoolean("PUSH_STEP_GOAL_ON_OFF", true)) {
                            // Only a goal of exactly 8000 uses the 8000 text. Every other goal
                            // uses the 5000 text.
                            val msgStepComplete = if (requiredStep == 8000) {
                                getString(R.string.noti_step_8000_desc)
                            } else {
                                getString(R.string.noti_step_5000_desc)
                            }
                            // The application context is passed for sending the push.
                            NotificationHelper.sendNotification(
                                context = SHCPApplication.getInstance(),
                                title = getString(R.string.noti_step_title),
                                message = msgStepComplete,
                                id = NotificationHelper.Notification.PUSH_ID_STEP.notificationId,
                                channel = NotificationHelper.Channel.PUSH,
                            )
                        }
                    }
                } else {
                    Timber.i("not noti step complete")
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged rather than thrown, so sensor and receiver callbacks keep
            // running.
            CLog.e(e.message)
        }
    }

    override fun onDestroy() {
        unregisterDateChangedReceiver()
        unregisterUserPresentReceiver()

        // 서비스 생존 확인 알람 설정
        val serviceAlarm = SeoulHealthNotificationAlarm(this)
        // Started on every destroy, whatever the flag. checkAndStartForeground cancels it on the
        // next start.
        serviceAlarm.start(0)

        // 서비스 종료 알람 설정
        if (isExecuteDieNotificationAlarm) {
            try {
                // The restart fires three seconds from now. setAndAllowWhileIdle lets it fire even
                // in doze.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    add(Calendar.SECOND, 3)
                }
                val intent = Intent(this, RestartAlarmReceiver::class.java)
                // Request code 0 and the RestartAlarmReceiver component identify this restart
                // alarm.
                val sender = PendingIntent.getBroadcast(this, 0, intent, KotlinUtils.getPendingIntentFlag(0))
                val am = getSystemService(ALARM_SERVICE) as AlarmManager
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, sender)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        unRegisterReceiver()
        try {
            unregisterReceiver(avoidSmartManagerReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }
        // Stops both step-counter and accelerometer callbacks, since both were registered with
        // this listener.
        sensorManager?.unregisterListener(this)
        _sHealthStepReporter?.stop()
        _healthDataStore?.disconnectService()
        // super is called last so the lifecycle stop happens after cleanup.
        super.onDestroy()
    }

    private fun unRegisterReceiver() {
        // getInstance returns one instance per application, so this matches the registration made
        // through the service context.
        LocalBroadcastManager
            .getInstance(applicationContext)
            .unregisterReceiver(messageReceiver)
        try {
            // The field is cleared only when unregistering succeeds. The Throwable catch covers a
            // receiver that is null or not registered.
            unregisterReceiver(notificationUpdateReceiver)
                .also { notificationUpdateReceiver = null }
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    private fun registerDateChangedReceiver() {
        try {
            val intentFilter = IntentFilter(Intent.ACTION_DATE_CHANGED)
            registerReceiver(dateChangedReceiver, intentFilter)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example when registering failed. This catch logs it instead.
     */
    private fun unregisterDateChangedReceiver() {
        try {
            unregisterReceiver(dateChangedReceiver)
        } catch (e: Exception) {
           Timber.e(e)
        }
    }

    private fun registerUserPresentReceiver() {
        try {
            val intentFilter = IntentFilter(Intent.ACTION_USER_PRESENT)
            registerReceiver(userPresentReceiver, intentFilter)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Same protection as above for the unlock receiver.
     */
    private fun unregisterUserPresentReceiver() {
        try {
            unregisterReceiver(userPresentReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
