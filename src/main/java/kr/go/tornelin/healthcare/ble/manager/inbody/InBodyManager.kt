/*
 * Runs one watch link for the app. pairDevice connects over Bluetooth through the static Sdk and
 * registers four data callbacks once the connection state reports success, and syncData reconnects
 * before every pull. Data requests chain through those callbacks in the order step totals, heart
 * rate, training and then sleep. Step and heart-rate results are converted by SimplePHRUtil and
 * handed to the single mPHRListener under "step" and "heartRate". Settings arrive as JSON through
 * setSetting or through the typed setters and are pushed with Sdk or MsgSdk, and some are also
 * saved through PreferUtil or SharedPreference. initialize must run first, since it sets the
 * context and preferUtil that later calls read.
 */
package kr.go.tornelin.healthcare.ble.manager.inbody

import android.content.Context
import android.service.notification.StatusBarNotification

import com.cyridex.redwood.sdk.ble.BlePairCallback
import com.cyridex.redwood.sdk.ble.bean.CommonSettingObj
import com.cyridex.redwood.sdk.ble.bean.DefaultSetting
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.HealthTraceInfo
import com.cyridex.redwood.sdk.ble.bean.MessageAlarm
import com.cyridex.redwood.sdk.ble.bean.alarmClock
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType
import com.cyridex.redwood.sdk.ble.common.SyncDataType
import com.cyridex.redwood.sdk.omron.utilities.sharedpreference.SharedPreference
import com.cyridex.redwood.sdk.utils.GLog
import com.jalvero.blesdk.entity.Alarm
import com.jalvero.blesdk.entity.Goal
import com.jalvero.blesdk.interfaces.IRspListener
import com.jalvero.blesdk.interfaces.MsgSdk
import com.jalvero.blesdk.interfaces.NotiMgr
import com.jalvero.blesdk.newland.CallbackUpdateEZTraining
import com.jalvero.blesdk.newland.CallbackUpdateHRM
import com.jalvero.blesdk.newland.CallbackUpdateSleep
import com.jalvero.blesdk.newland.CallbackUpdateTotalWalkData
import com.jalvero.blesdk.newland.Sdk
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.ble.model.DisplayClockFormat
import kr.go.tornelin.healthcare.ble.model.HeartRateModel
import kr.go.tornelin.healthcare.ble.model.InBodyModel
import kr.go.tornelin.healthcare.ble.model.StepModel
import kr.go.tornelin.healthcare.ble.model.WristPosition
import kr.go.tornelin.healthcare.ble.util.DateUtil
import kr.go.tornelin.healthcare.ble.util.PreferUtil
import kr.go.tornelin.healthcare.ble.util.SimplePHRUtil
import kr.go.tornelin.healthcare.ble.util.listener.SimplePHRListener

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

/**
 * Newland 에서 제공한 SDK
 */
class InBodyManager {

    /**
     * There is one instance per process, and every caller shares its listener, context and
     * callbacks, so a second initialize or setPHRListener replaces the earlier values for all
     * callers.
     */
    companion object {
        private var mInstance: InBodyManager? = null
        fun getInstance(): InBodyManager {
            if (mInstance == null) {
                // The null check is repeated inside the lock so that two threads that both saw
                // null still create only one manager.
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = InBodyManager()
                    }
                }
            }
            return mInstance as InBodyManager
        }
    }

    /**
     * Only initialize sets this. setSetting's "messageAlarm" branch and setReminder pass it on, so
     * before initialize they receive null.
     */
    private var mContext: Context? = null

    /**
     * This is assigned in initialize. The time-format, wrist-light and wrist-position setters and
     * getters throw UninitializedPropertyAccessException if they are called earlier.
     */
    private lateinit var preferUtil: PreferUtil

    internal var mPHRListener: SimplePHRListener? = null // 워치별 데이터 송신용 리스너

    private val mHeartRateList: MutableList<Int> = mutableListOf()

    // 스탭 데이터 리스터
    private val mStepTotalListener = object : CallbackUpdateTotalWalkData {
        // This is the first link of the sync chain. A parsed step total is sent as "step", and
        // then heart rate is requested whether or not the step JSON parsed, so ALL and STEP both
        // go on to pull heart rate, training and sleep.
        override fun callbackUpdateTotalWalkData(dicWalkData: JSONObject?) {
            GLog.i("call :: callbackUpdateTotalWalkData")

            // A null JSON object gives a null StepModel, so no "step" result is sent for that
            // callback.
            getStepModel(dicWalkData)?.let { step ->
                mPHRListener?.onResult("step", SimplePHRUtil.makeStepCountFromWatch(step))
            }

            syncHeartRate()
        }

        // A failed step read still moves the chain on to heart rate, so one missing data type does
        // not stop the rest.
        override fun callbackUpdateTotalWalkDataFail(p0: Int) {
            Timber.e("callbackUpdateTotalWalkDataFail : $p0")
            syncHeartRate()
        }
    }

    // 심박 데이터 리스너
    private val mHeartRateListener = object : CallbackUpdateHRM {
        // This is called once per heart-rate record with a progress percent. Each record becomes
        // its own HeartRateModel holding a single HRM value. Only records no older than seven days
        // (604,800,000 ms before now) are forwarded as "heartRate", so a record stamped eight days
        // ago is dropped without a log line.
        override fun callbackUpdateHRMData(hrJson: JSONObject?, percent: Int) {
            Timber.v("callback heart rate: [${percent}], ${hrJson?.getString("Datetimes")}")
            try {
                val curTime = System.currentTimeMillis()
                // A missing "Datetimes" key makes getString throw, and a null result from DateUtil
                // makes the !! throw. Both are logged by the catch below, so only that one record
                // is skipped.
                hrJson?.getString("Datetimes")?.let { strTime ->
                    DateUtil.getMilliTime(strTime)!!.let { milliTime ->
                        if ((curTime - milliTime) <= TimeUnit.DAYS.toMillis(7)) {
                            HeartRateModel(
                                startDate = Date(milliTime),
                                heartRateList = mutableListOf(hrJson.getInt("HRM"))
                            ).let { hrData ->
                                Timber.v(" • HR : [${percent}] $hrData")
                                // build to packet
                                mPHRListener?.onResult("heartRate", SimplePHRUtil.makeHeartRateFromWatch(hrData))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Both completion and failure move on to training, so heart rate never ends the chain.
        override fun callbackUpdateHRMComplete(p0: JSONObject?) {
            Timber.w("call :: callbackUpdateHRMComplete p0 : $p0")

            syncTraining()
        }

        override fun callbackUpdateHRMFail(p0: Int) {
            Timber.e("call :: callbackUpdateHRMFail value : $p0")

            syncTraining()
        }
    }

    // 운동 데이터 리스너
    private val trainingListener = object : CallbackUpdateEZTraining {
        // Training records are parsed only when percent reaches 100, and they are then only
        // logged. Nothing from training reaches mPHRListener.
        override fun callbackUpdateEZTrainingData(json: JSONArray?, percent: Int) {
            Timber.i("callback training : $percent")
            if (percent != 100) return

            json?.let {
                try {
                    val type = object : TypeToken<List<InLabTraining>>() {}.type
                    val data: List<InLabTraining> = Gson().fromJson(json.toString(), type)
                    Timber.v(" • training count : ${data.size}")
                    data.forEach { Timber.d(" -- start : $it") }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        // After the completed training list is logged, the chain moves to sleep, its last step. A
        // parse error is logged and does not prevent that request.
        override fun callbackUpdateEZTrainingDataComplete(json: JSONArray?) {
            Timber.i("callbackUpdateEZTrainingDataComplete")

            json?.let {
                try {
                    val type = object : TypeToken<List<InLabTraining>>() {}.type
                    val data: List<InLabTraining> = Gson().fromJson(json.toString(), type)
                    Timber.v(" • training complete count : ${data.size}")
                    data.forEach { Timber.d(" -- complete : $it") }
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }

            syncSleep()
        }

        // No sleep request is made from this branch, so after a training failure the run ends
        // without sleep data.
        override fun callbackUpdateEZTrainingDataFail(p0: Int) {
            Timber.v("callbackUpdateEZTrainingDataFail : $p0")
        }
    }

    // 수면 데이터 리스너
    private val mSleepListener: CallbackUpdateSleep = object : CallbackUpdateSleep {
        // All three sleep callbacks only log. Sleep data is not converted or passed to
        // mPHRListener.
        override fun callbackUpdateSleepData(p0: String?, p1: Int) {
            Timber.e("call :: callbackUpdateSleepData p0 : $p0  percent : $p1")
        }

        override fun callbackUpdateSleepComplete(p0: String?) {
            GLog.w("call :: callbackUpdateSleepComplete p0 : $p0")
        }

        override fun callbackUpdateSleepFail(p0: Int) {
            GLog.w("call :: callbackUpdateSleepFail p0 : $p0")
        }
    }

    /**
     * This is the shared result sink for MsgSdk and notification calls. Success values and error
     * codes are only logged, so callers of the setters get no result back.
     */
    private val mIRspListener: IRspListener = object : IRspListener {
        override fun onSuccess(arg: Any) {
            Timber.v("onSuccess : $arg")
        }

        override fun onFailed(errorCode: Int) {
            Timber.e("onFail : $errorCode")
        }
    }

    /**
     * 초기화
     */
    fun initialize(context: Context) {
        // Sdk.init runs before the context and preferUtil are stored. Call this before any other
        // method here.
        Sdk.init(context)
        this.mContext = context

        preferUtil = PreferUtil.instance(context)
    }

    fun setPHRListener(phrListener: SimplePHRListener) {
        this.mPHRListener = phrListener
    }

    /**
     * 연결 해제
     */
    fun disconnect() {
        try {
            // The disconnect command is launched on the main dispatcher, so this method returns
            // before Sdk.sendWatchDisconnect runs.
            CoroutineScope(Dispatchers.Main).launch {
                Sdk.sendWatchDisconnect()
            }
        } catch (e: Exception) {
            Timber.e("InBodyManager disconnect() Exception : ${e.message}")
        }
    }

    /**
     * 디바이스 페어링
     */
    fun pairDevice(deviceInfo: DeviceInfo, blePairCallback: BlePairCallback) {
        Timber.i("call :: pairDevice")

        // The state callback is replaced on each pairDevice call, so only the most recent
        // BlePairCallback hears later state changes. Only state 1003 counts as success; 1002 and
        // every other state report failure with the same message.
        Sdk.setCallbackBluetoothState { state ->
            Timber.i("pairDevice connect state : $state")

            when (state) {
                1002 -> {
                    GLog.e("BLUETOOTH_CONNECT_FAIL")
                    blePairCallback.onPairFail("인랩워치 연결 실패")
                }

                1003 -> {
                    // The data callbacks are registered here, before onPairSuccess, so the request
                    // that syncData makes in onPairSuccess already has its listeners in place.
                    setCallbacks()
                    blePairCallback.onPairSuccess(deviceInfo)
                }

                else -> {
                    GLog.e("BLUETOOTH_CONNECT_FAIL ETC")
                    blePairCallback.onPairFail("인랩워치 연결 실패")
                }
            }
        }

        try {
            // The connect request is sent after the state callback is set, so the result of this
            // attempt reaches that callback. An exception here is only logged, and no pair
            // callback fires for it.
            Sdk.sendWatchConnect(arrayOf("InLab"))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 데이터 동기화
     */
    fun syncData(deviceInfo: DeviceInfo, syncDataType: String) {
        GLog.i("call :: syncData syncDataType : $syncDataType")

        // Every sync reconnects first. Data is requested only from onPairSuccess, and a failed
        // connection is reported to mPHRListener as "ConnectionFail" with null data.
        pairDevice(deviceInfo, object : BlePairCallback {
            override fun onPairSuccess(deviceInfo: DeviceInfo?) {
                GLog.d("syncData onPairSuccess syncDataType : $syncDataType")

                callSyncData(syncDataType)
            }

            override fun onPairFail(errMsg: String?) {
                GLog.e("syncData onPairFail errMsg : $errMsg")
                mPHRListener?.onResult("ConnectionFail", null)
            }

            override fun onMediaControl(type: MediaControlType) {
                // do nothing
            }
        })
    }

    /**
     * 데이터 받기
     */
    internal fun callSyncData(syncDataType: String) {
        // This picks the first request of the chain. Because each callback moves the chain on,
        // STEP pulls the same four types as ALL, HEART_RATE also pulls training and sleep, and
        // SLEEP pulls only sleep. EXERCISE, OXYGEN, STRESS and unknown values send nothing.
        when (syncDataType) {
            SyncDataType.ALL.value -> {
                Timber.d("Health ALL")
                syncStep()
            }

            SyncDataType.STEP.value -> {
                Timber.d("Health STEP")
                syncStep()
            }

            SyncDataType.EXERCISE.value -> {
                Timber.d("Health EXERCISE")
                // 운동 데이터는 지원되지 않음
            }
            SyncDataType.SLEEP.value -> {
                Timber.d("Health SLEEP")
                syncSleep()
            }
            SyncDataType.HEART_RATE.value -> {
                Timber.d("Health HEART_RATE")
                syncHeartRate()
            }
            SyncDataType.OXYGEN.value -> {
                Timber.e("Health OXYGEN")
                // 산소 포화도 데이터는 지원되지 않음
            }
            SyncDataType.STRESS.value -> {
                Timber.e("Health STRESS")
                // 스트레스 데이터는 지원되지 않음
            }
            else -> {
                // do nothing
            }
        }
    }

    //=======================================================
    // 데이터 수집 명령
    //=======================================================
    private fun syncTraining() {
        // These four methods only send requests. Results come back through the listeners set in
        // setCallbacks, so each one returns before any data arrives.
        Sdk.getEZTrainingData()
    }

    private fun syncStep() {
        Sdk.getTotalWalkData()
    }

    private fun syncHeartRate() {
        Sdk.getHRMData()
    }

    private fun syncSleep() {
        Sdk.getSleepData()
    }

    //==================================
    // 리스너 등록
    //==================================
    private fun setCallbacks() {
        // This runs on each successful connection and re-registers the same four listener objects.
        Sdk.setCallbackUpdateTotalWalkData(mStepTotalListener)
        Sdk.setCallbackUpdateHRM(mHeartRateListener)
        Sdk.setCallbackUpdateEZTraining(trainingListener)
        Sdk.setCallbackUpdateSleep(mSleepListener)
    }

    /**
     * Maps the watch's step JSON through InBodyModel. stepCnt takes the walk value, while distance
     * and calorie are each the walk plus run sum and stay null unless both parts are present. For
     * example, walkKcal 120 and runKcal 30 give calorie 150.0, but walkKcal 120 with no runKcal
     * gives a null calorie.
     */
    private fun getStepModel(json: JSONObject?): StepModel? {
        return json?.let { jsonData ->
            Gson().fromJson(jsonData.toString(), InBodyModel::class.java)?.run {
                // 걷기와 달리기 값이 모두 있을 때만 합산
                val totalCalorie = walkKcal?.toInt()?.let { kcal -> runKcal?.toInt()?.plus(kcal) }
                val totalDistance = walkDistance?.toInt()?.let { dist -> runDistance?.toInt()?.plus(dist) }

                StepModel().apply {
                    stepCnt = walk
                    distance = totalDistance?.toDouble()
                    calorie = totalCalorie?.toDouble()
                }
            }
        }
    }

    /**
     * 설정값 일괄 설정
     */
    fun setSetting(jsonData: String?) {
        // The JSON is read twice: first as CommonSettingObj only to pick dataType, then again as
        // the specific type for that branch. Unknown dataType values do nothing.
        val gson = Gson()
        when (gson.fromJson(jsonData, CommonSettingObj::class.java).dataType) {
            "healthTrace" -> {
                val healthTraceInfo = gson.fromJson(jsonData, HealthTraceInfo::class.java)
                GLog.i("healthTrace")

                setHealthTrace(healthTraceInfo!!)
            }
            "messageAlarm" -> {
                GLog.i("messageAlarm")

                // Fourteen slots are sent to the watch as 0 or 1 in a fixed order. Slots 4, 5, 7,
                // 9, 12 and 13 are always 0.
                val notify = IntArray(14)
                val messageAlarm = gson.fromJson(jsonData, MessageAlarm::class.java)

                // Each source is saved under its own SharedPreference key, as true when its flag
                // matches "Y" in any case.
                SharedPreference.write(mContext, "CALL",
                    messageAlarm.data.callAlarm.equals("Y", ignoreCase = true)
                )
                SharedPreference.write(mContext, "SNS_FACEBOOK",
                    messageAlarm.data.facebook.equals("Y", ignoreCase = true)
                )
                SharedPreference.write(mContext, "SNS_GMAIL",
                    messageAlarm.data.gmail.equals("Y", ignoreCase = true)
                )
                SharedPreference.write(mContext, "SMS",
                    messageAlarm.data.phoneMessage.equals("Y", ignoreCase = true)
                )
                SharedPreference.write(mContext, "SNS_INSTARGRAM",
                    messageAlarm.data.instargram.equals("Y", ignoreCase = true)
                )
                SharedPreference.write(mContext, "SNS_KAKAO",
                    messageAlarm.data.kakao.equals("Y", ignoreCase = true)
                )
                SharedPreference.write(mContext, "SNS_LINE",
                    messageAlarm.data.line.equals("Y", ignoreCase = true)
                )
                SharedPreference.write(mContext, "SNS_TELEGRAM",
                    messageAlarm.data.telegram.equals("Y", ignoreCase = true)
                )
                SharedPreference.write(mContext, "SNS_TWITER",
                    messageAlarm.data.twiter.equals("Y", ignoreCase = true)
                )

                notify[0] = if (messageAlarm.data.callAlarm.equals("Y", ignoreCase = false)) 1 else 0
                notify[1] = if (messageAlarm.data.phoneMessage.equals("Y", ignoreCase = false)) 1 else 0
                notify[2] = if (messageAlarm.data.kakao.equals("Y", ignoreCase = false)) 1 else 0
                notify[3] = if (messageAlarm.data.facebook.equals("Y", ignoreCase = false)) 1 else 0
                notify[4] = 0
                notify[5] = 0
                notify[6] = if (messageAlarm.data.line.equals("Y", ignoreCase = false)) 1 else 0
                notify[7] = 0
                notify[8] = if (messageAlarm.data.twiter.equals("Y", ignoreCase = false)) 1 else 0
                notify[9] = 0
                notify[10] = if (messageAlarm.data.instargram.equals("Y", ignoreCase = false)) 1 else 0
                notify[11] = if (messageAlarm.data.gmail.equals("Y", ignoreCase = false)) 1 else 0
                notify[12] = 0
                notify[13] = 0

                // The values are copied in index order into a JSONArray because the Sdk call takes
                // a JSONArray.
                val msgNotify = JSONArray()
                for (i in 0 until notify.size) {
                    msgNotify.put(notify[i])
                }
                Sdk.setWatchNotificationWithCallback(msgNotify, mIRspListener)
            }
            "alarmClock" -> {
                val alarmClock = gson.fromJson(jsonData, alarmClock::class.java)
                GLog.i("ALRAMCLOCK ?? " + alarmClock.data.alarmList.size)
                setAlarmSetting(alarmClock!!)
            }
            "defaultSetting" -> {
                GLog.i("defaultSetting")
                val defaultSetting = gson.fromJson(jsonData, DefaultSetting::class.java)
                setDefaultSetting(defaultSetting!!)
            }
            else -> {
                // nothing
            }
        }
    }

    /**
     * 시간 형식 설정
     */
    fun setTimeFormat(format: DisplayClockFormat) {
        // Sends the 12/24-hour mode to the watch and stores "24H" or "12H", so getTimeFormat can
        // report it later without asking the watch.
        if (format == DisplayClockFormat.HOUR_24) {
            Sdk.set24Hours(true)
            preferUtil.setInLabWatchTimeFormat("24H")
        } else {
            Sdk.set24Hours(false)
            preferUtil.setInLabWatchTimeFormat("12H")
        }
        Timber.v("Time format set and saved to SharedPreferences: ${format.value}")
    }

    /**
     * Anything other than a saved "24H" reads as HOUR_12, and so does the case where nothing has
     * been saved yet.
     */
    fun getTimeFormat(): DisplayClockFormat {
        return if (preferUtil.getInLabWatchTimeFormat() == "24H") {
            DisplayClockFormat.HOUR_24
        } else {
            DisplayClockFormat.HOUR_12
        }
    }

    /**
     * The wrist-light flag goes to the watch through MsgSdk, whose outcome only mIRspListener
     * logs. The flag is saved to preferUtil whatever that outcome is.
     */
    fun setWristOn(useWristLight: Boolean) {
        if (useWristLight) {
            MsgSdk.setAutoLightScreen(true, mIRspListener)
        } else {
            MsgSdk.setAutoLightScreen(false, mIRspListener)
        }

        preferUtil.setInLabWatchWristLightEnabled(useWristLight)
        Timber.v("Wrist-on set to: $useWristLight")
    }

    fun getWristOnEnabled(): Boolean {
        return preferUtil.getInLabWatchWristLightEnabled()
    }

    /**
     * Stores "L" or "R" alongside the Sdk call. getWristPosition treats anything but "L" as RIGHT.
     */
    fun setWristPosition(position: WristPosition) {
        if (position == WristPosition.LEFT) {
            Sdk.setWearLeft(true)
            preferUtil.setInLabWatchWristPosition("L")
        } else {
            Sdk.setWearLeft(false)
            preferUtil.setInLabWatchWristPosition("R")
        }
        Timber.v("Wrist-on set to(손목 위치): ${position.value}")
    }

    fun getWristPosition(): WristPosition {
        return if (preferUtil.getInLabWatchWristPosition() == "L") {
            WristPosition.LEFT
        } else {
            WristPosition.RIGHT
        }
    }

    /**
     * 시간, 착용, 손목으로 컨트롤
     * 시간 (24/12)
     * 착용 (L/R)
     * 손목 (Y/N)
     */
    fun setDefaultSetting(setting: DefaultSetting) {
        // All three comparisons are case-sensitive: displayClock "24" means 24-hour, wristSelect
        // "L" means left and wristOn "Y" turns the light on. Unlike the single setters, nothing is
        // written to preferUtil here, so getTimeFormat, getWristOnEnabled and getWristPosition
        // keep their earlier saved values.
        if (setting.data.displayClock.equals("24")) {
            Sdk.set24Hours(true)
        } else {
            Sdk.set24Hours(false)
        }

        if (setting.data.wristSelect.equals("L")) {
            Sdk.setWearLeft(true)
        } else {
            Sdk.setWearLeft(false)
        }

        if (setting.data.wristOn.equals("Y")) {
            MsgSdk.setAutoLightScreen(true, mIRspListener)
        } else {
            MsgSdk.setAutoLightScreen(false, mIRspListener)
        }
    }

    /**
     * 알람 설정
     */
    fun setAlarmSetting(setting: alarmClock) {
        // innerAlarmList is indexed by input position, so each alarm keeps its list index as its
        // Alarm id even when earlier entries are off. Only entries whose isAlarm is "Y" in any
        // case reach alarmList. For example, inputs [off, on, on] send alarms with ids 1 and 2.
        val alarmList: MutableList<Alarm> = ArrayList()
        val innerAlarmList = arrayOfNulls<Alarm>(setting.data.alarmList.size)

        for (i in setting.data.alarmList.indices) {
            if (setting.data.alarmList[i].isAlarm.equals("Y", true) ){
                innerAlarmList[i] = Alarm(i)
                innerAlarmList[i]?.let { alarm ->
                    // 요일별 비트 값으로 반복 주기 구성
                    val cycles = ArrayList<Int>()

                    // days[0] to days[6] map to 1, 2, 4, 8, 16, 32 and 64, and the cycle is the
                    // list of the set values rather than their sum. For example, days[0] and
                    // days[2] set give cycle [1, 4]. days must have at least seven entries.
                    if (setting.data.alarmList[i].days[0]) {
                        cycles.add(1)
                    }

                    if (setting.data.alarmList[i].days[1]) {
                        cycles.add(2)
                    }

                    if (setting.data.alarmList[i].days[2]) {
                        cycles.add(4)
                    }

                    if (setting.data.alarmList[i].days[3]) {
                        cycles.add(8)
                    }

                    if (setting.data.alarmList[i].days[4]) {
                        cycles.add(16)
                    }

                    if (setting.data.alarmList[i].days[5]) {
                        cycles.add(32)
                    }

                    if (setting.data.alarmList[i].days[6]) {
                        cycles.add(64)
                    }

                    alarm.cycle = cycles
                    // This is always true here, because the outer check already required "Y".
                    alarm.isEnabled = setting.data.alarmList[i].isAlarm.equals("Y", true)
                    alarm.title = "Alarm"
                    // The 12-hour input becomes a 24-hour hour: the hour modulo 12, plus 12 when
                    // ampm is exactly "pm". So 12 am gives 0, 12 pm gives 12 and 7 pm gives 19,
                    // while "PM" in capitals is treated as am.
                    var startHour = setting.data.alarmList[i].time.hour.toInt() % 12
                    if (setting.data.alarmList[i].time.ampm.equals("pm")) { startHour += 12 }
                    alarm.startHour = startHour
                    alarm.startMin = setting.data.alarmList[i].time.min.toInt()
                    // Every alarm gets the same title, an interval of 60 and three repeats.
                    alarm.interval = 60
                    alarm.repeatTimes = 3
                    alarmList.add(alarm)
                }
            }
        }

        // The whole list is sent in one call. If no entry is on, an empty list is sent.
        MsgSdk.setAlarms(alarmList, mIRspListener)
    }

    /**
     * 설정된 골 값에서 step 만 사용
     */
    fun setHealthTrace(setting: HealthTraceInfo) {
        // Only the walking goal is used: the step count when goalWalk.isAlarm is exactly "Y", and
        // otherwise a goal of 0 steps.
        if (setting.data.goalWalk.isAlarm.equals("Y")) {
            val goal = Goal()
            goal.step = setting.data.goalWalk.stepCount.toInt()
            MsgSdk.setGoal(goal, mIRspListener)
        } else {
            val goal = Goal()
            goal.step = 0
            MsgSdk.setGoal(goal, mIRspListener)
        }
    }

    fun setReminder(sbn: StatusBarNotification) {
        // callInOnCreate runs again before every posted notification, using the context from
        // initialize, and then the notification is handed to NotiMgr.
        NotiMgr.getInstance().callInOnCreate(mContext)
        NotiMgr.getInstance().callInOnNotificationPosted(sbn)
    }

    //==============================================
    // 초기화 설정: [기기 시간, 목표 걸음, 알람 삭제]
    //==============================================
    fun initializeSetting() {
        GLog.d("InBodyManager initializeSetting()")

        // Resets the watch by setting the device time, setting a step goal of 0 and deleting every
        // existing alarm. The three MsgSdk calls are sent without waiting for each other.
        MsgSdk.setDeviceTime(mIRspListener)

        val goal = Goal()
        goal.step = 0
        MsgSdk.setGoal(goal, mIRspListener)

        MsgSdk.getAlarmListWithCompletion(object : IRspListener {
            override fun onSuccess(arg: Any) {
                GLog.i("getAlarmListWithCompletion() onSuccess : $arg")

                val alarmList = arg as ArrayList<*>
                GLog.d("alarmList : " + alarmList.size)

                // Deletion uses positions 0 to size - 1 of the returned list. Three alarms give
                // [0, 1, 2], and an empty list sends an empty delete request.
                val delAlarmList: MutableList<Int> = java.util.ArrayList()
                for (i in alarmList.indices) {
                    delAlarmList.add(i)
                }
                MsgSdk.deleteAlarms(delAlarmList, object : IRspListener {
                    override fun onSuccess(arg: Any) {
                        GLog.i("deleteAlarms() onSuccess : $arg")
                    }

                    override fun onFailed(errorCode: Int) {
                        GLog.i("onFail : $errorCode")
                    }
                })
            }

            override fun onFailed(errorCode: Int) {
                GLog.i("onFail : $errorCode")
            }
        })
    }
}
