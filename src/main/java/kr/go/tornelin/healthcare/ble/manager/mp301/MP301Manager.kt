/*
 * Connects to a CRP SDK wearable over BLE, pulls its health history, and pushes device settings.
 * Pairing retries on disconnects and uses a 15-second timeout. A sync runs as a chain: steps
 * (today plus six history days), then training records, heart rate, blood oxygen and sleep. Each
 * stage's SDK callback turns beans into models and hands them to SimplePHRListener.onResult under
 * a string key, then starts the next stage. Delayed runnables on the main-looper Handler move the
 * chain on when the device sends nothing, and pending flags make sure each step from one stage to
 * the next happens once. The same connection relays media and volume buttons to Android's media
 * sessions. initialize must run before pairDevice, because the client and Context come from it.
 */
package kr.go.tornelin.healthcare.ble.manager.mp301

import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper

import com.crrepa.ble.CRPBleClient
import com.crrepa.ble.conn.CRPBleConnection
import com.crrepa.ble.conn.CRPBleDevice
import com.crrepa.ble.conn.bean.CRPAlarmInfo
import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo
import com.crrepa.ble.conn.bean.CRPHeartRateInfo
import com.crrepa.ble.conn.bean.CRPHistoryBloodOxygenInfo
import com.crrepa.ble.conn.bean.CRPHistoryHeartRateInfo
import com.crrepa.ble.conn.bean.CRPHistoryStressInfo
import com.crrepa.ble.conn.bean.CRPHistoryTrainingInfo
import com.crrepa.ble.conn.bean.CRPMessageInfo
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo
import com.crrepa.ble.conn.bean.CRPSleepInfo
import com.crrepa.ble.conn.bean.CRPStepInfo
import com.crrepa.ble.conn.bean.CRPTimingStressInfo
import com.crrepa.ble.conn.bean.CRPTrainingInfo
import com.crrepa.ble.conn.bean.CRPTrainingRealtimeInfo
import com.crrepa.ble.conn.bond.CRPBtBluetoothBondManager
import com.crrepa.ble.conn.callback.CRPDeviceDisplayWatchFaceCallback
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener
import com.crrepa.ble.conn.listener.CRPSleepChangeListener
import com.crrepa.ble.conn.listener.CRPStepChangeListener
import com.crrepa.ble.conn.listener.CRPStressListener
import com.crrepa.ble.conn.listener.CRPTrainingChangeListener
import com.crrepa.ble.conn.type.CRPHistoryDay
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType
import com.cyridex.redwood.sdk.ble.BlePairCallback
import com.cyridex.redwood.sdk.ble.bean.DefaultSetting
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.HealthTraceInfo
import com.cyridex.redwood.sdk.ble.bean.alarmClock
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType
import com.cyridex.redwood.sdk.ble.common.SyncDataType
import com.cyridex.redwood.sdk.ble.manufacturer.partron.Converter
import com.cyridex.redwood.sdk.utils.GLog

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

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

import timber.log.Timber

class MP301Manager {

    /**
     * Kept so mConnectFailRunnable can report a connect timeout to whichever callback the most
     * recent pairDevice call supplied.
     */
    private var mBlePairCallback:BlePairCallback? = null
    private var mPHRListener: SimplePHRListener? = null
    /**
     * Filled in asynchronously by the queryFirmware callback.
     */
    var firmwareVersion :String? = null
    /**
     * Created by pairDevice and null until then, so every device command in this class is a silent
     * no-op before pairing.
     */
    private var mCRPBleConnection:CRPBleConnection? = null
    private var mCRPBleClient:CRPBleClient? = null
    private var mCRPBleDevice:CRPBleDevice? = null
    private var mCRPBtBluetoothBondManager: CRPBtBluetoothBondManager? = null
    private var mContext:Context? = null

    private var mAudioManager: AudioManager? = null
    private var mMediaSessionManager: MediaSessionManager? = null

    /**
     * Built in initialize with whatever connection exists then (null on a first call), and given
     * the live connection by pairDevice through setCRPBleConnect.
     */
    private var mP301SettingManager:MP301SettingManager? = null

    /**
     * When true, a disconnect during connection triggers a retry instead of an immediate failure;
     * syncData sets it, and a success, a timeout or giving up clears it.
     */
    private var mIsConnecting: Boolean = false
    /**
     * Counts disconnects seen while mIsConnecting is true; reset to 0 on success, timeout or final
     * failure.
     */
    private var mRetryCount: Int = 0
    fun getMP301SettingManager(): MP301SettingManager? {
        return mP301SettingManager
    }

    /**
     * Null until pairDevice or disconnect has looked up a device.
     */
    fun getAddress(): String? {
        return mCRPBleDevice?.bluetoothDevice?.address
    }


    /**
     * 펌웨어 정보
     */
    fun queryFirmware() :String? {
        // The SDK fills firmwareVersion through a callback, so the return value is whatever was
        // stored before; a first call can return null, and later calls return the last version
        // read.
        GLog.d("mCRPBleConnection : ${mCRPBleConnection}")
        mCRPBleConnection?.queryFrimwareVersion() {
            firmwareVersion = it
        }

        return firmwareVersion
    }

    /**
     * MP301 SDK 초기화
     */
    fun initialize(context:Context){
        Timber.v("initialize")
        // Must run before pairDevice and setCallbacks, which need this client and mContext; a
        // second call replaces the client.
        mCRPBleClient = CRPBleClient.create(context)
        mContext = context

        mCRPBtBluetoothBondManager = CRPBtBluetoothBondManager.getInstance()

        // The connection passed here is null unless pairDevice ran earlier; pairDevice later hands
        // over the real one.
        mP301SettingManager = MP301SettingManager(context, mCRPBleConnection,mCRPPhoneOperationListener,mNullCRPPhoneOperationListener)
    }

    /**
     * Reads the device's Bluetooth address over the BLE link, then asks the bond manager to bond
     * with the device at that address; it runs only while a device is held, and any exception is
     * only logged.
     */
    private fun createBond(){
        mCRPBleConnection?.queryBtAddress {
            if (mCRPBleDevice != null) {
                GLog.d("createBond() ${it}")
                try {
                    mCRPBtBluetoothBondManager?.createBond(mCRPBleClient!!.getBleDevice(it).bluetoothDevice)
                } catch (e: Exception) {
                    GLog.e("createBond() Exception : ${e.message}")
                }
            }
        }
    }

    fun setPhrListener(phrListener: SimplePHRListener) {
        mPHRListener = phrListener
    }

    /**
     * Unbonds first, then blocks the calling thread for 3 seconds before disconnecting. It uses
     * the held device if there is one; otherwise it looks the device up by mac, creating a new
     * client from mContext when none exists, which needs initialize to have run.
     */
    fun disconnect(mac: String) {
        val mBleClient :CRPBleClient? = mCRPBleClient
        GLog.d("mCRPBleClient : ${mCRPBleClient} / mCRPBleDevice : ${mCRPBleDevice} / mCRPBleConnection : ${mCRPBleConnection}")

        try{
            mCRPBtBluetoothBondManager?.unBondDevice()
            Thread.sleep(3000)
        }catch (e :Exception){
            GLog.e("disconnectCRPTel : error -> ${e.message}")
        }

        if(mBleClient != null){
            if(mCRPBleDevice != null ){
                GLog.d("disconnect 111")
                mCRPBleDevice?.disconnect()
            }else{
                mCRPBleDevice = mBleClient.getBleDevice(mac)
                GLog.d("disconnect mCRPBleDevice : ${mCRPBleDevice}")
                mCRPBleDevice?.disconnect()
            }
        }else{
            mCRPBleClient = CRPBleClient.create(mContext!!)
            mCRPBleDevice = mCRPBleClient?.getBleDevice(mac)
            GLog.d("disconnect 222 mCRPBleClient : ${mCRPBleClient} / mCRPBleDevice : ${mCRPBleDevice}")
            mCRPBleDevice?.disconnect()
        }
        // Closes the connection but keeps the reference; the next pairDevice replaces it.
        mCRPBleConnection?.close()
    }
    /**
     * 기기 페어링
     */
    fun pairDevice(deviceInfo: DeviceInfo, blePairCallback: BlePairCallback) {
        val macaddress :String? = deviceInfo.macaddress
        mBlePairCallback = blePairCallback
        mCRPBleDevice = mCRPBleClient?.getBleDevice(macaddress)
        mCRPBleDevice?.let{
            mCRPBleConnection = it.connect()
            mP301SettingManager?.setCRPBleConnect(mCRPBleConnection)
            mCRPBleConnection?.let { connection->
                connection.setConnectionStateListener { state ->
                    GLog.i("pairDevice connect state : $state")
                    when (state) {
                        0 -> {
                            GLog.e("STATE_DISCONNECTED")
                            // Drops the pending 15-second timeout so it cannot fire a second
                            // failure after this disconnect has been handled.
                            mHandler.removeCallbacks(mConnectFailRunnable)
                            if(mIsConnecting){
                                // Example: with mIsConnecting true, the first three disconnects
                                // raise the count to 1, 2 and 3 and each calls pairDevice again;
                                // the fourth makes it 4, resets the state and reports failure.
                                mRetryCount ++
                                if(mRetryCount < 4){
                                    pairDevice(deviceInfo,blePairCallback)
                                }else{
                                    mRetryCount= 0
                                    mIsConnecting = false
                                    blePairCallback.onPairFail("STATE_DISCONNECTED")
                                }
                            }else{
                                // Without mIsConnecting, a single disconnect fails at once with no
                                // retry.
                                blePairCallback.onPairFail("STATE_DISCONNECTED")
                            }
                        }
                        1 -> {
                            GLog.w("STATE_CONNECTING")
                            // If neither connected nor disconnected arrives within 15 seconds,
                            // mConnectFailRunnable clears the retry state and reports failure;
                            // removeCallbacks later removes every queued copy of this runnable.
                            mHandler.postDelayed(mConnectFailRunnable, 15 * 1000)
                        }
                        2 -> {
                            GLog.d("STATE_CONNECTED")
                            mHandler.removeCallbacks(mConnectFailRunnable)
                            // Listeners are registered before onPairSuccess so that a sync started
                            // from that callback has its replies handled; bonding and time sync
                            // are fired first, without waiting.
                            setCallbacks()
                            createBond()
                            mCRPBleConnection?.syncTime()

                            mRetryCount = 0
                            mIsConnecting = false
                            blePairCallback.onPairSuccess(deviceInfo)
                        }
                        else -> {
                            mHandler.removeCallbacks(mConnectFailRunnable)
                        }
                    }
                }
            }
        }?: run{
            // Runs when the device lookup gives null, for example before initialize, and also when
            // connect() gives a null connection, because the inner let then yields null.
            blePairCallback.onPairFail("mCRPBleDevice is null")
        }

    }

    /**
     * sdk 연결 중 확인
     */
    fun setIsConnecting(isConnecting: Boolean){
        mIsConnecting = isConnecting
    }

    /**
     * 데이터 싱크
     */
    fun syncData(deviceInfo: DeviceInfo,syncDataType: String) {
        Timber.v(" • syncData : $mP301SettingManager")
        mIsConnecting = true
        val isCRPBleDeviceConnected : Boolean? = mCRPBleDevice?.isConnected()
        Timber.v(" • isCRPBleDeviceConnected : $isCRPBleDeviceConnected")
        if(isCRPBleDeviceConnected == true){
            callSyncData(syncDataType)
        }else{
            pairDevice(deviceInfo, object: BlePairCallback {
                override fun onPairSuccess(info: DeviceInfo?) {
                    GLog.d("syncData onPairSuccess")
                    callSyncData(syncDataType)
                }

                override fun onPairFail(errMsg: String?) {
                    GLog.e("syncData onPairFail errMsg : ${errMsg}")
                    mPHRListener?.onResult("ConnectionFail", null)
                }
                override fun onMediaControl(type: MediaControlType?) {
                }

            })
        }



    }

    /**
     * 걸음 싱크
     */
    private fun syncStep() {
        GLog.i("call :: syncStep : $mCRPBleConnection")
        mStepSyncCompletedMap.clear()
        mStepHistoryPending = true

        mCRPBleConnection?.syncStep()
        mCRPBleConnection?.queryHistoryStep(CRPHistoryDay.YESTERDAY) // 1일전 데이터
        mCRPBleConnection?.queryHistoryStep(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY) // 2일전 데이터
        mCRPBleConnection?.queryHistoryStep(CRPHistoryDay.THREE_DAYS_AGO) // 3일전 데이터
        mCRPBleConnection?.queryHistoryStep(CRPHistoryDay.FOUR_DAYS_AGO) // 4일전 데이터
        mCRPBleConnection?.queryHistoryStep(CRPHistoryDay.FIVE_DAYS_AGO) // 5일전 데이터
        mCRPBleConnection?.queryHistoryStep(CRPHistoryDay.SIX_DAYS_AGO) // 6일전 데이터

    }


    /**
     * 심박 싱크
     */
    private fun syncHeartRateHistory() {
        GLog.i("call :: syncHistoryHeartRate mCRPBleConnection : $mCRPBleConnection")
        mCRPBleConnection?.queryHistoryHeartRate()
        mCRPBleConnection?.queryTodayHeartRate(1);
    }

    /**
     * 혈중 산소 싱크
     */
    private fun syncOxygenHistory() {
        GLog.i("call :: syncOxygenHistory mCRPBleConnection : $mCRPBleConnection")
        mOxygenPending = true
        mCRPBleConnection?.queryHistoryBloodOxygen()
        mHandler.postDelayed(mNoOxygenRunnable,1* 1000)

    }

    /**
     * 수면 싱크
     */
    private fun syncSleep() {
        GLog.i("call :: syncSleep mCRPBleConnection : $mCRPBleConnection")
        mSleepSyncCompletedMap.clear()
       mCRPBleConnection?.syncSleep()
    }

    /**
     * 운동 리스트 명령어
     */
    private fun syncTraining() {
        GLog.i("call :: syncTraining mCRPBleConnection : $mCRPBleConnection")
        mIsTrainingCallbackReceived = false
        mTrainingMap.clear()
        mCRPBleConnection?.queryHistoryTraining()
    }

    /**
     * 운동 상세 데이터 명령어
     */
    private fun syncTrainingDetail(index: Int) {
        GLog.i("call :: syncTrainingDetail index : $index, mCRPBleConnection : $mCRPBleConnection")
        mCRPBleConnection?.queryTraining(index)
    }

    /**
     * Keyed by CRPHistoryDay.value; the first reply for a day is handled and later duplicates for
     * that day are ignored.
     */
    private var mStepSyncCompletedMap = LinkedHashMap<Byte, Boolean>()
    private var mSleepSyncCompletedMap = LinkedHashMap<Byte, Boolean>()
    /**
     * These flags make finishStepHistory and finishOxygenHistory one-shot: whichever comes first,
     * the real reply or the fallback runnable, moves the chain on, and the other does nothing.
     */
    private var mStepHistoryPending = false
    private var mOxygenPending = false
    /**
     * Needs mContext from initialize. Besides the data listeners, it installs the media-button
     * relay and sends the phone's music-stream maximum and current volume to the device.
     */
    private fun setCallbacks() {
        GLog.i("call :: setCallbacks mCRPBleConnection : $mCRPBleConnection")
        mCRPBleConnection?.setStepChangeListener(mStepListener)
        mCRPBleConnection?.setHeartRateChangeListener(mHeartRateListener)
        mCRPBleConnection?.setTrainingListener(mTrainingListener)
        mCRPBleConnection?.setBloodOxygenChangeListener(mOxygenListener)
        mCRPBleConnection?.setStressListener(mStressListener)
        mCRPBleConnection?.setSleepChangeListener(mSleepListener)


        mCRPBleConnection?.setPhoneOperationListener(mCRPPhoneOperationListener)
        mAudioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE)  as AudioManager

        mCRPBleConnection?.sendMaxVolume(mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        mCRPBleConnection?.sendCurrentVolume(mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC))

    }

    /**
     * Reports today's totals and each history day once per sync, and decides when the step stage
     * is over.
     */
    private val mStepListener: CRPStepChangeListener = object : CRPStepChangeListener {
        override fun onStepChange(info: CRPStepInfo?) {
            GLog.d("onStepChange step : ${info?.steps}, distance :  ${info?.distance}, calories :  ${info?.calories}, time : ${info?.time}")
            info?.let { stepInfo ->
                val historyDay = CRPHistoryDay.TODAY
                // Today's reply is deduplicated under the TODAY value and stamped with the current
                // time, since the bean carries no date here.
                if(!mStepSyncCompletedMap.containsKey(historyDay.value)){
                    mStepSyncCompletedMap[historyDay.value] = true

                    val stepModel = StepModel()
                    stepModel.startDate = System.currentTimeMillis()
                    stepModel.stepCnt = stepInfo.steps.toLong()
                    stepModel.distance = stepInfo.distance.toDouble()
                    stepModel.calorie = stepInfo.calories.toDouble()
                    stepModel.duration = stepInfo.time.toDouble()

                    mPHRListener?.onResult("step", SimplePHRUtil.makeStepCountFromWatch(stepModel))

                    // If no history reply arrives within 1.5 seconds, the step stage ends and
                    // training sync starts.
                    mHandler.postDelayed(mNoStepHistoryRunnable,1500)
                }
            }
        }

        override fun onHistoryStepChange(historyDay: CRPHistoryDay?, info: CRPStepInfo?) {
            GLog.d("onHistoryStepChange historyDay : ${historyDay?.value}, info : $info")
            if(!mStepSyncCompletedMap.containsKey(historyDay?.value)){
                // Each new day cancels the pending fallback, so the 1.5-second wait is measured
                // from the latest reply.
                mHandler.removeCallbacks(mNoStepHistoryRunnable)
                mStepSyncCompletedMap[historyDay!!.value] = true
                val stepModel = StepModel()
                // The day offset, as an Int, is turned into that day's timestamp by DateUtil.
                stepModel.startDate = DateUtil.getMilliTime(DateUtil.convertDateToyyyyMMddHHmmss(historyDay.value.toInt()))
                GLog.d("stepModel.startDate : ${stepModel.startDate}")
                stepModel.stepCnt = info?.steps?.toLong()
                stepModel.distance = info?.distance?.toDouble()
                stepModel.calorie = info?.calories?.toDouble()
                stepModel.duration = info?.time?.toDouble()

                mPHRListener?.onResult("step", SimplePHRUtil.makeStepCountFromWatch(stepModel))

                // Example: replies for days 1 to 5 each push the fallback back by 1.5 seconds; the
                // day-6 reply ends the stage at once, and day 6 is not in the map yet because
                // requests go out in order.
                if(historyDay.value.toInt() == 6){ //  6일전 데이터 까지 완료된 후 트레이닝 조회
                    finishStepHistory()
                }else{
                    mHandler.postDelayed(mNoStepHistoryRunnable,1500)
                }
            }



        }
    }
    private val mHeartRateListener: CRPHeartRateChangeListener = object : CRPHeartRateChangeListener {
        override fun onMeasuring(rate: Int) {

        }

        // Measurement callbacks here and below are only logged.
        override fun onOnceMeasureComplete(rate: Int) {
            GLog.d("onOnceMeasureComplete rate : ${rate}")
        }

        override fun onHistoryHeartRate(rateList: MutableList<CRPHistoryHeartRateInfo>?) {
            Timber.i("onHistoryHeartRate rateList : ${rateList?.size}")
            rateList?.forEach{ rateInfo ->
                Timber.v(" • HR : ${DateUtil.getDate(rateInfo.date.time, "yy-MM-dd HH:mm:ss")}, ${rateInfo.hr}")
            }
        }

        override fun onMeasureComplete(type: CRPHistoryDynamicRateType?, info: CRPHeartRateInfo?) {
            GLog.d("onMeasureComplete type : ${type}, info : ${info}")
        }

        override fun onMovementMeasureResult(infoList: List<CRPMovementHeartRateInfo>?) {
            GLog.i("onMovementMeasureResult infoList : $infoList")
        }

        // heartRateList holds 5-minute slots counted from startTime. Example: index 3 is stamped
        // startTime + 900000 ms, 15 minutes later. Slots with 0 or less are dropped, and each
        // remaining reading is sent as its own "heartRate" result.
        override fun on24HourMeasureResult(crpHeartRateInfo: CRPHeartRateInfo) {
            Timber.i("on24HourMeasureResult HR : ${crpHeartRateInfo.heartRateList.size}")
            try {
                val dataList = crpHeartRateInfo.heartRateList.mapIndexed { index, heartRate ->
                    var heartRateModel: HeartRateModel? = null
                    if (heartRate > 0) {
                        // 측정 시작 시각부터 5분 간격
                        val date = Date(crpHeartRateInfo.startTime + (index * (300 * 1000)))

                        Timber.v(" • HR : ${DateUtil.getDate(date.time, "yy-MM-dd HH:mm:ss")}, $heartRate")
                        heartRateModel = HeartRateModel()
                        heartRateModel.startDate = date
                        heartRateModel.heartRateList = mutableListOf(heartRate)


                    }

                    heartRateModel
                }.filterNotNull()


                dataList.forEach { heartRate->
                    mPHRListener?.onResult("heartRate", SimplePHRUtil.makeHeartRateFromWatch(heartRate))
                }

            }catch (e:Exception){
                Timber.e(e)
            }

            // Called outside the try, so the chain moves on to blood oxygen even if the conversion
            // throws.
            syncOxygenHistory()
        }
    }

    private val mOxygenListener: CRPBloodOxygenChangeListener = object : CRPBloodOxygenChangeListener {
        override fun onContinueState(state: Boolean) {
            GLog.i("onContinueState state : $state")
        }

        override fun onTimingMeasure(interval: Int) {
            GLog.i("onTimingMeasure interval : $interval")

        }

        override fun onBloodOxygen(oxygen: Int) {

        }

        override fun onContinueBloodOxygen(info: CRPBloodOxygenInfo?) {
            GLog.i("onContinueBloodOxygen info : $info")
        }

        // Cancels the 1-second fallback, sends each history entry as an OxygenModel with a single
        // reading, and finishes the stage even when the list is null.
        override fun onHistoryBloodOxygen(BloodOxygenInfoList: List<CRPHistoryBloodOxygenInfo>?) {
            Timber.v("onHistoryBloodOxygen BloodOxygenInfoList : ${BloodOxygenInfoList?.size}")
            mHandler.removeCallbacks(mNoOxygenRunnable)
            BloodOxygenInfoList?.let { it ->
                val oxygenList = it.map {oxygenInfo->

                    Timber.v(" • SP02 : ${DateUtil.getDate(oxygenInfo.date.time, "yy-MM-dd HH:mm:ss")}, ${oxygenInfo.bo}")

                    OxygenModel(oxygenInfo.date, mutableListOf(oxygenInfo.bo))
                }

                oxygenList.forEach { oxygen ->
                    mPHRListener?.onResult("oxygenSaturation", SimplePHRUtil.makeOxygenFromWatch(oxygen))
                }
            }
            finishOxygenHistory()
        }

    }

    /**
     * Stress data is only logged; the STRESS sync type in callSyncData sends nothing either.
     */
    private val mStressListener: CRPStressListener = object : CRPStressListener {
        override fun onSupportStress(isSupport: Boolean) {
            GLog.i("onSupportStress supported : $isSupport")
        }

        override fun onStressChange(stress: Int) {
            GLog.i("onStressChange stress : $stress")
        }

        override fun onHistoryStressChange(stressList: List<CRPHistoryStressInfo?>?) {
            GLog.i("onHistoryStressChange stressList : $stressList")
        }

        override fun onTimingStressStateChange(isEnable: Boolean) {
            GLog.i("onTimingStressStateChange enable : $isEnable")
        }

        override fun onTimingStressChange(info: CRPTimingStressInfo?) {
            GLog.i("onTimingStressChange info : $info")
        }




    }
    /**
     * Only history replies produce results; onSleepChange is logged and dropped.
     */
    private val mSleepListener: CRPSleepChangeListener = object : CRPSleepChangeListener {
        override fun onSleepChange(info: CRPSleepInfo?) {
            Timber.v("onSleepChange info : $info")


        }

        override fun onHistorySleepChange(history: CRPHistoryDay?, info: CRPSleepInfo?) {
            Timber.i("onHistorySleepChange history : $history, info : $info")
            // The day is marked done before the details check, so a later reply for the same day
            // is ignored even if it has details.
            if(!mSleepSyncCompletedMap.containsKey(history?.value)){
                mSleepSyncCompletedMap[history!!.value] = true

                info?.let { sleepInfo ->
                    if(sleepInfo.details == null){
                        // Returns from onHistorySleepChange itself, because let is inline, so
                        // nothing is sent for this day.
                        return
                    }

                    val sleepModel = SleepModel()
                    sleepModel.totalTime = "${sleepInfo.totalTime}" // 총 수면 시간
                    sleepModel.deepTime = "${sleepInfo.restfulTime}" // 깊은 수면 시간
                    // The model gets no separate REM value; REM time is added into light sleep.
                    sleepModel.lightTime = "${sleepInfo.lightTime + sleepInfo.remTime}" // 얇은 수면 시간
                    sleepModel.awakeTime = "${sleepInfo.soberTime}" // 기상 시간

                    val stageList = mutableListOf<SleepStage>()
                    sleepInfo?.details?.forEach { detail ->
                        Timber.i("sleep startTime : ${DateUtil.convertOpasNetSleepDate(detail.startTime, -history.value)}")
                        Timber.w("sleep endTime : ${DateUtil.convertOpasNetSleepDate(detail.endTime, -history.value)}")
                        Timber.e("detail type : ${Util.getOpasNetSleepStage(detail.type)}")

                        val sleepStage = SleepStage()
                        // Detail start and end times are resolved by DateUtil against the negated
                        // day offset, so each stage is placed on the day the reply is for.
                        sleepStage.start = DateUtil.convertOpasNetSleepDate(detail.startTime, -history.value)
                        sleepStage.end = DateUtil.convertOpasNetSleepDate(detail.endTime, -history.value)
                        sleepStage.stage = Util.getOpasNetSleepStage(detail.type)
                        stageList.add(sleepStage)
                    }


                    sleepModel.stageList = stageList
                    mPHRListener?.onResult("sleep", SimplePHRUtil.makeSleepFromWatch(sleepModel))
                }


            }

        }
    }

    private val mWatchFaceListener : CRPDeviceDisplayWatchFaceCallback = CRPDeviceDisplayWatchFaceCallback{
        GLog.d("onDisplayWatchFace type : $it")
    }

    /**
     * Cursor into mTrainingList for the next detail request; it is reset only when the list has
     * been walked to the end.
     */
    var nTrainingCount = 0
    /**
     * Positions in the history list whose entry has a startTime above 0, meaning a record exists
     * there.
     */
    private val mTrainingList: MutableList<Int> = mutableListOf()
    /**
     * Keyed by startTime; the first record received for a start time is kept.
     */
    private var mTrainingMap: MutableMap<Long, CRPTrainingInfo> = mutableMapOf()
    private var mIsTrainingCallbackReceived = false
    private val mTrainingListener: CRPTrainingChangeListener = object : CRPTrainingChangeListener {
        // Stores each detail reply, then requests the next listed index. Example: with list [0,
        // 2], the history handler requests 0 (count 1); that reply requests 2 (count 2); the next
        // reply finds 2 == size, clears the list and posts mTrainingRunnable after 300 ms.
        override fun onTrainingChange(item: CRPTrainingInfo?) {
            Timber.d("onTrainingChange Excs Time : ${item?.startTime} / Type : ${item?.type} / nTrainingCount : $nTrainingCount")
            item?.let { info ->
                if(!mTrainingMap.containsKey(info.startTime)){
                    mTrainingMap[info.startTime] = info
                }
            }

            // Replies that arrive while the list is empty are stored but do not move the chain on.
            if(mTrainingList.isNotEmpty()){
                GLog.d("onTrainingChange mTrainingList.size : ${mTrainingList.size}")
                if (nTrainingCount < mTrainingList.size) {
                    syncTrainingDetail(mTrainingList[nTrainingCount]) //1번째 이상 부터 트레이닝 상세 싱크
                    nTrainingCount ++

                } else {
                    mTrainingList.clear()
                    nTrainingCount = 0

                    mHandler.postDelayed(mTrainingRunnable,300)
                }
            }

        }

        override fun onRealtimeTrainingChange(info: CRPTrainingRealtimeInfo?) {

        }

        // Only the first history reply per run is used. If no entry has a start time,
        // mTrainingRunnable is posted after 1 second so the chain still moves on to heart rate. A
        // null list starts neither detail requests nor the runnable.
        override fun onHistoryTrainingChange(history: MutableList<CRPHistoryTrainingInfo>?) {
            Timber.d("onHistoryTrainingChange history : ${history?.size}")

            if (!mIsTrainingCallbackReceived) {
                Timber.d("onHistoryTrainingChange history : $history")
                mIsTrainingCallbackReceived = true

                var hasTraining = false
                var index = 0

                history?.let { oprationHistoryBeans ->
                    CoroutineScope(Dispatchers.Main).launch {
                        oprationHistoryBeans.forEach {
                            GLog.d("it.startTime : ${it.startTime}")
                            // 쌓인 데이터가 있는 번째만 리스트로 삼아
                            if (it.startTime > 0) {
                                mTrainingList.add(index)
                                hasTraining = true

                            }
                            index++
                        }
                        if(mTrainingList.isNotEmpty()){
                            syncTrainingDetail(mTrainingList[nTrainingCount]) //1번째 이상 부터 트레이닝 상세 싱크
                            nTrainingCount ++
                        }
                        GLog.d("hasTraining : $hasTraining")
                        if (!hasTraining) {
                            mHandler.postDelayed(mTrainingRunnable,1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * All timeouts and fallbacks run on the main thread; removeCallbacks works because each
     * runnable is a single stored instance.
     */
    internal val mHandler = Handler(Looper.getMainLooper())

    /**
     * Fires 15 seconds after a connecting state unless a connected or disconnected state cancels
     * it first.
     */
    private val mConnectFailRunnable: Runnable = object : Runnable {
        override fun run() {
            mRetryCount = 0
            mIsConnecting = false
            mBlePairCallback?.onPairFail("STATE_DISCONNECTED")

        }
    }
    /**
     * Turns every collected training record into an ExerciseModel and sends it as "exercise", then
     * starts heart-rate sync even if a conversion threw.
     */
    internal val mTrainingRunnable: Runnable = object : Runnable {
        override fun run() {
            Timber.i("mTrainingMap.size : ${mTrainingMap.size}")
            try{
                mTrainingMap.forEach { trainingMap ->
                    Timber.v(" • training : ${trainingMap.value.type}, ${DateUtil.getDate(trainingMap.key, "yy-MM-dd HH:mm:ss")}, ${DateUtil.getDate(trainingMap.value.startTime, "yy-MM-dd HH:mm:ss")} - ${DateUtil.getDate(trainingMap.value.endTime, "yy-MM-dd HH:mm:ss")}, ${trainingMap.value.hrList.size}")
                    Timber.w(" • training hr : ${trainingMap.value.hrList}")

                    val info = trainingMap.value

                    val exerciseModel = ExerciseModel()
                    exerciseModel.startDate = DateUtil.convertSimpleDate(info.startTime)
                    GLog.d("info.startTime : ${info.startTime} / model.startDate : ${exerciseModel.startDate}")
                    exerciseModel.endDate = DateUtil.convertSimpleDate(info.endTime)
                    GLog.d("info.endTime : ${info.endTime} / model.endDate : ${exerciseModel.endDate}")
                    // The exercise code is mapped from the SDK type with the model string
                    // "MP-301".
                    exerciseModel.exerciseCode = Util.getExerciseCode(info.type, "MP-301")
                    exerciseModel.calorie = info.calories.toString()
                    exerciseModel.distance = info.distance.toDouble()
                    // Duration is the minute count between start and end as DateUtil computes it,
                    // stored as a string.
                    exerciseModel.duration = DateUtil.getTotalMinute(Date(info.startTime), Date(info.endTime)).toString()

                    // Heart rates are attached only when the record has at least one.
                    info.hrList.takeIf { it.isNotEmpty() }?.let {
                        exerciseModel.heartRateList = info.hrList
                    }

                    mPHRListener?.onResult("exercise", SimplePHRUtil.makeExerciseFromWatch(exerciseModel))

                }

            }catch (e:Exception){
                Timber.e(e)
            }

            syncHeartRateHistory()
        }
    }

    /**
     * Fallback that ends the step stage when no history reply came within 1.5 seconds.
     */
    private val mNoStepHistoryRunnable = object : Runnable{
        override fun run() {
            finishStepHistory()
        }
    }

    /**
     * Fallback that ends the oxygen stage when no history reply came within 1 second.
     */
    private val mNoOxygenRunnable = object : Runnable{
        override fun run() {
            finishOxygenHistory()
        }

    }

    /**
     * Moves from steps to training once per sync, whether the day-6 reply or the fallback gets
     * here first.
     */
    private fun finishStepHistory() {
        if (mStepHistoryPending) {
            mStepHistoryPending = false
            syncTraining()
        }
    }

    /**
     * Moves from oxygen to sleep once per sync, whether the history reply or the fallback gets
     * here first.
     */
    private fun finishOxygenHistory() {
        if (mOxygenPending) {
            mOxygenPending = false
            syncSleep()
        }
    }

    /**
     * 미디어 소리 조절을 위한 리스너
     */
    private val mCRPPhoneOperationListener: CRPPhoneOperationListener =
        object : CRPPhoneOperationListener {
            override fun onOperationChange(action: Int) {

                when (action) {
                    0 -> { // 재생 / 일시정지
                        mMediaSessionManager = mContext!!.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                        val name = ComponentName(mContext!!, NotificationListener::class.java)

                        mMediaSessionManager?.let {
                            if(it.getActiveSessions(name)!= null){
                                it.getActiveSessions(name).firstOrNull()?.let { mediaController ->
                                    GLog.i("CALLBACK ?? $action / playbackstate ? ${mediaController.playbackState}")
                                    val playbackState = mediaController.playbackState

                                    // When playing, the device is told state 0 before pausing;
                                    // otherwise playback starts and the device is told state 1,
                                    // the same value setMusicInfo sends.
                                    if (playbackState!!.state == PlaybackState.STATE_PLAYING) {
                                        mCRPBleConnection?.setMusicPlayerState(0.toByte())
                                        mediaController.transportControls.pause()
                                        GLog.i("CALLBACK ?? PLAY!!!")
                                    } else {
                                        mediaController.transportControls.play()
                                        mCRPBleConnection?.setMusicPlayerState(1.toByte())
                                        GLog.i("CALLBACK ?? PAUSE!!!")
                                    }

                                }

                            }
                        }

                    }

                    1 -> { // 이전 곡
                        mMediaSessionManager = mContext!!.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                        val name = ComponentName(mContext!!, NotificationListener::class.java)
                        mMediaSessionManager?.let {

                            if(it.getActiveSessions(name)!= null){
                                it.getActiveSessions(name).firstOrNull()?.let { mediaController ->
                                    mediaController.transportControls.skipToPrevious()
                                }

                            }
                        }

                    }

                    2 -> { // 다음 곡
                        mMediaSessionManager = mContext!!.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                        val name = ComponentName(mContext!!, NotificationListener::class.java)
                        mMediaSessionManager?.let {
                            if(it.getActiveSessions(name)!= null){
                                it.getActiveSessions(name).firstOrNull()?.let { mediaController ->
                                    mediaController.transportControls.skipToNext()
                                }

                            }
                        }


                    }

                    4 -> { // 볼륨 업
                        mAudioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        // FLAG_PLAY_SOUND makes Android play its volume-change tone for each step.
                        mAudioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_PLAY_SOUND)
                    }
                    5 -> { // 볼륨 다운
                        mAudioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        mAudioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_PLAY_SOUND)

                    }

                }

            }
        }

    /**
     * Installed when music control is turned off, so button presses from the device are only
     * logged.
     */
    private val mNullCRPPhoneOperationListener: CRPPhoneOperationListener =
        object : CRPPhoneOperationListener {
            override fun onOperationChange(p0: Int) {

                GLog.i("mNullCRPPhoneOperationListener!")
            }
        }

    /**
     * Sends "message title" joined by a space; a null part is printed as "null" by the string
     * template. For a type string not in the list, setType is never called.
     */
    fun setReminder(type:String,message:String?,title:String?){
        val messageInfo = CRPMessageInfo()
        messageInfo.setMessage("$message $title")
        when(type) {
            "SNS_LINE" -> messageInfo.setType(9)
            "SNS_TWITER" -> messageInfo.setType(131)
            "SMS" -> messageInfo.setType(1)
            "SNS_KAKAO" -> messageInfo.setType(8)
            "SNS_FACEBOOK" -> messageInfo.setType(130)
            "SNS_INSTARGRAM" -> messageInfo.setType(6)
            "SNS_TELEGRAM" -> messageInfo.setType(14)
            "SNS_GMAIL" -> messageInfo.setType(17)
        }
        messageInfo.setVersionCode(174)
        messageInfo.setHs(false)
        messageInfo.setSmallScreen(true)
        mCRPBleConnection?.sendMessage(messageInfo)
    }
    fun setMusicInfo(artist:String?,title:String?){
        // Marks the player as playing on the device, then sends "artist title" as one song-title
        // string.
        mCRPBleConnection?.setMusicPlayerState(1.toByte())
        mCRPBleConnection?.sendSongTitle("$artist $title")
    }
    fun setDefaultSetting(setting: DefaultSetting){

        // "24" selects the 24-hour clock (1); any other value selects 0.
        if(setting.data.displayClock == "24"){
            mCRPBleConnection?.sendTimeSystem(1.toByte())
        }else{
            mCRPBleConnection?.sendTimeSystem(0.toByte())
        }

        val periodTimeInfo = CRPPeriodTimeInfo()
        var startTime_h: Int
        var startTime_m: Int
        var endTime_h: Int
        var endTime_m: Int
        if(setting.data.night.display=="Y"){
            // 12-hour to 24-hour conversion: "12" am gives 0, "12" pm gives 12, "7" pm gives 19.
            // toInt throws on non-numeric text.
            startTime_h = if(setting.data.night.timeData.startTime.ampm == "pm") setting.data.night.timeData.startTime.hour.toInt() % 12 + 12 else setting.data.night.timeData.startTime.hour.toInt() % 12
            startTime_m = setting.data.night.timeData.startTime.min.toInt()
            endTime_h = if(setting.data.night.timeData.endTime.ampm == "pm") setting.data.night.timeData.endTime.hour.toInt() % 12 + 12 else setting.data.night.timeData.endTime.hour.toInt() % 12
            endTime_m = setting.data.night.timeData.endTime.min.toInt()

            periodTimeInfo.setStartHour(startTime_h)
            periodTimeInfo.setStartMinute(startTime_m)
            periodTimeInfo.setEndHour(endTime_h)
            periodTimeInfo.setEndMinute(endTime_m)

        }else{
            // With the night setting off, do-not-disturb is sent as 00:00 to 00:00.
            periodTimeInfo.setStartHour(0)
            periodTimeInfo.setStartMinute(0)
            periodTimeInfo.setEndHour(0)
            periodTimeInfo.setEndMinute(0)
        }
        mCRPBleConnection?.sendDoNotDistrubTime(periodTimeInfo)


        // "Y" restores the media relay; anything else swaps in the logging-only listener and
        // closes music control on the device.
        if(setting.data.music == "Y"){
            mCRPBleConnection?.setPhoneOperationListener(mCRPPhoneOperationListener)
        }else{
            mCRPBleConnection?.setPhoneOperationListener(mNullCRPPhoneOperationListener)
            mCRPBleConnection?.closeMusicControl()
        }

        // The wrist-raise setting is sent as a plain boolean, true only for "Y".
        if(setting.data.wristOn == "Y"){
            mCRPBleConnection?.sendQuickView(true)
        }else{
            mCRPBleConnection?.sendQuickView(false)
        }


    }
    /**
     * Sends each alarm with its list position as id, always enabled; ids beyond the current list
     * size that were sent earlier are not touched here.
     */
    fun setAlarmSetting(setting: alarmClock){
        val alarmSize = setting.data.alarmList.size
        var alarm_h :Int
        var alarm_m :Int

        var days:BooleanArray
        var day:Int
        for(i in 0 until alarmSize){
            alarm_h = if(setting.data.alarmList.get(i).time.ampm == "pm") setting.data.alarmList.get(i).time.hour.toInt() % 12 + 12 else setting.data.alarmList.get(i).time.hour.toInt() % 12
            alarm_m = setting.data.alarmList.get(i).time.min.toInt()
            val alarmInfo = CRPAlarmInfo()
            alarmInfo.setId(i)
            alarmInfo.setHour(alarm_h)
            alarmInfo.setMinute(alarm_m)
            days = setting.data.alarmList.get(i).days
            // Repeat mask: bit 0 is Sunday and bits 1 to 6 are Monday to Saturday, while days[0]
            // is Monday. Example: Monday and Sunday give 2 + 1 = 3, and Monday to Friday give
            // 2+4+8+16+32 = 62. days needs at least 7 entries.
            day = 0b0000000
            if(days[0]){
                day = day or (0b0000001 shl 1)// MoNday
            }
            if(days[1]){
                day = day or (0b0000001 shl 2)// Tuesday
            }
            if(days[2]){
                day = day or (0b0000001 shl 3)// Wednesday
            }
            if(days[3]){
                day = day or (0b0000001 shl 4)// Thurday
            }
            if(days[4]){
                day = day or (0b0000001 shl 5)// Friday
            }
            if(days[5]){
                day = day or (0b0000001 shl 6)// Saturday
            }
            if(days[6]){
                day = day or 0b0000001// Sunday
            }
            alarmInfo.setRepeatMode(day)
            alarmInfo.setEnable(true)

            mCRPBleConnection?.sendAlarm(alarmInfo)

        }

    }

    fun setHealthTrace(setting: HealthTraceInfo){
        if(setting.data.goalWalk.isAlarm=="Y"){
            // A disabled step goal is sent as 0.
            mCRPBleConnection?.sendGoalSteps(setting.data.goalWalk.stepCount.toInt())
        }else{
            mCRPBleConnection?.sendGoalSteps(0)
        }
        // "none" falls back to 100; the value is sent as the first byte from Converter.IntToByte,
        // and turning the alarm off sends 0 with false.
        val maxHeartRate = if(setting.data.exerciseGoalHeartRateAlarm.maxHeartRate != "none")  setting.data.exerciseGoalHeartRateAlarm.maxHeartRate.toInt() else 100
        if(setting.data.exerciseGoalHeartRateAlarm.isAlarm=="Y"){
            mCRPBleConnection?.setMaxHeartRate(Converter.IntToByte(maxHeartRate,1)[0],true)
        }else{
            mCRPBleConnection?.setMaxHeartRate(Converter.IntToByte(0,1)[0],false)
        }

    }




    /**
     * runBlocking only wraps synchronous calls and returns once the first request is sent. ALL and
     * STEP both start the full chain; other types enter it partway and run the rest: EXERCISE runs
     * training, heart rate, oxygen and sleep; OXYGEN runs oxygen and then sleep; SLEEP runs sleep
     * alone. STRESS and BLOOD_PRESSURE only log, and any other string does nothing.
     */
    private fun callSyncData(syncDataType: String){
        runBlocking {
            if (syncDataType == SyncDataType.ALL.value) {
                Timber.d("Health ALL")
                syncStep()
            } else if (syncDataType == SyncDataType.STEP.value) {
                Timber.d("Health STEP")
                syncStep()
            } else if (syncDataType == SyncDataType.EXERCISE.value) {
                Timber.d("Health EXERCISE")
                syncTraining()
            } else if (syncDataType == SyncDataType.SLEEP.value) {
                Timber.d("Health SLEEP")
                syncSleep()
            } else if (syncDataType == SyncDataType.HEART_RATE.value) {
                Timber.d("Health HEART_RATE")
                syncHeartRateHistory()
            } else if (syncDataType == SyncDataType.OXYGEN.value) {
                Timber.d("Health OXYGEN")
                syncOxygenHistory()
            } else if (syncDataType == SyncDataType.STRESS.value) {
                Timber.e("Health STRESS")
            }else if (syncDataType == SyncDataType.BLOOD_PRESSURE.value) {
                Timber.d("Health BLOOD_PRESSURE")
            }
        }
    }

    companion object {
        /**
         * Shared instance created on first getInstance call; its fields keep state across syncs.
         */
        private var mInstance: MP301Manager? = null
        fun getInstance(): MP301Manager {
            // The second null check inside synchronized stops two threads from both creating an
            // instance.
            return mInstance ?: synchronized(this) {
                mInstance ?: MP301Manager().also { mInstance = it }
            }
        }
    }


}
