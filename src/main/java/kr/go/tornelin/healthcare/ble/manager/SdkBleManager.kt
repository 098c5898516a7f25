/*
 * Routes BLE devices to one of four back ends by the prefix of the device name, and turns records
 * from the default SDK into PHR results for a listener. The singleton from getInstance is set up
 * once through initialize, which also initializes the MP203, MP301 and InBodyManager back ends.
 * pairDevice and syncData both choose a back end with getSdkType. Before any sync, syncData stores
 * one SimplePHRListener here and hands the same listener to the other three managers, so every
 * path reports to it. For default devices, the SDK calls mSyncDataAllCallback: single records go
 * to syncDataFromDefaultBle, which checks their age, converts them to models and reports them
 * under keys such as "step" or "heartRate", while lists go to the sleep builder.
 */
package kr.go.tornelin.healthcare.ble.manager

import android.content.Context
import com.cyridex.redwood.sdk.ble.BleManager
import com.cyridex.redwood.sdk.ble.BlePairCallback
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback
import com.cyridex.redwood.sdk.ble.bean.BaseItem
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.constant.ConnectState
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType
import com.cyridex.redwood.sdk.ble.bean.device.Act
import com.cyridex.redwood.sdk.ble.bean.device.ExcsCalorie
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRate
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRateArr
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus
import com.cyridex.redwood.sdk.ble.bean.device.HeartRate
import com.cyridex.redwood.sdk.ble.bean.device.HeartRateArr
import com.cyridex.redwood.sdk.ble.bean.device.Oxygen
import com.cyridex.redwood.sdk.ble.bean.device.Sleep
import com.cyridex.redwood.sdk.ble.bean.device.Stress
import com.cyridex.redwood.sdk.utils.GLog
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.ble.common.SearchCallback
import kr.go.tornelin.healthcare.ble.manager.inbody.InBodyManager
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203Manager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301Manager
import kr.go.tornelin.healthcare.ble.model.ExerciseModel
import kr.go.tornelin.healthcare.ble.model.HeartRateModel
import kr.go.tornelin.healthcare.ble.model.OxygenModel
import kr.go.tornelin.healthcare.ble.model.SleepModel
import kr.go.tornelin.healthcare.ble.model.StepModel
import kr.go.tornelin.healthcare.ble.model.StressModel
import kr.go.tornelin.healthcare.ble.simplePhr.SleepStage
import kr.go.tornelin.healthcare.ble.util.DateUtil
import kr.go.tornelin.healthcare.ble.util.SimplePHRUtil
import kr.go.tornelin.healthcare.ble.util.Util
import kr.go.tornelin.healthcare.ble.util.listener.SimplePHRListener
import timber.log.Timber

/**
 * Holds the listener and per-sync state shared by every caller, so it is reached only through the
 * companion's getInstance rather than built directly.
 */
class SdkBleManager {

    companion object {
        private var mInstance: SdkBleManager? = null
        /**
         * Creates the instance lazily; the null check is repeated inside the lock on the
         * companion, so two threads racing past the first check still create only one instance.
         */
        fun getInstance(): SdkBleManager {
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = SdkBleManager()
                    }
                }
            }

            return mInstance!!
        }
    }

    private var mPHRListener: SimplePHRListener? = null
    private var mPHRAllListener: SimplePHRListener? = null

    /**
     * Keyed by Long and cleared at the start of every syncData call, so nothing in it carries over
     * from one sync to the next.
     */
    private val mExcsMap: MutableMap<Long, ExerciseModel> = mutableMapOf()

    /**
     * Initializes the default BLE SDK first and then the three device-specific managers, all with
     * the same Context.
     */
    fun initialize(context: Context) {
        Timber.v("initialize")
        BleManager.getInstance().initialize(context)
        MP203Manager.getInstance().initialize(context)
        MP301Manager.getInstance().initialize(context)
        InBodyManager.getInstance().initialize(context)
    }

    /**
     * Scanning goes through MP203Manager alone, so only that manager reports found devices to the
     * given SearchCallback.
     */
    fun startScan(searchCallback: SearchCallback) {
        MP203Manager.getInstance().scanDevice(searchCallback)
    }

    /**
     * Stops both the default SDK search and the MP203 scan, whichever one is running.
     */
    fun stopScan() {
        BleManager.getInstance().stopSearch()
        MP203Manager.getInstance().stopScanDevice()
    }

    /**
     * The back end is chosen from deviceInfo.deviceNm, so a device whose name is null or has no
     * known prefix is paired through the default SDK.
     */
    fun pairDevice(deviceInfo: DeviceInfo, blePairCallback: BlePairCallback) {
        val pairType = getSdkType(deviceInfo.deviceNm)

        Timber.v("pairDevice pairType : $pairType")

        when (pairType) {
            SdkType.DEFAULT -> {
                BleManager.getInstance().pairDevice(deviceInfo, blePairCallback)
            }

            SdkType.MP203 -> {
                // For MP203 and MP301 the connecting flag is set before the pair call, so the
                // manager already counts as connecting when the pairing work starts.
                MP203Manager.getInstance().setIsConnecting(true)
                MP203Manager.getInstance().pairDevice(deviceInfo, blePairCallback)
            }

            SdkType.MP301 -> {
                MP301Manager.getInstance().setIsConnecting(true)
                MP301Manager.getInstance().pairDevice(deviceInfo, blePairCallback)
            }

            SdkType.INBODY -> {
                InBodyManager.getInstance().pairDevice(deviceInfo, blePairCallback)
            }
        }
    }

    /**
     * syncDataType is passed on only to the MP203, MP301 and InBodyManager paths; the default path
     * always requests SYNC_HISTORY_DATA.
     */
    fun syncData(deviceInfo: DeviceInfo, syncDataType: String, phrListener: SimplePHRListener) {
        Timber.v("syncData")

        // The listener has to be stored before any back end starts, because results from every
        // path are delivered through it.
        setPhrAllListener(phrListener)

        mExcsMap.clear()                                        // 운동 누적 컬렉션 초기화

        val syncType = getSdkType(deviceInfo.deviceNm)

        when (syncType) {
            SdkType.DEFAULT -> {
                // Any sync already running in the default SDK is stopped before a new one is
                // started with the shared callback object.
                BleManager.getInstance().stopSync()
                BleManager.getInstance()
                    .syncDevice(deviceInfo, mSyncDataAllCallback, DeviceCommand.SYNC_HISTORY_DATA)
            }

            SdkType.MP203 -> {
                MP203Manager.getInstance().syncData(deviceInfo, syncDataType)
            }

            SdkType.MP301 -> {
                MP301Manager.getInstance().syncData(deviceInfo, syncDataType)
            }

            SdkType.INBODY -> {
                // launch returns at once, so syncData returns without waiting for the
                // InBodyManager sync; its results arrive later through the listener.
                CoroutineScope(Dispatchers.Main).launch {
                    InBodyManager.getInstance().syncData(deviceInfo, syncDataType)
                }
            }
        }
    }

    /**
     * Keeps the listener for the default path, which reads mPHRAllListener directly, and pushes
     * the same instance to the other three managers.
     */
    private fun setPhrAllListener(phrListener: SimplePHRListener) {
        mPHRAllListener = phrListener

        MP301Manager.getInstance().setPhrListener(mPHRAllListener!!)
        MP203Manager.getInstance().setPhrListener(mPHRAllListener!!)
        InBodyManager.getInstance().setPHRListener(mPHRAllListener!!)
    }

    // 기기 이름의 접두어로 SDK 종류를 판별한다
    private fun getSdkType(deviceName: String?): SdkType {
        // The checks are case-sensitive and run in order. For example, "MP-203" gives MP203,
        // "MP-301" gives MP301, "InLab-A" gives INBODY, and "mp-203", "" or null give DEFAULT.
        var type = SdkType.DEFAULT

        if (!deviceName.isNullOrEmpty()) {
            when {
                deviceName.startsWith("MP-2") -> {
                    type = SdkType.MP203
                }

                deviceName.startsWith("MP-3") -> {
                    type = SdkType.MP301
                }

                deviceName.startsWith("InLab") -> {
                    type = SdkType.INBODY
                }
            }
        }

        return type
    }

    /**
     * Converts one record from the default SDK into a model and reports it to mPHRAllListener.
     * Each record with a start time is checked against the current time: older than seven days
     * (604,800,000 ms) means it is only logged. The result keys are "step", "heartRate",
     * "oxygenSaturation", "stress" and "exercise"; ExcsCalorie, ExcsHeartRate and single Sleep
     * records are only logged.
     */
    private fun syncDataFromDefaultBle(type: PacketType, dataObj: BaseItem?) {
        // A null record produces no callback and no log entry.
        if (dataObj == null) return

        // The current time is read once per record, and a record's age is now minus its start. A
        // start 8 days ago is 691,200,000 ms old, which is more than 604,800,000, so it is
        // dropped; a start exactly 7 days ago still passes because the test is strictly greater
        // than.
        val calendar = Calendar.getInstance()
        when (dataObj) {
            is Act -> {
                Timber.i("[STEP]")

                // The start is parsed from the date and time strings joined together; if parsing
                // fails, the step record is silently skipped.
                val startDate = DateUtil.convertStringToDate(dataObj.measrDe + dataObj.measrTm)
                if (startDate != null) {
                    // A measurement date above 21251231 is logged as a possible bad parse from the
                    // watch and not reported, even if it is recent.
                    if (dataObj.measrDe.toInt() > 21251231) {
                        Timber.e(" • watch 에서 잘못된 파싱 값 출력 가능 : $dataObj")

                    } else if (calendar.timeInMillis - startDate.time > TimeUnit.DAYS.toMillis(7)) {

                        // 오늘로부터 7일 이상 지난 데이터는 가져오지 않는다. 그 이상 지난 데이터에 대해서는 응답 x
                        Timber.w(" • step is old : $startDate")

                    } else {
                        // callback 전달
                        val stepModel = StepModel(
                            startDate.time,
                            stepCnt = dataObj.totActCnt.toLong(),
                            distance = dataObj.totActDstc.toDouble(),
                            calorie = dataObj.totActCal
                        )

                        Timber.v(
                            " • callback model : ${
                                DateUtil.getDate(startDate.time, "yy-MM-dd HH:mm:ss")
                            }, ${stepModel}"
                        )

                        // Sent under the key "step" after SimplePHRUtil has converted the model.
                        mPHRAllListener?.onResult(
                            "step",
                            SimplePHRUtil.makeStepCountFromWatch(stepModel)
                        )
                    }
                }
            }

            is HeartRate -> {
                Timber.i("[HEART RATE for InBodyBand2]")

                // If the start cannot be parsed, the method returns here and nothing is reported
                // for this record.
                val startDate =
                    DateUtil.convertStringToDate(dataObj.measrDe + dataObj.measrTm) ?: return
                if (calendar.timeInMillis - startDate.time > TimeUnit.DAYS.toMillis(7)) {
                    Timber.w(" • heart rate is old : $startDate")

                } else {
                    // The single reading is wrapped in a one-element list, so it reaches the
                    // listener in the same shape as the array form.
                    val heartRate = HeartRateModel(
                        startDate,
                        heartRateList = mutableListOf(dataObj.heartRate.toInt())
                    )

                    Timber.v(
                        " • callback model : ${
                            DateUtil.getDate(startDate.time, "yy-MM-dd HH:mm:ss")
                        }, $heartRate"
                    )

                    mPHRAllListener?.onResult(
                        "heartRate",
                        SimplePHRUtil.makeHeartRateFromWatch(heartRate)
                    )
                }
            }


            is HeartRateArr -> {
                Timber.i("[HEART RATE]")

                val startDate =
                    DateUtil.convertStringToDate(dataObj.startDe + dataObj.startTm) ?: return

                // 오늘로부터 7일 이상 지난 데이터는 가져오지 않는다. 그 이상 지난 데이터에 대해서는 응답 x
                if (calendar.timeInMillis - startDate.time > TimeUnit.DAYS.toMillis(7)) {
                    Timber.w(" • heart rate is old : $startDate")
                } else {
                    // 심박수 값 돌면서 callback 전달
                    val heartRateList = dataObj.heartRateList.split(",").mapNotNull {
                        // Entries that are not integers are dropped here, so the list loses their
                        // positions. For example, "72, 75,,x,80" becomes [72, 75, 80].
                        it.trim().toIntOrNull()
                    }

                    val heartRate = HeartRateModel(
                        startDate,
                        heartRateList = heartRateList.toMutableList()
                    )

                    Timber.v(
                        " • callback model : ${
                            DateUtil.getDate(startDate.time, "yy-MM-dd HH:mm:ss")
                        }, ${heartRateList.size}, $heartRate"
                    )

                    mPHRAllListener?.onResult(
                        "heartRate",
                        SimplePHRUtil.makeHeartRateFromWatch(heartRate)
                    )
                }
            }

            is ExcsHeartRateArr -> {
                Timber.i("[TRAINING HEART RATE]")

                // Training heart rate is delivered as one averaged value per minute rather than
                // one value per sample.
                val trainingHeartRateStartDate =
                    DateUtil.convertStringToDate(dataObj.startDe + dataObj.startTm) ?: return

                // 오늘로부터 7일 이상 지난 데이터는 가져오지 않는다. 그 이상 지난 데이터에 대해서는 응답 x
                if (calendar.timeInMillis - trainingHeartRateStartDate.time > TimeUnit.DAYS.toMillis(
                        7
                    )
                ) {
                    Timber.w(" • training heart rate is old : $trainingHeartRateStartDate")

                } else {
                    // Samples are taken as 5 s apart from the start time. The calendar carries
                    // extra seconds into minutes, so a start of 10:00:50 with index 3 gives
                    // 10:01:05. Non-numeric entries are read as 0 and filtered out.
                    val heartRateList = dataObj.heartRateList
                        .split(",")
                        .mapIndexed { index, rate ->
                            val date = java.util.Calendar.getInstance().run {
                                timeInMillis = trainingHeartRateStartDate.time
                                set(Calendar.SECOND, get(Calendar.SECOND) + index * 5)
                                time
                            }
                            // The index counts every comma-separated entry, so an unreadable entry
                            // still takes up its 5 s slot and moves the time of the samples after
                            // it.
                            HeartRateModel(date, avgRate = rate.trim().toIntOrNull() ?: 0)
                        }
                        .filter { it.avgRate!! > 0 }

                    // 1분당 평균 심박
                    val avgRateList = heartRateList
                        .groupBy {
                            // Samples are grouped by their start time with seconds and
                            // milliseconds set to zero, so every sample in the same clock minute
                            // falls into one group.
                            val date = java.util.Calendar.getInstance().run {
                                timeInMillis = it.startDate!!.time
                                set(Calendar.SECOND, 0)
                                set(Calendar.MILLISECOND, 0)
                                timeInMillis
                            }
                            date
                        }
                        .map {
                            // Integer division truncates the average. For example, samples of 80
                            // and 91 in one minute give 171 / 2 = 85.
                            val avgRate = it.value.sumOf { item -> item.avgRate!! } / it.value.size
                            // groupBy keeps the order in which each minute first appears, so the
                            // per-minute models come out in the same order as the samples.
                            HeartRateModel(Date(it.key), heartRateList = mutableListOf(avgRate))
                        }

                    // 데이터 확인
                    avgRateList.forEach {
                        // The log shows the training start time, not the minute of each averaged
                        // model.
                        Timber.v(
                            " • callback model : ${
                                DateUtil.getDate(
                                    trainingHeartRateStartDate.time,
                                    "yy-MM-dd HH:mm:ss"
                                )
                            }, ${it.heartRateList?.size}, $it"
                        )

                        // 데이터 전달
                        mPHRAllListener?.onResult(
                            "heartRate",
                            SimplePHRUtil.makeHeartRateFromWatch(it)
                        )
                    }
                }
            }

            is Oxygen -> {
                Timber.i("[OXYGEN]")

                // Oxygen and stress records carry one start string that is parsed directly, unlike
                // the records that join a date and a time.
                val oxygenStartDate =
                    DateUtil.convertStringToDate(dataObj.startDate) ?: return

                // 오늘로부터 7일 이상 지난 데이터는 가져오지 않는다. 그 이상 지난 데이터에 대해서는 응답 x
                if (calendar.timeInMillis - oxygenStartDate.time > TimeUnit.DAYS.toMillis(7)) {
                    Timber.w(" • oxygen is old : $oxygenStartDate")

                } else {
                    // The oxygen list is passed through as the SDK returns it, with no age check
                    // on each value.
                    val oxygen = OxygenModel(oxygenStartDate, dataObj.getOxygenList())

                    Timber.v(
                        " • callback model : ${
                            DateUtil.getDate(
                                oxygenStartDate.time,
                                "yy-MM-dd HH:mm:ss"
                            )
                        }, ${dataObj.getOxygenList().size}, $oxygen"
                    )

                    mPHRAllListener?.onResult(
                        "oxygenSaturation",
                        SimplePHRUtil.makeOxygenFromWatch(oxygen)
                    )
                }
            }

            is Stress -> {
                Timber.i("[STRESS]")

                // If the start cannot be parsed, the method returns here and nothing is reported
                // for this stress record.
                val stressStartDate = DateUtil.convertStringToDate(dataObj.startDate) ?: return

                if (calendar.timeInMillis - stressStartDate.time > TimeUnit.DAYS.toMillis(7)) {
                    Timber.w(" • stress is old : $stressStartDate")

                } else {
                    // The model takes the stress list unchanged, so its size in the log is the
                    // count delivered by the watch.
                    val stress = StressModel(
                        DateUtil.convertStringToDate(dataObj.startDate),
                        dataObj.stressList
                    )

                    Timber.v(
                        " • callback model : ${
                            DateUtil.getDate(
                                stressStartDate.time,
                                "yy-MM-dd HH:mm:ss"
                            )
                        }, ${stress.stressList?.size}, $stress"
                    )

                    mPHRAllListener?.onResult(
                        "stress",
                        SimplePHRUtil.makeStressFromWatch(stress)
                    )
                }
            }

            is ExcsStatus -> {
                Timber.i("[TRAINING]")

                // The exercise start is parsed from its own date and time fields; if parsing
                // fails, the record is skipped.
                val excsStartDate =
                    DateUtil.convertStringToDate(dataObj.excsStartDe + dataObj.excsStartTm) ?: return

                // 오늘로부터 7일 이상 지난 데이터는 가져오지 않는다. 그 이상 지난 데이터에 대해서는 응답 x
                if (calendar.timeInMillis - excsStartDate.time > TimeUnit.DAYS.toMillis(7)) {
                    Timber.w(" • training is old : $excsStartDate")

                } else {
                    // The end is parsed only after the start has passed the age check.
                    val excsEndDate =
                        DateUtil.convertStringToDate(dataObj.excsEndDe + dataObj.excsEndTm)

                    // Without an end time no duration can be calculated, so the session is not
                    // reported.
                    if (excsEndDate != null) {
                        // The exercise class is mapped to a code by Util.getExerciseCode with the
                        // "BLEMgrDevice" tag. Calorie and duration are stored as strings, and
                        // duration is the minute count between start and end from
                        // DateUtil.getTotalMinute.
                        val excs = ExerciseModel(
                            exerciseCode = Util.getExerciseCode(dataObj.excsClf, "BLEMgrDevice"),
                            calorie = dataObj.totCal.toString(),
                            startDate = excsStartDate,                     // 시작일시
                            endDate = excsEndDate,                       // 종료일시
                            distance = dataObj.excsDstc.toDouble(),
                            duration = DateUtil.getTotalMinute(excsStartDate, excsEndDate)
                                .toString()            // 운동시간(분): 시작시간 ~ 종료시간 계산
                        )

                        Timber.v(
                            " • callback model : ${
                                DateUtil.getDate(
                                    excsStartDate.time,
                                    "yy-MM-dd HH:mm:ss"
                                )
                            }, $excs"
                        )

                        mPHRAllListener?.onResult(
                            "exercise",
                            SimplePHRUtil.makeExerciseFromWatch(excs)
                        )
                    }
                }
            }

            is ExcsCalorie -> {
                // These three record types reach this method but produce no result, only a log
                // line; sleep is reported through the list callback instead.
                Timber.w("default watch : ExcsCalorie")
            }

            is ExcsHeartRate -> {
                Timber.e("default watch : ExcsHeartRate")
            }

            is Sleep -> {
                Timber.e("default watch : Sleep")
            }

            else -> {
                Timber.e("unknown watch : else")
            }
        }
    }

    /**
     * Builds one SleepModel from a list of records and reports it under "sleep". Each Sleep item
     * adds one stage with its own start and end.
     */
    private fun syncDataAllFromSleepList(list: MutableList<BaseItem>?) {
        Timber.v("syncDataAllFromSleepList")

        // A null list is ignored and no sleep result is sent, unlike an empty list, which reports
        // null.
        if (list == null) {
            return
        }

        // The model and the stage list are shared by all items, so the totals written inside the
        // loop build up a single result.
        val sleepModel = SleepModel()
        val stages: MutableList<SleepStage> = arrayListOf()
        list.map {
            when (it) {
                is Sleep -> {
                    val stage = SleepStage()

                    with(it) {
                        stage.start = startDate
                        stage.end = endDate

                        var minutes = 0L
                        // "D", "L" and "A" map to deep, light and awake. Any other code leaves the
                        // stage label unset, but the stage is still added with its start and end.
                        when (sleepClf) {
                            "D" -> {
                                stage.stage = "deep"
                                minutes = totDeepSleepTm
                            }

                            "L" -> {
                                stage.stage = "light"
                                minutes = totLightSleepTm
                            }

                            "A" -> {
                                stage.stage = "awake"
                                minutes = totAwakeSleepTm
                            }
                        }

                        // The totals are overwritten by each Sleep item, so the reported values
                        // come from the last one. For example, deep 120, light 240 and awake 30
                        // give a total of "390".
                        sleepModel.totalTime =
                            (totDeepSleepTm + totLightSleepTm + totAwakeSleepTm).toString()
                        sleepModel.deepTime = totDeepSleepTm.toString()
                        sleepModel.lightTime = totLightSleepTm.toString()
                        sleepModel.awakeTime = totAwakeSleepTm.toString()
                    }

                    stages.add(stage)
                }
            }

            Timber.i("sleepModel.totalTime : ${sleepModel.totalTime}")
        }

        // Items that are not Sleep add no stage, so a list without any Sleep items still reports a
        // model with an empty stage list.
        sleepModel.stageList = stages

        // An empty list is reported as a null sleep result, so the listener is still told that
        // sleep was part of the sync.
        if (list.isEmpty()) {
            mPHRAllListener?.onResult("sleep", null)
        } else {
            mPHRAllListener?.onResult(
                "sleep", SimplePHRUtil.makeSleepFromWatch(sleepModel)
            )
        }
    }

    /**
     * Created once with the instance and passed to every default-SDK sync, so all default devices
     * report through the same mPHRAllListener.
     */
    private val mSyncDataAllCallback = object : BleSyncDataCallback {

        override fun onRcvData(type: PacketType, dataObj: BaseItem?) {
            // FINISH is only logged. Every other packet type goes to the record converter, which
            // picks its branch from the record's class, not from the packet type.
            if (type != PacketType.FINISH) {
                syncDataFromDefaultBle(type, dataObj)
            } else {
                Timber.i("[FINISH]")
            }
        }

        // Every list is treated as sleep data, whatever its packet type.
        override fun onRcvDataList(type: PacketType?, list: MutableList<BaseItem>?) {
            Timber.i("mSyncDataAllCallback::onRcvDataList : ${GLog.toJson(list)}")
            syncDataAllFromSleepList(list)
        }

        // Connection changes are only logged; the PHR listener is not notified.
        override fun onConnectStateChange(state: ConnectState?) {
            Timber.i("mSyncDataAllCallback::onConnectStateChange : $state")
        }

        // A failure is only logged, so the PHR listener gets no result for a default-SDK sync that
        // fails.
        override fun onFail(message: String?) {
            Timber.e("mSyncDataAllCallback::onFail : $message")
        }
    }
}
