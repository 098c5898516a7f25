/*
 * Wraps a Bluetooth watch client as a process-wide singleton: it pairs with retries and a connect
 * timeout, registers device listeners, runs a chained data sync and pushes phone-side settings and
 * events to the watch. A sync runs steps, then multi-sport workouts, then heart rate, then sleep,
 * then oxygen. Each success handler requests the next stage before converting its own records, so
 * the stages follow each other through the device callbacks rather than through direct calls.
 * Every converted record goes to the SimplePHRListener under a type key such as "step",
 * "exercise", "heartRate", "sleep" or "oxygenSaturation". Daily step totals collect in mStepMap
 * during the step stage, are extended by matching workouts and are emitted when the workout stage
 * ends. initialize must run before any other call, because the connection, context and vibrator it
 * sets are used with non-null assertions.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.telecom.TelecomManager
import android.text.TextUtils

import com.cyridex.redwood.sdk.ble.BleManager
import com.cyridex.redwood.sdk.ble.BlePairCallback
import com.cyridex.redwood.sdk.ble.bean.DefaultSetting
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.HealthTraceInfo
import com.cyridex.redwood.sdk.ble.bean.alarmClock
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType
import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.AlarmClockInfo
import com.yc.utesdk.bean.CyweeSleepTimeInfo
import com.yc.utesdk.bean.DeviceParametersInfo
import com.yc.utesdk.bean.DoNotDisturbInfo
import com.yc.utesdk.bean.HeartRateBestValueInfo
import com.yc.utesdk.bean.HeartRateHourBestValueInfo
import com.yc.utesdk.bean.HeartRateInfo
import com.yc.utesdk.bean.HeartRateRestInfo
import com.yc.utesdk.bean.MusicPushInfo
import com.yc.utesdk.bean.OxygenInfo
import com.yc.utesdk.bean.SleepInfo
import com.yc.utesdk.bean.SportsDataInfo
import com.yc.utesdk.bean.SportsModeInfo
import com.yc.utesdk.bean.SportsRealDataInfo
import com.yc.utesdk.bean.StepOneDayAllInfo
import com.yc.utesdk.bean.UnitHourFormatInfo
import com.yc.utesdk.ble.open.DeviceMode
import com.yc.utesdk.ble.open.UteBleClient
import com.yc.utesdk.ble.open.UteBleConnection
import com.yc.utesdk.listener.BluetoothDisconnectReminderListener
import com.yc.utesdk.listener.CallSmsAppRemindListener
import com.yc.utesdk.listener.CommonInterfaceListener
import com.yc.utesdk.listener.DeviceAlarmListener
import com.yc.utesdk.listener.DeviceBt3Listener
import com.yc.utesdk.listener.DeviceCameraListener
import com.yc.utesdk.listener.DeviceFirmwareVersionListener
import com.yc.utesdk.listener.DeviceLabelAlarmListener
import com.yc.utesdk.listener.DeviceLanguageListener
import com.yc.utesdk.listener.DeviceMusicListener
import com.yc.utesdk.listener.DeviceShortcutSwitchListener
import com.yc.utesdk.listener.DeviceWidgetListener
import com.yc.utesdk.listener.HeartRateChangeListener
import com.yc.utesdk.listener.LocalWatchFaceListener
import com.yc.utesdk.listener.MultiSportsListener
import com.yc.utesdk.listener.OxygenChangeListener
import com.yc.utesdk.listener.QuickReplySmsListener
import com.yc.utesdk.listener.SimpleCallbackListener
import com.yc.utesdk.listener.SleepChangeListener
import com.yc.utesdk.listener.SosContactsListener
import com.yc.utesdk.listener.StepChangeListener
import com.yc.utesdk.listener.TodayTargetListener
import com.yc.utesdk.scan.UteScanDevice

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.coroutines.runBlocking

import kr.go.tornelin.healthcare.ble.common.SearchCallback
import kr.go.tornelin.healthcare.ble.model.ExerciseModel
import kr.go.tornelin.healthcare.ble.model.HeartRateModel
import kr.go.tornelin.healthcare.ble.model.OxygenModel
import kr.go.tornelin.healthcare.ble.model.SleepModel
import kr.go.tornelin.healthcare.ble.model.StepModel
import kr.go.tornelin.healthcare.ble.notification.NotificationListener
import kr.go.tornelin.healthcare.ble.simplePhr.SleepStage
import kr.go.tornelin.healthcare.ble.util.DateUtil
import kr.go.tornelin.healthcare.ble.util.SimplePHRUtil
import kr.go.tornelin.healthcare.ble.util.Util
import kr.go.tornelin.healthcare.ble.util.listener.SimplePHRListener
import kr.go.tornelin.healthcare.ble.util.model.OpasDateUtil

import timber.log.Timber

/**
 * Callers reach the one shared instance through getInstance; the constructor does no setup, so
 * initialize supplies the context and client.
 */
class MP203Manager {
    companion object {
        private var mInstance: MP203Manager? = null
        fun getInstance(): MP203Manager {
            // The first check skips locking once the instance exists; the second check inside the
            // lock stops two racing threads from each creating an instance.
            return mInstance ?: synchronized(this) {
                mInstance ?: MP203Manager().also { mInstance = it }
            }
        }
    }

    /**
     * Set only by initialize; the call, music and audio handlers assert it is non-null.
     */
    private var mContext: Context? = null
    var mUteClient: UteBleClient? = null
    /**
     * Built in initialize with the connection and both music listeners, so it can switch music
     * handling on its own.
     */
    private var mP203SettingManager: MP203SettingManager? = null
    /**
     * Assigned in initialize; the simple listener asserts it is non-null before cancelling
     * vibration.
     */
    private var vibrator: Vibrator? = null

    /**
     * Read from the client the first time it is used, which is inside initialize once mUteClient
     * is set; whatever value that first read gives is kept from then on.
     */
    private val mUteConnection: UteBleConnection? by lazy { mUteClient?.uteBleConnection }
    /**
     * Posts the connect timeout on the main thread so it can be cancelled from the connection
     * state listener.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * True from syncData until pairing succeeds or retries run out; while true, a disconnect
     * triggers another pair attempt instead of an immediate failure.
     */
    private var mIsConnecting = false
    /**
     * Counts reconnect attempts made during one sync; reset to 0 whenever the attempts are given
     * up.
     */
    private var mRetryCount = 0
    /**
     * Runs 15000 ms after a connecting state unless a disconnected or connected state removes it
     * first; it clears the retry state and reports failure through the latest pair callback.
     */
    private val mConnectFailRunnable = Runnable {
        mRetryCount = 0
        mIsConnecting = false
        mBlePairCallback?.onPairFail("STATE_DISCONNECTED")
    }

    /**
     * Keyed by the calendar string of each step record, so each day has one StepModel. Cleared at
     * the start of every syncData so days from an earlier run are not emitted again.
     */
    private val mStepMap = mutableMapOf<String, StepModel>()
    /**
     * Receives every converted record; with no listener set the sync still runs but its results
     * are dropped.
     */
    private var mPHRListener: SimplePHRListener? = null

    /**
     * The client must be set before the settings manager is built, because passing mUteConnection
     * to it performs the lazy read from mUteClient.
     */
    fun initialize(context: Context) {
        mUteClient = UteBleClient.initialize(context)
        mContext = context
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        mP203SettingManager = MP203SettingManager(
            context,
            mUteConnection,
            mDeviceMusicListener,
            mNullDeviceMusicListener
        )
    }

    /**
     * Returns the last value written by the firmware listener or setFirmwareVersion; null before
     * any query finishes and after a failed query.
     */
    fun getFirmwareVersion(): String? {
        return firmwareVersion
    }

    fun setFirmwareVersion(firmwareVersion: String?) {
        this.firmwareVersion = firmwareVersion
    }

    /**
     * The answer arrives later in mFirmwareVerListener, so getFirmwareVersion reflects it only
     * after that callback has run.
     */
    fun queryFirmware() {
        mUteConnection?.queryFirmwareVersion(mFirmwareVerListener)
    }

    fun setPhrListener(phrListener: SimplePHRListener) {
        mPHRListener = phrListener
    }

    fun getMP203SettingManager(): MP203SettingManager? = mP203SettingManager

    /**
     * Passes 10000 as the scan duration; results go to a ScanDeviceCallback that also receives
     * this manager. Without initialize only an error is logged and the callback never hears back.
     */
    fun scanDevice(searchCallback: SearchCallback) {
        if (mUteClient != null) {
            mUteClient?.scanDevice(ScanDeviceCallback(searchCallback, this), 10000)
        } else {
            GLog.e("mUteClient is null")
        }
    }

    fun stopScanDevice() {
        mUteClient?.cancelScan()
    }

    /**
     * Kept so the timeout runnable, which has no parameters, can report failure to whoever asked
     * to pair last.
     */
    private var mBlePairCallback: BlePairCallback? = null

    /**
     * When the client is already connected, success is reported at once and no new state listener
     * is installed. Otherwise it starts a connection and installs a state listener: 0 means
     * disconnected, 1 connecting and 2 connected. During a sync each disconnect calls pairDevice
     * again, which reconnects and replaces the listener; with the count starting at 0, the first
     * three disconnects give counts 1, 2 and 3 and retry, and the fourth gives 4 and reports
     * "STATE_DISCONNECTED".
     */
    fun pairDevice(deviceInfo: DeviceInfo, blePairCallback: BlePairCallback) {
        mBlePairCallback = blePairCallback

        // The run block always yields a value when the client exists, so success is null only when
        // mUteClient is null, and that case is handled after the block.
        val success = mUteClient?.run {
            val address = deviceInfo.macaddress

            if (!isConnected) {
                // The connection starts before the state listener is set; the listener object is
                // replaced on each retry and captures the device and callback of that call.
                connect(address)

                mUteConnection?.setConnectStateListener { state ->
                    Timber.v("pairDevice connect state : $state")
                    when (state) {
                        0 -> {
                            Timber.i("STATE_DISCONNECTED")
                            // A disconnect makes the pending timeout pointless, so it is removed
                            // before deciding between retrying and failing.
                            mHandler.removeCallbacks(mConnectFailRunnable)
                            if (mIsConnecting) {
                                // The pre-increment counts this attempt before comparing, which
                                // allows three retries in total.
                                if (++mRetryCount < 4) pairDevice(deviceInfo, blePairCallback)
                                else {
                                    mRetryCount = 0
                                    mIsConnecting = false
                                    blePairCallback.onPairFail("STATE_DISCONNECTED")
                                }
                            } else {
                                // Outside a sync, a single disconnect ends pairing at once with no
                                // retries.
                                blePairCallback.onPairFail("STATE_DISCONNECTED")
                            }
                        }
                        1 -> {
                            Timber.v("STATE_CONNECTING")
                            // Starts the 15000 ms limit for reaching the connected state; the
                            // runnable fires only if neither state 0 nor state 2 arrives in time.
                            mHandler.postDelayed(mConnectFailRunnable, 15000)
                        }
                        2 -> {
                            Timber.v("STATE_CONNECTED")
                            // Connected: the timeout is cancelled, bonding is requested, listeners
                            // are registered, the device clock is synced, then mIsConnecting is
                            // cleared before success is reported, so later disconnects no longer
                            // retry.
                            mHandler.removeCallbacks(mConnectFailRunnable)
                            mUteClient?.bluetoothDevice?.createBond()
                            setCallbacks()
                            mUteConnection?.syncDeviceTime()
                            mIsConnecting = false
                            blePairCallback.onPairSuccess(deviceInfo)

                            Timber.v("initMp203FirstHeartRateControl : $address")
                            // The address is passed without colons, so "12:34:56:78:9A:BC" becomes
                            // "123456789ABC"; the non-null assertion needs macaddress to be set.
                            mP203SettingManager?.initMp203FirstHeartRateControl(address!!.replace(":", ""))
                        }
                    }
                }
            } else blePairCallback.onPairSuccess(deviceInfo)
        }

        // Reached with null only when mUteClient was null, so the caller still gets a failure
        // instead of silence.
        success ?: blePairCallback.onPairFail("mUteClient is null")
    }

    /**
     * Lets outside code turn the retry-on-disconnect behaviour of pairDevice on or off.
     */
    fun setIsConnecting(isConnecting: Boolean) {
        mIsConnecting = isConnecting
    }

    /**
     * Marks a sync in progress so pairing retries on disconnect, and clears the step map so only
     * this run's days are emitted. A connected client starts the sync at once; otherwise pairing
     * runs first and its success starts the sync, while its failure reports "ConnectionFail" with
     * no data.
     */
    fun syncData(deviceInfo: DeviceInfo, syncDataType: String) {
        mIsConnecting = true
        mStepMap.clear()

        // Nullable because the client may be missing; the == true check treats a missing client
        // like a disconnected one.
        val isUteClientConnected = mUteClient?.isConnected
        Timber.d("isUteClientConnected : $isUteClientConnected")

        if (isUteClientConnected == true) callSyncData(syncDataType)
        else pairDevice(deviceInfo, object : BlePairCallback {
            override fun onPairSuccess(deviceInfo: DeviceInfo?) {
                Timber.d("syncData onPairSuccess")
                callSyncData(syncDataType)
            }

            override fun onPairFail(errMsg: String?) {
                Timber.e("syncData onPairFail errMsg : $errMsg")
                mPHRListener?.onResult("ConnectionFail", null)
            }

            override fun onMediaControl(type: MediaControlType) {
            }
        })
    }

    /**
     * Only the status value drives behaviour and the code is only logged: 17 cancels any running
     * vibration and 8 starts the long pattern below; any other status is only logged.
     */
    private val mSimpleListener = SimpleCallbackListener { code, status ->
        GLog.d("onSimpleListener result : $code, status : $status")
        when (status) {
            17 -> {
                // Asserts initialize has run; the inner null-safe call then cancels only when the
                // hardware reports a vibrator.
                vibrator!!.apply {
                    if (hasVibrator()) {
                        vibrator?.cancel()
                    }
                }
            }
            8 -> {
                // The pattern alternates a 500 ms pause with 1000 ms of vibration; its 32 entries
                // make 16 cycles, 16 × 1500 = 24000 ms in total, and the repeat index -1 plays it
                // once.
                val pattern: LongArray = longArrayOf(
                    500, 1000, 500, 1000,
                    500, 1000, 500, 1000,
                    500, 1000, 500, 1000,
                    500, 1000, 500, 1000,
                    500, 1000, 500, 1000,
                    500, 1000, 500, 1000,
                    500, 1000, 500, 1000,
                    500, 1000, 500, 1000
                )

                // VibrationEffect exists only from API 26; older devices take the long-array
                // overload with the same pattern and repeat index.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
                } else {
                    vibrator?.vibrate(pattern, -1)
                }
            }
        }
    }

    private var mStepChangeListener: StepChangeListener = object : StepChangeListener {
        override fun onStepChange(info: StepOneDayAllInfo?) {
            GLog.i("onStepChange info ${info?.step}")
        }

        // An empty or null list still reports "step" with null and then continues to the exercise
        // stage, so later stages run even when there are no steps.
        override fun onStepSyncSuccess(list: List<StepOneDayAllInfo>?) {
            GLog.d("onStepSyncSuccess list size : ${list?.size}")
            if (list.isNullOrEmpty()) mPHRListener?.onResult("step", null)
            else {
                list.forEach {
                    val date = DateUtil.convertStringToDate(it.calendar)
                    val stepCnt = it.step
                    val distance = it.distance
                    Timber.d("date : $date / stepCnt : $stepCnt / distance : $distance")
                    GLog.d("onStepSyncSuccess date : ${it.calendar} / stepCnt : ${it.step} / distance : ${it.distance}")
                    val stepModel = StepModel().apply {
                        // Today's record is stamped with the current time instead of its day's
                        // date, so a record read at 15:42 today gets 15:42 as its start; earlier
                        // days keep their parsed date.
                        startDate = (if (OpasDateUtil.isToday(date)) Date(System.currentTimeMillis()).time else date?.time)
                        deviceNm = "MP-203"
                        this.stepCnt = it.step.toLong()
                        this.distance = it.distance.toDouble()
                        calorie = it.calories.toDouble()
                        GLog.d("it.walkDurationTime : ${it.walkDurationTime} / it.runDurationTime : ${it.runDurationTime}")
                        // Walking and running durations are added together, so 30 and 10 give
                        // 40.0.
                        duration = (it.walkDurationTime + it.runDurationTime).toDouble()
                    }
                    // The first record seen for a calendar day is kept; a later record with the
                    // same calendar string is dropped.
                    if (!mStepMap.containsKey(it.calendar)) {
                        mStepMap[it.calendar] = stepModel
                    }
                }
            }
            // Starts the workout stage only after every step record is in the map, so workouts can
            // be merged into these days.
            syncExercise()
        }

        override fun onStepSyncFail() {
            GLog.e("onStepSyncFail")
        }

        override fun onStepSyncing() {

        }
    }

    private var mExerciseListener: MultiSportsListener = object : MultiSportsListener {
        override fun onMultiSportsStatus(p0: Boolean, p1: Int, p2: Int) {
            GLog.i("onMultiSportsStatus")
        }

        override fun onQuerySportsMode(p0: Boolean, p1: Int, p2: Int) {
            GLog.i("onQuerySportsMode")
        }

        override fun onMultiSportsSyncing() {

        }

        override fun onMultiSportsRealData(p0: SportsRealDataInfo?) {
            GLog.i("onMultiSportsRealData")
        }

        // The heart-rate stage is requested first, then workouts are converted; with no workouts,
        // every stored step day is emitted and "exercise" is reported with null.
        override fun onMultiSportsSyncSuccess(list: List<SportsDataInfo>?) {
            GLog.i("onMultiSportsSyncSuccess list size : ${list?.size}")
            syncHeartRate()
            if (list.isNullOrEmpty()) {
                GLog.d("mStepMap.size : ${mStepMap.size}")
                mStepMap.forEach {
                    mPHRListener?.onResult("step", SimplePHRUtil.makeStepCountFromWatch(it.value))
                }
                mPHRListener?.onResult("exercise", null)
            } else {
                list.forEach {
                    Timber.v("training : ${it.startDate}, ${it.heartRateInfoList.size}")

                    // A workout whose start or end does not parse is skipped entirely: no step
                    // merge, no heart-rate records and no exercise record.
                    val dateStart = DateUtil.convertStringToDate(it.startDate)
                    val dateEnd = DateUtil.convertStringToDate(it.endDate)
                    GLog.d("exercise startDate : ${it.startDate}, endDate : ${it.endDate}")

                    // Merging happens only when this key equals a calendar string used as a step
                    // map key.
                    val startDateKey = DateUtil.yyyyMMdd(it.startDate)
                    GLog.d("exercise startDateKey : $startDateKey")

                    GLog.d("exercise info.durationTime : ${it.durationTime}")
                    if (dateStart != null && dateEnd != null) {
                        // Converted once through DateUtil.getTotalMinute and used both for the
                        // day's step duration and the exercise record.
                        val duration = DateUtil.getTotalMinute(it.durationTime)

                        if (startDateKey != null && mStepMap.containsKey(startDateKey)) {
                            GLog.i("mStepMap contains startDateKey : $startDateKey / info.stepCount : ${it.stepCount}")
                            // Each merged field falls back to the workout's value when the day's
                            // field is null; for example, a day with 5000 steps and a workout with
                            // 1200 ends at 6200.
                            mStepMap[startDateKey]?.apply {
                                deviceNm = "MP-203"
                                stepCnt = (stepCnt?.plus(it.stepCount) ?: it.stepCount.toLong())
                                // Workout distance is divided by 1000 before it is added to the
                                // day's step distance, so 2500 adds 2.5.
                                distance = distance?.plus(it.distance.toDouble() / 1000.0) ?: (it.distance.toDouble() / 1000.0)
                                GLog.d("exercise stepCnt : $stepCnt / distance : $distance")
                                // Workout calories are added unscaled, unlike the distance above.
                                calorie = calorie?.plus(it.calories) ?: it.calories.toDouble()
                                this.duration = this.duration?.plus(duration) ?: duration.toDouble()
                                mStepMap[startDateKey] = this
                            }
                        }

                        // Calories are stored as a string, and duration is set only when it is
                        // above zero, so a zero-length workout keeps the model's default.
                        val exercise = ExerciseModel().apply {
                            deviceNm = "MP-203"
                            startDate = dateStart
                            endDate = dateEnd

                            GLog.d("info.sportsMode ${it.sportsMode}")
                            // The device sport mode is mapped to the app's exercise code through
                            // Util with the device name.
                            exerciseCode = Util.getExerciseCode(it.sportsMode, "MP-203")
                            // The exercise keeps the workout distance unscaled, while the step
                            // merge above divides it by 1000.
                            distance = it.distance.toDouble()
                            calorie = it.calories.toString()
                            if (duration > 0) this.duration = duration.toString()
                        }

                        // Collects every raw reading in list order, zeros included, for the
                        // exercise's own heart-rate list.
                        val heartRateList = mutableListOf<Int>()
                        it.heartRateInfoList.forEach { info ->
                            heartRateList.add(info.heartRate)
                        }

                        /**
                         * hr
                         */
                        try {
                            // Readings are sorted, those of zero or below dropped, and the rest
                            // grouped by their time with seconds and milliseconds cleared, so
                            // 10:15:07 and 10:15:42 share the 10:15:00.000 key.
                            val sorted = it.heartRateInfoList.sortedWith(SportsHeartRateComparator())

                            val grouped = sorted
                                .filter { item -> item.heartRate > 0 }
                                .groupBy { item ->
                                    val time = item.dateTime
                                    val timestamp = DateUtil.getMilliTime(time)
                                    val calendar = Calendar.getInstance()
                                    // A time that does not parse fails this assertion; the catch
                                    // below then skips all heart-rate records of this workout
                                    // while the exercise is still emitted.
                                    calendar.timeInMillis = timestamp!!
                                    calendar.set(Calendar.SECOND, 0)
                                    calendar.set(Calendar.MILLISECOND, 0)
                                    calendar.timeInMillis
                                }

                            // Each minute group becomes one record holding the average of its
                            // readings; filterNotNull removes any group that produced no record.
                            val heartRateModels = grouped.map { item ->
                                var heartRateData: HeartRateModel? = null
                                val items = item.value

                                if (items.isNotEmpty()) {
                                    // Integer division truncates, so readings 80 and 91 in one
                                    // minute give 171 / 2 = 85.
                                    val hr = items.sumOf { hrInfo -> hrInfo.heartRate } / items.size
                                    heartRateData = HeartRateModel(
                                        startDate = Date(item.key),
                                        heartRateList = mutableListOf(hr)
                                    )
                                }
                                return@map heartRateData
                            }.filterNotNull()

                            Timber.i("training hr : ${heartRateModels.size}")
                            heartRateModels.forEach { value ->
                                mPHRListener?.onResult("heartRate", SimplePHRUtil.makeHeartRateFromWatch(value))
                            }
                        } catch (e: Exception) {
                            // Logging the exception lets the exercise below be emitted even when
                            // heart-rate grouping fails.
                            Timber.e(e)
                        }
                        /**
                         * hr
                         */

                        if (heartRateList.isNotEmpty()) exercise.heartRateList = heartRateList
                        // Emitted once per workout whose start and end parsed, after its
                        // heart-rate records.
                        mPHRListener?.onResult("exercise", SimplePHRUtil.makeExerciseFromWatch(exercise))
                    }
                }
                // Every stored day is emitted after all workouts, whether or not a workout was
                // merged into it.
                GLog.d("mStepMap.size : ${mStepMap.size}")
                mStepMap.forEach {
                    mPHRListener?.onResult("step", SimplePHRUtil.makeStepCountFromWatch(it.value))
                }
            }
        }

        // A failed workout sync still moves on to heart rate and emits the unmerged step days,
        // then reports "exercise" with null.
        override fun onMultiSportsSyncFail() {
            GLog.i("onMultiSportsSyncFail")
            GLog.d("mStepMap.size : ${mStepMap.size}")
            syncHeartRate()
            mStepMap.forEach {
                mPHRListener?.onResult("step", SimplePHRUtil.makeStepCountFromWatch(it.value))
            }
            mPHRListener?.onResult("exercise", null)
        }
        
        override fun onQuerySportsModeList(p0: Boolean, p1: Int, p2: Int, p3: MutableList<SportsModeInfo>?) {
            GLog.i("onQuerySportsModeList")
        }

        override fun onSetSportsModeList(p0: Boolean) {
            GLog.i("onSetSportsModeList")
        }

        override fun onSportsLocation(p0: Boolean, p1: Int) {
            GLog.i("onSportsLocation")
        }

        override fun onSportStatusChange(p0: Int, p1: Int) {
            GLog.i("onSportStatusChange")
        }
    }

    /**
     * Registered both by queryFirmware and by setCallbacks after each connection, so the cached
     * version is refreshed on reconnect.
     */
    private val mFirmwareVerListener: DeviceFirmwareVersionListener = object : DeviceFirmwareVersionListener {
        override fun queryFirmwareVersionSuccess(version: String?) {
            GLog.d("queryFirmwareVersionSuccess version : $version")
            firmwareVersion = version
        }

        override fun queryFirmwareVersionFail() {
            GLog.e("queryFirmwareVersionFail")
            // Clearing on failure makes getFirmwareVersion return null instead of a version from
            // an earlier connection.
            firmwareVersion = null
        }
    }

    private val mDeviceUiVerListener: DeviceUiVerHandler = DeviceUiVerHandler()
    private val mDeviceBatteryListener: DeviceBatteryHandler = DeviceBatteryHandler()

    private val mSleepChangeListener: SleepChangeListener = object : SleepChangeListener {
        // Requests the oxygen stage before converting sleep, so oxygen is the last stage started.
        // An empty or null list reports "sleep" with null.
        override fun onSleepSyncSuccess(sleepList: MutableList<SleepInfo>?) {
            syncOxygen()

            Timber.d("onSleepSyncSuccess list : $sleepList")
            if (sleepList.isNullOrEmpty()) mPHRListener?.onResult("sleep", null)
            else {
                sleepList.forEach { sleepInfo ->
                    val sleepList = ArrayList<SleepStage>()

                    val sleepModel = SleepModel()
                    Timber.i(" ••• total=${sleepInfo.totalSleepTime}, deep=${sleepInfo.totalDeepSleepTime}, light=${sleepInfo.totalLightSleepTime}, rem=${sleepInfo.totalRemSleepTime}, awake=${sleepInfo.totalAwakeSleepTime}")

                    // Records whose total is below 60 are skipped; a non-empty list made only of
                    // such records emits no "sleep" result at all.
                    if (sleepInfo.totalSleepTime >= 60) {
                        sleepModel.totalTime = sleepInfo.totalSleepTime.toString()
                        sleepModel.deepTime = sleepInfo.totalDeepSleepTime.toString()
                        // REM time is folded into light time, so light 120 and REM 45 give "165".
                        sleepModel.lightTime = (sleepInfo.totalLightSleepTime + sleepInfo.totalRemSleepTime).toString()
                        sleepModel.awakeTime = sleepInfo.totalAwakeSleepTime.toString()

                        // With no stage list the record emits nothing, even though its totals were
                        // set above.
                        sleepInfo.sleepStateInfoList?.let {
                            for (sleep in it) {
                                val sleepStage = SleepStage()
                                // The converted time strings are turned into numbers only to test
                                // the evening range below; the strings themselves are used for the
                                // stage times.
                                val startTime = OpasDateUtil.convertMinuteToHHmm(sleep.startTime).toInt()
                                val endTime = OpasDateUtil.convertMinuteToHHmm(sleep.endTime).toInt()

                                val startDate: String
                                val endDate: String

                                // evening times belong to the previous day
                                if (startTime in 200000 until 235960) {
                                    // An evening start takes the day before the record's calendar
                                    // date, built with a Korean-locale Gregorian calendar; the
                                    // date must parse or the assertion throws.
                                    val calendar: Calendar = GregorianCalendar(Locale.KOREA)
                                    calendar.time = OpasDateUtil.convertDateToyyyyMMdd(sleep.calendar)!!
                                    calendar.add(Calendar.DATE, -1)
                                    startDate = OpasDateUtil.getDateToyyyyMMdd(calendar.time)!!
                                } else {
                                    startDate = sleep.calendar
                                }

                                // The end time gets the same previous-day rule separately, so a
                                // stage can start on the earlier day and end on the record's own
                                // date.
                                if (endTime in 200000 until 235960) {
                                    val calendar: Calendar = GregorianCalendar(Locale.KOREA)
                                    calendar.time = OpasDateUtil.convertDateToyyyyMMdd(sleep.calendar)!!
                                    calendar.add(Calendar.DATE, -1)
                                    endDate = OpasDateUtil.getDateToyyyyMMdd(calendar.time)!!
                                } else {
                                    endDate = sleep.calendar
                                }

                                // Status 1 maps to "deep", 3 to "awake" and any other value to
                                // "light".
                                sleepStage.stage = when (sleep.sleepStatus) {
                                    1 -> "deep"
                                    3 -> "awake"
                                    else -> "light"
                                }

                                // Start and end are the yyyyMMdd date string followed directly by
                                // the converted time string.
                                sleepStage.start = startDate + OpasDateUtil.convertMinuteToHHmm(sleep.startTime)
                                sleepStage.end = endDate + OpasDateUtil.convertMinuteToHHmm(sleep.endTime)

                                GLog.d("203 sleep sleepStage.start : ${sleepStage.start}, sleepStage.end : ${sleepStage.end}, type : ${sleepStage.stage}")
                                sleepList.add(sleepStage)
                            }

                            sleepModel.stageList = sleepList
                            // Emitted once per record that passed the 60 check and had a stage
                            // list.
                            mPHRListener?.onResult("sleep", SimplePHRUtil.makeSleepFromWatch(sleepModel))
                        }
                    }
                }
            }
        }

        override fun onCyweeSleepSyncSuccess(cywweeList: List<CyweeSleepTimeInfo>?) {
            GLog.i("onCyweeSleepSyncSuccess list : ${Gson().toJson(cywweeList)}")
        }

        override fun onSleepSyncing() {
            GLog.w("onSleepSyncing")
        }

        override fun onSleepSyncFail() {
            GLog.e("onSleepSyncFail")
        }
    }

    private var mHeartRateChangeListener: HeartRateChangeListener = object : HeartRateChangeListener {
        override fun onHeartRateStatus(result: Boolean, status: Int) {
            GLog.d("onHeartRateStatus result : $result, status : $status")
        }

        override fun onHeartRateRealTime(p0: HeartRateInfo?) {

        }

        override fun onHeartRateBestValue(info: HeartRateBestValueInfo?) {
            GLog.i("onHeartRateBestValue info : ${Gson().toJson(info)}")
        }

        override fun onHeartRateRest(info: HeartRateRestInfo?) {
            GLog.i("onHeartRateRest info : ${Gson().toJson(info)}")
        }

        override fun onHeartRateHourRestBestValue(info: HeartRateHourBestValueInfo?) {
            GLog.i("onHeartRateHourRestBestValue info : ${Gson().toJson(info)}")
        }

        // Requests the sleep stage first; an empty or null list reports "heartRate" with null.
        // Each reading becomes its own record holding a single value, emitted one by one.
        override fun onHeartRateSyncSuccess(list: MutableList<HeartRateInfo>?) {

            GLog.d("onHeartRateSyncSuccess list : ${list?.size}")
            syncSleep()

            val heartRateModels = mutableListOf<HeartRateModel>()

            if (list.isNullOrEmpty()) mPHRListener?.onResult("heartRate", null)
            else {
                list.forEach { info ->
                    val heartRate = HeartRateModel().apply {
                        // Each record's start comes from the reading's calendar time as parsed by
                        // DateUtil.
                        startDate = DateUtil.convertStringToDate(info.calendarTime)
                        heartRateList = mutableListOf(info.heartRate)
                    }
                    mPHRListener?.onResult("heartRate", SimplePHRUtil.makeHeartRateFromWatch(heartRate))
                    Timber.v(" • HR : ${info.calendarTime}, ${DateUtil.getDate(heartRate.startDate!!.time, "yy-MM-dd HH:mm:ss")}, ${info.heartRate}, ${info.time}")
                }
            }
        }

        override fun onHeartRateSyncing() {
            GLog.w("onHeartRateSyncing")
        }

        override fun onHeartRateSyncFail() {
            GLog.e("onHeartRateSyncFail")
        }

        override fun onHeartRateRestSyncSuccess(list: MutableList<HeartRateRestInfo>?) {
            GLog.d("onHeartRateRestSyncSuccess list ${Gson().toJson(list)}")
        }

        override fun onHeartRateRestSyncing() {
            GLog.w("onHeartRateRestSyncing")
        }

        override fun onHeartRateRestSyncFail() {
            GLog.e("onHeartRateRestSyncFail")
        }
    }

    private val mOxygenChangeListener: OxygenChangeListener = object : OxygenChangeListener {
        override fun onOxygenStatus(result: Boolean, status: Int) {
            GLog.d("onOxygenStatus result : $result, status : $status")
            // Statuses are only logged; none of them changes state or triggers a sync.
            when (status) {
                1 -> {
                    GLog.w("START_TEST_OXYGEN_NO_VALUE")
                }
                3 -> {
                    GLog.w("STOP_TEST_OXYGEN_NO_VALUE")
                }
                4 -> {
                    GLog.w("STOP_TEST_OXYGEN_HAS_VALUE")
                }
                5 -> {
                    GLog.w("OXYGEN_TEST_TIME_OUT")
                }
                6 -> {
                    GLog.w("OXYGEN_AUTOMATIC_TEST")
                }
                7 -> {
                    GLog.w("OXYGEN_TIME_PERIOD")
                }
            }
        }

        override fun onOxygenRealTime(info: OxygenInfo?) {
            GLog.i("onOxygenRealTime info : ${Gson().toJson(info)}")
        }

        // A null list emits nothing, not even a null result. Each reading becomes one record with
        // a single oxygen value; nothing further is requested, so this ends the sync chain.
        override fun onOxygenSyncSuccess(list: MutableList<OxygenInfo>?) {
            Timber.d("onOxygenSyncSuccess list : ${list?.size}")
            list?.map { info ->
                val date = DateUtil.convertStringToDate(info.calendarTime)!!
                Timber.v(" • SP02 : ${info.calendarTime}, ${DateUtil.getDate(date.time, "yy-MM-dd HH:mm:ss")}, ${info.oxygen}, ${info.time}")
                OxygenModel(
                    startDate = date,
                    oxygenList = mutableListOf(info.oxygen)
                )
            }?.forEach {
                mPHRListener?.onResult("oxygenSaturation", SimplePHRUtil.makeOxygenFromWatch(it))
            }
        }

        override fun onOxygenSyncFail() {
            GLog.e("onOxygenSyncFail")
        }

        override fun onOxygenSyncing() {

        }
    }

    private val mTemperatureChangeListener: TemperatureHandler = TemperatureHandler()

    private val mBodyFatListener: BodyFatHandler = BodyFatHandler()

    private val mEcgChangeListener: EcgHandler = EcgHandler()

    private val mBreathingRateChangeListener: BreathingRateHandler = BreathingRateHandler()

    private val mCallSmsAppRemindListener: CallSmsAppRemindListener = object : CallSmsAppRemindListener {
        override fun onQueryRemindDisplay(result: Boolean) {
            GLog.d("onQueryRemindDisplay result : $result")
        }

        // Statuses act only when result is true: 1004 ends the phone call, 1001 to 1003 are
        // logged, and any other status makes the device vibrate with argument 1.
        override fun onCallRemindStatus(result: Boolean, status: Int) {
            GLog.d("onCallRemindStatus result : $result, messageType : $status")
            if (result) {
                when(status) {
                    1003 -> {
                        GLog.d("CALLER_INTERFACE_DISAPPEARS")
                    }

                    1001 -> {
                        GLog.d("CALL_MUTE")
                    }

                    1002 -> {
                        GLog.d("CALL_NOT_MUTE")
                    }

                    1004 -> {
                        // Asserts the context from initialize is set; TelecomManager.endCall
                        // exists only from API 28, so older devices do nothing.
                        val telecomManager: TelecomManager = mContext!!.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            try {
                                // Failures such as a missing call permission are printed and do
                                // not stop the listener.
                                telecomManager.endCall()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    else -> mUteConnection?.makeDeviceVibration(1)
                }
            }
        }

        override fun onSmsAppRemindStatus(result: Boolean, status: Int) {
            GLog.d("onSmsAppRemindStatus result : $result, messageType : $status")
            // Vibrates for every SMS or app reminder status, whether result is true or false.
            mUteConnection?.makeDeviceVibration(1)
        }
    }

    /**
     * Camera events are only logged; no camera action is taken.
     */
    private val mDeviceCameraListener = DeviceCameraListener { result, status ->
        GLog.i("onDeviceCameraStatus result  : $result, status  : $status")
        when (status) {
            1 -> {
                GLog.i("APP_CLOSE_CAMERA")
            }
            2 -> {
                GLog.i("APP_OPEN_CAMERA")
            }
            3 -> {
                GLog.i("DEVICE_CLOSE_CAMERA")
            }
            4 -> {
                GLog.i("DEVICE_OPEN_CAMERA")
            }
            5 -> {
                GLog.i("PRESS_TAKE_PICTURE_BUTTON")
            }
        }
    }

    private val mDeviceAlarmListener = DeviceAlarmListener { result, alarmId ->
        GLog.i("mDeviceAlarmListener result : $result alarmId : $alarmId")
    }

    private val mDeviceLanguageListener: DeviceLanguageListener = DeviceLanguageHandler()

    private val mDeviceShortcutSwitchListener: DeviceShortcutSwitchListener = DeviceShortcutSwitchHandler()

    private val mCommonInterfaceListener: CommonInterfaceListener = CommonInterfaceHandler()

    /**
     * Installed by setDefaultSetting when music control is off, so device music buttons are logged
     * but do nothing on the phone.
     */
    private val mNullDeviceMusicListener = DeviceMusicListener { result, status ->
        GLog.d("mNullDeviceMusicStatus result : $result, status : $status")
    }

    private var mMediaSessionManager: MediaSessionManager? = null
    private var mAudioManager: AudioManager? = null
    /**
     * Filled from the music stream in setCallbacks and refreshed after each device volume change;
     * used to send volume as a percentage.
     */
    private var currentvolume = 0
    private var maxvolume = 0

    /**
     * Device music buttons drive the phone: 6 skips to next, 7 to previous, 4 raises volume, 5
     * lowers it and 2 toggles play and pause. Commands go to the first active media session
     * visible to NotificationListener, and getActiveSessions needs that component to be an enabled
     * notification listener.
     */
    private var mDeviceMusicListener = DeviceMusicListener { result, status ->
        GLog.d("onDeviceMusicStatus result : $result, status : $status")
        when (status) {
            6 -> {
                mMediaSessionManager = mContext?.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
                val component = ComponentName(mContext!!, NotificationListener::class.java)

                // Commands are sent only when at least one active session exists; with none, the
                // button press does nothing.
                if (mMediaSessionManager?.getActiveSessions(component) != null && mMediaSessionManager!!.getActiveSessions(component).firstOrNull() != null) {
                    mMediaSessionManager!!.getActiveSessions(component)[0].transportControls.skipToNext()
                }
            }
            7 -> {
                mMediaSessionManager = mContext?.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
                val component = ComponentName(mContext!!, NotificationListener::class.java)

                if (mMediaSessionManager?.getActiveSessions(component) != null && mMediaSessionManager!!.getActiveSessions(component).firstOrNull() != null) {
                    mMediaSessionManager!!.getActiveSessions(component)[0].transportControls.skipToPrevious()
                }
            }
            4 -> {

                mAudioManager = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                mAudioManager!!.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND
                )

                // After a 10 ms delay the new volume is read and sent as a percentage; multiplying
                // before dividing gives 100 * 9 / 15 = 60, and 7 of 15 gives 46 instead of 0.
                Handler(Looper.getMainLooper()).postDelayed({
                    currentvolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    val songInfo = MusicPushInfo()
                    songInfo.volumePer = 100 * currentvolume / maxvolume
                    mUteConnection?.setSongInformationToDevice(songInfo)
                }, 10)
            }
            5 -> {
                mAudioManager = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                mAudioManager!!.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    currentvolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    val songInfo = MusicPushInfo()
                    songInfo.volumePer = 100 * currentvolume / maxvolume
                    mUteConnection?.setSongInformationToDevice(songInfo)
                }, 10)
            }
            2 -> {
                mMediaSessionManager = mContext?.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
                val componentName = ComponentName(mContext!!, NotificationListener::class.java)

                if (mMediaSessionManager?.getActiveSessions(componentName) != null && mMediaSessionManager!!.getActiveSessions(componentName).firstOrNull() != null) {
                    // A playing session is paused and the device told status 2 after 100 ms; any
                    // other state starts playback and sends status 1. The playback state must be
                    // non-null.
                    if (mMediaSessionManager!!.getActiveSessions(componentName)[0].playbackState!!.state == PlaybackState.STATE_PLAYING) {
                        mMediaSessionManager!!.getActiveSessions(componentName)[0].transportControls.pause()
                        Handler(Looper.getMainLooper()).postDelayed({
                            val songInfo = MusicPushInfo()
                            songInfo.playStatus = 2
                            mUteConnection?.setSongInformationToDevice(songInfo)
                        }, 100)
                        GLog.i("CALLBACK ?? MUSIC_STATUS_STOP!!!")
                    } else {
                        mMediaSessionManager!!.getActiveSessions(componentName)[0].transportControls.play()
                        Handler(Looper.getMainLooper()).postDelayed({
                            val songInfo = MusicPushInfo()
                            songInfo.playStatus = 1
                            mUteConnection?.setSongInformationToDevice(songInfo)
                        }, 100)
                        GLog.i("CALLBACK ?? MUSIC_STATUS_PLAY!!!")
                    }
                }
            }
        }
    }

    private val mTodayTargetListener: TodayTargetListener = TodayTargetHandler()

    private val mDeviceBt3Listener: DeviceBt3Listener = DeviceBt3Handler()

    /**
     * Starts at 1 and changes only when a count query reports success.
     */
    private var mSosContactsCount = 1
    private val mSosContactsListener: SosContactsListener = object : SosContactsListener {
        override fun onSosContactsStatus(result: Boolean, status: Int) {
            GLog.d("onSosContactsStatus result : $result, status : $status")
        }

        override fun onQuerySosContactsCount(result: Boolean, count: Int) {
            GLog.i("onQuerySosContactsCount result : $result, count : $count")
            // A failed query leaves the previous count in place.
            if (result) mSosContactsCount = count
        }

        override fun onSosContactsSync(detailNum: Int) {
            GLog.d("onSosContactsSync status : $detailNum")
            when (detailNum) {
                1 -> {
                    GLog.w("onSosContactsSync SYNCING")
                }

                2 -> {
                    GLog.d("onSosContactsSync SYNC_SUCCESS")
                }

                else -> {}
            }
        }
    }

    private val mQuickReplySmsListener: QuickReplySmsListener = QuickReplySmsHandler()

    private val mDeviceLabelAlarmListener: DeviceLabelAlarmListener = DeviceLabelAlarmHandler()

    private val mDeviceWidgetListener: DeviceWidgetListener = DeviceWidgetHandler()

    private val mLocalWatchFaceListener: LocalWatchFaceListener = LocalWatchFaceHandler()

    private var firmwareVersion: String? = null

    private val mBluetoothDisconnectReminderListener = BluetoothDisconnectReminderListener { result, status ->
        GLog.d("onBlutoothDisconnectReminder result : $result, status : $status")
    }

    /**
     * Must run after the connection reaches the connected state, as pairDevice does, so the sync
     * callbacks and the call, music and firmware listeners are attached. It then reads the music
     * stream's maximum and current volume for later percentage math.
     */
    private fun setCallbacks() {
        mUteConnection?.run {
            queryFirmwareVersion(mFirmwareVerListener)

            setSimpleCallbackListener(mSimpleListener)
            setStepChangeListener(mStepChangeListener)
            setHeartRateChangeListener(mHeartRateChangeListener)
            setMultiSportsListener(mExerciseListener)
            setCallSmsAppRemindListener(mCallSmsAppRemindListener)
            setOxygenChangeListener(mOxygenChangeListener)
            setSleepChangeListener(mSleepChangeListener)
            setDeviceMusicListener(mDeviceMusicListener)
        }

        // Asserts a context was given, because the cast needs a non-null AudioManager.
        mAudioManager = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxvolume = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        currentvolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun disconnect() {
        mUteClient?.disconnect()
    }

    private fun registerHealthListener() {
    }

    /**
     * Starts the sync chain: step results arrive in mStepChangeListener, whose success handler
     * requests workouts. The start passed is OpasDateUtil.addTime(-7).
     */
    fun syncStep() {
        GLog.i("call :: syncStep")
        val sevenDaysAgo = OpasDateUtil.addTime(-7)
        mUteConnection?.syncStepData(sevenDaysAgo)
    }

    /**
     * Results arrive in mHeartRateChangeListener, whose success handler requests sleep.
     */
    fun syncHeartRate() {
        GLog.i("call :: syncHeartRate")
        mUteConnection?.syncHeartRateData()
    }

    /**
     * Results arrive in mSleepChangeListener, whose success handler requests oxygen.
     */
    fun syncSleep() {
        GLog.i("call :: syncSleep")
        mUteConnection?.syncSleepData()
    }

    /**
     * Results arrive in mOxygenChangeListener, the last stage.
     */
    fun syncOxygen() {
        GLog.i("call :: syncOxygen")
        mUteConnection?.syncOxygenData()
    }

    /**
     * Uses the same OpasDateUtil.addTime(-7) start as the step stage; results arrive in
     * mExerciseListener, whose success or failure handler requests heart rate.
     */
    fun syncExercise() {
        GLog.i("call :: syncExercise")
        val sevenDaysAgo = OpasDateUtil.addTime(-7)
        mUteConnection?.syncMultipleSportsData(sevenDaysAgo)
    }

    /**
     * runBlocking holds the calling thread, such as the connection state callback, until
     * callSyncDataCoroutine returns.
     */
    private fun callSyncData(syncDataType: String) {
        runBlocking { callSyncDataCoroutine(syncDataType, this@MP203Manager) }
    }

    /**
     * Devices with a null or empty name are rejected; any other name is accepted only if
     * BleManager lists it as a scan device.
     */
    fun validationCheck(device: UteScanDevice): Boolean {
        return if (TextUtils.isEmpty(device.device?.name)) false
        else BleManager.getInstance().isScanDevice(device.device?.name)
    }

    /**
     * Returns null for a null or rejected device. The id fields use the address without colons, so
     * "12:34:56:78:9A:BC" gives "123456789ABC", while macaddress keeps the colons for connecting.
     */
    fun makeDeviceInfo(device: UteScanDevice?): DeviceInfo? {
        val deviceInfo = if (device != null && validationCheck(device)) {
            val macaddress = device.device?.address?.replace(":", "")
            DeviceInfo().apply {
                deviceNm = device.device?.name
                deviceId = macaddress
                broadcastID = macaddress
                this.macaddress = device.device?.address
                deviceType = 1
                bluetoothDevice = device.device
            }
        } else null
        return deviceInfo
    }

    /**
     * Each known app type sends its own app number with message and title joined by one space;
     * "SMS" passes title as both first and third argument, and an unknown type sends nothing.
     */
    fun setReminder(type: String, message: String?, title: String?) {
        GLog.d("setReminder type : $type / message : $message / title : $title")

        when (type) {
            "SNS_FACEBOOK" -> mUteConnection?.appRemind(5, "$message $title")
            "SNS_GMAIL" -> mUteConnection?.appRemind(19, "$message $title")
            "SNS_INSTARGRAM" -> mUteConnection?.appRemind(13, "$message $title")
            "SNS_KAKAO" -> mUteConnection?.appRemind(15, "$message $title")
            "SNS_TELEGRAM" -> mUteConnection?.appRemind(24, "$message $title")
            "SNS_TWITER" -> mUteConnection?.appRemind(6, "$message $title")
            "SNS_LINE" -> mUteConnection?.appRemind(11, "$message $title")
            "SMS" -> mUteConnection?.smsRemind(title, message, title)
            else -> null
        }
    }

    fun setPhoneCallRinging() {
        GLog.d("setPhoneCallRinging() : $mUteConnection")
        // Sends a fixed caller label with an empty second string instead of a number or name.
        mUteConnection?.callRemind("전화", "")
    }

    fun setPhoneCallOffHook() {
        GLog.d("setPhoneCallOffHook() : $mUteConnection")
        // Called when the call is answered, so the device drops its incoming-call screen.
        mUteConnection?.callerInterfaceDisappears()
    }

    /**
     * Sends playing status, the title and a volume percentage from the cached values of
     * setCallbacks or the last device volume change; the volume is not read again here.
     */
    fun setMusicInfo(artist: String?, title: String?) {
        mAudioManager = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val songInfo = MusicPushInfo().apply {
            playStatus = 1
            songName = title
            volumePer = 100 * currentvolume / maxvolume
        }
        mUteConnection?.setSongInformationToDevice(songInfo)
    }

    /**
     * Units are always sent as 1; the hour format is 1 only when displayClock equals "24",
     * otherwise 0.
     */
    fun setDefaultSetting(setting: DefaultSetting) {

        val unitHourFormatInfo = UnitHourFormatInfo().apply {
            deviceUnit = 1
            if(setting.data.displayClock.equals("24")){
                deviceHourFormat = 1
            } else {
                deviceHourFormat = 0
            }

        }
        mUteConnection?.setDeviceUnitHourFormat(unitHourFormatInfo)

        // Do-not-disturb is sent only when DeviceMode.isHasFunction_1(8) reports support;
        // otherwise the setting is left untouched.
        if(DeviceMode.isHasFunction_1(8)) {
            // 방해금지모드
            if(setting.data.night.display.equals("Y")) {
                // ON
                GLog.i("DoNotDisturbInfo true")
                val startHourOfDay = setting.data.night.timeData.startTime
                // A pm hour gains 12 except 12 itself, so "pm 7" becomes 19 and "pm 12" stays 12.
                // "am 12" becomes 0; other am hours pass through unchanged.
                var startHour = if (TextUtils.equals(startHourOfDay.ampm, "pm")) {
                    if (TextUtils.equals(startHourOfDay.hour, "12")) {
                        startHourOfDay.hour.toInt()
                    } else {
                        startHourOfDay.hour.toInt() + 12
                    }
                } else {
                    startHourOfDay.hour.toInt() % 12
                }
                var startMin = startHourOfDay.min.toInt()

                val endHourOfDay = setting.data.night.timeData.endTime
                var endHour = if (TextUtils.equals(endHourOfDay.ampm, "pm")) {
                    if (TextUtils.equals(endHourOfDay.hour, "12")) {
                        endHourOfDay.hour.toInt()
                    } else {
                        endHourOfDay.hour.toInt() + 12
                    }
                } else {
                    endHourOfDay.hour.toInt() % 12
                }
                var endMin = endHourOfDay.min.toInt()

                // All four flags are set to 1 with the converted times, so pm 10:30 to am 7:00
                // sends 22, 30, 7, 0; turning it off sends -1 in every field.
                val doNotDisturbInfo = DoNotDisturbInfo(1,1,1,1, startHour, startMin, endHour, endMin)
                mUteConnection?.doNotDisturb(doNotDisturbInfo)
            } else {
                //off
                GLog.i("DoNotDisturbInfo false")
                val doNotDisturbInfo = DoNotDisturbInfo(-1,-1,-1,-1, -1, -1, -1, -1)
                mUteConnection?.doNotDisturb(doNotDisturbInfo)
            }
        }

        // Only the exact value "Y" enables the feature; any other value, including lowercase,
        // disables it.
        if(setting.data.findPhone.equals("Y")) {
            GLog.i("openDeviceFindPhone true")
            mUteConnection?.openDeviceFindPhone(true)
        } else {
            GLog.i("openDeviceFindPhone false")
            mUteConnection?.openDeviceFindPhone(false)
        }

        //음악제어
        if(setting.data.music.equals("Y")) {
            GLog.i("mDeviceMusicListener true")
            // Switching listeners decides whether device music buttons act on the phone or are
            // only logged.
            mUteConnection?.setDeviceMusicListener(mDeviceMusicListener)
        } else {
            GLog.i("mDeviceMusicListener false")
            mUteConnection?.setDeviceMusicListener(mNullDeviceMusicListener)
        }

        //시계 내 심박측정
        if(setting.data.heartRateControl.equals("Y")) {
            GLog.i("heartRateControl true")
            mUteConnection?.autoTestHeartRate(true)
        } else {
            GLog.i("heartRateControl false")
            mUteConnection?.autoTestHeartRate(false)
        }

        //손목들기
        val deviceParametersInfo = DeviceParametersInfo()
        if(setting.data.wristOn.equals("Y")) {
            deviceParametersInfo.setRaiseHandBrightScreenSwitch(1)
        } else {
            deviceParametersInfo.setRaiseHandBrightScreenSwitch(0)
        }
        mUteConnection?.syncDeviceParameters(deviceParametersInfo)
    }

    /**
     * Each alarm in the list is sent with its list index as id, status 1, shake count 12 and cycle
     * 127. Hours use the same rule as do-not-disturb: "pm 3" gives 15, "pm 12" stays 12 and "am
     * 12" becomes 0.
     */
    fun setAlarmSetting(setting: alarmClock) {
        for (i in 0 until setting.data.alarmList.size) {
            val alarmClockInfo = AlarmClockInfo()
            val alarmTimeOfDay = setting.data.alarmList[i].time
            var alarmHour = 0

            alarmHour = if (TextUtils.equals(alarmTimeOfDay.ampm, "pm")) {
                if (TextUtils.equals(alarmTimeOfDay.hour, "12")) {
                    alarmTimeOfDay.hour.toInt()
                } else {
                    alarmTimeOfDay.hour.toInt() + 12
                }
            } else {
                alarmTimeOfDay.hour.toInt() % 12
            }
            val alarmMinute = alarmTimeOfDay.min.toInt()
            alarmClockInfo.setAlarmShakeCount(12)
            alarmClockInfo.setAlarmId(i)
            alarmClockInfo.setAlarmStatus(1)
            alarmClockInfo.setAlarmHour(alarmHour)
            alarmClockInfo.setAlarmMinute(alarmMinute)
            alarmClockInfo.setAlarmCycle(127)

            // Every alarm is posted with the same 100 ms delay, so all of them run together rather
            // than spaced out. The no-argument Handler needs a Looper on the calling thread.
            Handler().postDelayed({
                mUteConnection?.setDeviceAlarmClock(alarmClockInfo)
            }, 100)
        }
    }

    fun setHealthTrace(setting: HealthTraceInfo) {
        //건강관리
        //달력알람
        val menstrualCycleAlarm = setting.data.menstrualCycleAlarm
        // Year, month and day strings are joined with no separator.
        val date = menstrualCycleAlarm.latestMensesDay.year + menstrualCycleAlarm.latestMensesDay.month + menstrualCycleAlarm.latestMensesDay.day
        // "none" falls back to "5" for the period and "28" for the menses period; any other
        // non-number makes toInt throw.
        val nWeek = if (!menstrualCycleAlarm.period.equals("none")) menstrualCycleAlarm.period else "5"
        val mensesOfDay = if (!menstrualCycleAlarm.mensesPeriod.equals("none")) menstrualCycleAlarm.mensesPeriod else "28"
        if (menstrualCycleAlarm.isAlarm.equals("Y")) {
            // The flag only toggles the alarm; the date and both numbers are sent either way, and
            // mensesOfDay goes before nWeek.
            mUteConnection?.femaleMenstrualCycle(true, date, mensesOfDay.toInt(), nWeek.toInt())
        } else {
            mUteConnection?.femaleMenstrualCycle(false, date, mensesOfDay.toInt(), nWeek.toInt())
        }
        //걸음수목표 알람
        if (setting.data.goalWalk.isAlarm.equals("Y")) {
            GLog.i("openDeviceFindPhone true")
            // The step goal is sent whether or not the alarm is on; only the flag differs, and a
            // non-numeric stepCount makes toInt throw.
            mUteConnection?.setTodayTarget(4, true, setting.data.goalWalk.stepCount.toInt())
        } else {
            GLog.e("openDeviceFindPhone false")
            mUteConnection?.setTodayTarget(4, false, setting.data.goalWalk.stepCount.toInt())
        }
        //운동목표
        val deviceParametersInfo = DeviceParametersInfo()
        // "none" falls back to 100; the limit is sent with switch 1 when the alarm is on and 0
        // when it is off, on a fresh parameters object.
        val maxHR = if (!setting.data.exerciseGoalHeartRateAlarm.maxHeartRate.equals("none")) setting.data.exerciseGoalHeartRateAlarm.maxHeartRate.toInt() else 100
        if (setting.data.exerciseGoalHeartRateAlarm.isAlarm.equals("Y")) {
            deviceParametersInfo.setHighestRateAndSwitch(maxHR, 1) // 최대 심박수 알림
        } else {
            deviceParametersInfo.setHighestRateAndSwitch(maxHR, 0)
        }
        mUteConnection?.syncDeviceParameters(deviceParametersInfo)
    }
}
