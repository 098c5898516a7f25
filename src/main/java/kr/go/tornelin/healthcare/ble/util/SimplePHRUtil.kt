/*
 * Turns health readings into SimplePHR records. Each record carries a measure key, an identifier,
 * a start time and a list of named MeasureData values. makeSimplePHRFromSamsung walks a Samsung
 * Health SDK ReadResult row by row, picks a branch by the data type string, and hands exercise,
 * heart-rate and oxygen rows to the make…FromWatch builders. Those builders share
 * getCalculatedValue for max, min and mean, and getMeasureValues for the space-joined value
 * series. State lives on this singleton across calls: sleepModelList holds sessions from a "sleep"
 * read until stage rows from a later "sleep_stage" read close them, so sleep must be read before
 * its stages. The two runnable methods use public buffers filled elsewhere, clear them, and report
 * through the listener stored by the latest makeSimplePHRFromSamsung call.
 */
package kr.go.tornelin.healthcare.ble.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kr.go.tornelin.healthcare.ble.common.ExerciseCode
import kr.go.tornelin.healthcare.ble.model.ExerciseModel
import kr.go.tornelin.healthcare.ble.model.HeartRateModel
import kr.go.tornelin.healthcare.ble.model.OxygenModel
import kr.go.tornelin.healthcare.ble.model.SleepModel
import kr.go.tornelin.healthcare.ble.model.StepModel
import kr.go.tornelin.healthcare.ble.model.StressModel
import kr.go.tornelin.healthcare.ble.model.syncdate.LastSyncModel
import kr.go.tornelin.healthcare.ble.simplePhr.ExtData
import kr.go.tornelin.healthcare.ble.simplePhr.LegacyInfo
import kr.go.tornelin.healthcare.ble.simplePhr.MeasureData
import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR
import kr.go.tornelin.healthcare.ble.simplePhr.SleepStage
import kr.go.tornelin.healthcare.ble.simplePhr.SleepStageValue
import kr.go.tornelin.healthcare.ble.util.listener.SimplePHRListener
import kr.go.tornelin.healthcare.util.model.SHealthModel
import kr.go.tornelin.healthcare.util.model.SHeartRateModel

import timber.log.Timber

/**
 * Every field lives as long as the process, so anything one call leaves behind is still there for
 * the next call: the listener, sleepModelList and the public buffers.
 */
object SimplePHRUtil {

    private val mLogSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Selects which aggregate getCalculatedValue returns; MEAN is the integer average with its
     * fraction truncated.
     */
    private enum class CalculatedType { MAX, MIN, MEAN }

    /**
     * Set to true on reading a sleep row; the next field does the same for sleep-stage rows.
     */
    private var mIsSleepData = false
    private var mIsSleepStageData = false

    /**
     * Stored by makeSimplePHRFromSamsung. Until that call has run it is null, and the two
     * runnables still build their records but report them to no one.
     */
    private var mSHealthPHRListener: SimplePHRListener? = null

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Pattern for step identifiers, which are one per day, and for the current-day identifier from
     * getIdentifier(true).
     */
    private val mStepDataSDF = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Date plus time to the second. Used for sleep identifiers built from SDK sessions and for
     * identifiers taken from the current time when no start date is known.
     */
    private val mOtherDataSDF = SimpleDateFormat("yyyy-MM-dd.HHmmss")

    /**
     * Format for the start and end times sent in records. From API level 24 the XXX letters write
     * the device's own zone offset. On older levels the offset is fixed text, so the time is
     * formatted in the device zone but always labelled +09:00.
     */
    private val mMeasureSDF = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX") else SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+09:00'")

    /**
     * Sleep sessions from "sleep" rows that are waiting for their stages. An entry stays across
     * calls until a sleep_stage row ends at exactly its end time. The whole list is emptied only
     * when the matched entry is the last one.
     */
    private val sleepModelList = ArrayList<SleepModel>()
    /**
     * mSSOxygenRunnable clears this list and the next one after it reports, but it builds its
     * record from mSHealthOXModel.
     */
    var mSHealthOxygenList: MutableList<Float> = mutableListOf()
    var mSHealthOxStartList: MutableList<Long> = mutableListOf()
    /**
     * Samples in time order. mSSHeartRateRunnable takes the first entry as the start and the last
     * as the end, and clears the list when done.
     */
    var mSHealthHeartRateList: MutableList<SHeartRateModel> = mutableListOf()
    /**
     * Read by mSSOxygenRunnable: startDataList supplies the earliest start time and sHealthList
     * the values. Nothing in this object resets it.
     */
    var mSHealthOXModel = SHealthModel()

    /**
     * Builds at most one oxygenSaturation record from mSHealthOXModel and always notifies the
     * listener, passing null when nothing was built. Values are converted to Int before the
     * aggregates. The record is dropped when a stored LastSyncModel shows the earliest start is
     * not after oxyLastSyncDate.
     */
    fun mSSOxygenRunnable() {
        val simpleList = arrayListOf<SimplePHR>()
        // minOfOrNull gives the earliest start, or null when startDataList is null or empty. Null
        // becomes Long.MAX_VALUE below, which the check treats as no data.
        val maxOxyStart = mSHealthOXModel.startDataList?.minOfOrNull { it }
        if ((maxOxyStart ?: Long.MAX_VALUE) < Long.MAX_VALUE) {
            val pref = PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)
            val oxyStart = (maxOxyStart ?: Long.MAX_VALUE)
            // With no LastSyncModel stored, the record is always built. Otherwise it is built
            // only when the earliest start is after oxyLastSyncDate.
            if (pref == null || DateUtil.isAfterDate(Date(oxyStart), Date(pref.oxyLastSyncDate))) {
                val simpleOxygen = SimplePHR()
                simpleOxygen.method = "samsungHealth"
                simpleOxygen.modelName = Build.MODEL
                simpleOxygen.measureEndDt = null
                simpleOxygen.customData = null
                simpleOxygen.extDataList = null
                simpleOxygen.legacyInfo = null
                simpleOxygen.measureKey = "oxygenSaturation"
                simpleOxygen.identifier = DateUtil.getPHRIdentifier(Date(oxyStart))
                simpleOxygen.measureStartDt =
                    mMeasureSDF.format(oxyStart)

                val model = OxygenModel()
                val oxyList = mutableListOf<Int>()

                if ((mSHealthOXModel.sHealthList != null) && (mSHealthOXModel.sHealthList!!.size > 0)) {
                    // map is used only to fill oxyList; the list it returns is thrown away.
                    mSHealthOXModel.sHealthList!!.map { oxyList.add(it.toInt()) }
                }
                model.oxygenList = oxyList

                val oxyMax = getCalculatedValue(model, CalculatedType.MAX)
                val oxyMin = getCalculatedValue(model, CalculatedType.MIN)
                val oxyMean = getCalculatedValue(model, CalculatedType.MEAN)
                val oxyCsv = getMeasureValues(model)

                val measureList = mutableListOf<MeasureData>()
                // An empty series string means sHealthList had no values, so no series entry is
                // sent. A period of 60000 labels the series as one value per minute.
                if (oxyCsv.isNotEmpty() && oxyCsv.length > 0) {
                    val os_oxygenSaturationValue = MeasureData()
                    os_oxygenSaturationValue.name = "os_oxygenSaturationValue"
                    os_oxygenSaturationValue.value = oxyCsv.toString()
                    os_oxygenSaturationValue.period = 60000L
                    measureList.add(os_oxygenSaturationValue)
                }

                // MAX and MIN come back null when no value is above zero, so their entries are
                // skipped. MEAN is 0 in that case and is still sent.
                if (oxyMax != null) {
                    val os_maximumOxygenSaturationValue = MeasureData()
                    os_maximumOxygenSaturationValue.name = "os_maximumOxygenSaturationValue"
                    os_maximumOxygenSaturationValue.value = oxyMax.toString()
                    os_maximumOxygenSaturationValue.unit = "%"
                    measureList.add(os_maximumOxygenSaturationValue)
                }

                if (oxyMin != null) {
                    val os_minimumOxygenSaturationValue = MeasureData()
                    os_minimumOxygenSaturationValue.name = "os_minimumOxygenSaturationValue"
                    os_minimumOxygenSaturationValue.value = oxyMin.toString()
                    os_minimumOxygenSaturationValue.unit = "%"
                    measureList.add(os_minimumOxygenSaturationValue)
                }

                if (oxyMean != null) {
                    val os_meanOxygenSaturationValue = MeasureData()
                    os_meanOxygenSaturationValue.name = "os_meanOxygenSaturationValue"
                    os_meanOxygenSaturationValue.value = oxyMean.toString()
                    os_meanOxygenSaturationValue.unit = "%"
                    measureList.add(os_meanOxygenSaturationValue)
                }

                simpleOxygen.measureList = measureList
                simpleList.add(simpleOxygen)
            }
        }

        // Both buffers are emptied even when no record was built, so the next run starts fresh.
        mSHealthOxygenList.clear()
        mSHealthOxStartList.clear()
        mSHealthPHRListener?.onResult("oxygenSaturation", if (simpleList.isEmpty()) null else simpleList)
    }

    /**
     * Builds at most one heartRate record from mSHealthHeartRateList. The samples are resampled to
     * one value per minute for the rhythm series and for max and min; the mean is taken over the
     * raw samples. An exception, such as a null date on the first sample, is logged and leaves
     * simpleList empty; the list is still cleared and the listener still called.
     */
    fun mSSHeartRateRunnable() {

        val simpleList = arrayListOf<SimplePHR>()

        try {

            if(mSHealthHeartRateList.size > 0) {
                val tmpHeartRateList = ArrayList<Int>()
                // startTime or endTime is null when the first or last sample has no date; the
                // resampling is then skipped and the series stays empty.
                val startTime = mSHealthHeartRateList[0].date?.time
                val endTime = mSHealthHeartRateList[mSHealthHeartRateList.size - 1].date?.time
                if (startTime != null && endTime != null) {
                    var defaultRate = mSHealthHeartRateList[0].heartRateValue
                    // index points at the next unused sample, and defaultRate holds the last value
                    // used, which fills slots that have no new sample.
                    var index = 0
                    var timeIndex = startTime
                    // one value per minute, repeating the last sample until the next one is reached
                    while (timeIndex <= endTime) {
                        if (index < mSHealthHeartRateList.size) {
                            // Only one sample is used per minute slot, so samples less than a
                            // minute apart push later values into later slots rather than being
                            // merged.
                            if (timeIndex >= mSHealthHeartRateList[index].date!!.time) {
                                tmpHeartRateList.add(mSHealthHeartRateList[index].heartRateValue.toInt())
                                defaultRate = mSHealthHeartRateList[index].heartRateValue
                                index++

                            } else {
                                tmpHeartRateList.add(defaultRate.toInt())
                            }
                        }

                        timeIndex += 60000
                    }

                    // Appended whatever the loop did. Take samples at 0 s (70), 90 s (80) and 180
                    // s (75). The slots at 0, 60, 120 and 180 s take 70, 70, 80 and 75, because a
                    // sample is used at the first slot at or after its time. This line then adds
                    // 75 again, giving 70 70 80 75 75.
                    tmpHeartRateList.add(mSHealthHeartRateList[mSHealthHeartRateList.size - 1].heartRateValue.toInt())
                    GLog.d("mSSHeartRateRunnable heartRateList : $tmpHeartRateList")
                }

                val simpleHeartRate = SimplePHR()
                simpleHeartRate.method = "samsungHealth"
                simpleHeartRate.modelName = Build.MODEL
                simpleHeartRate.measureEndDt = null
                simpleHeartRate.customData = null
                simpleHeartRate.extDataList = null
                simpleHeartRate.legacyInfo = null
                simpleHeartRate.measureKey = "heartRate"
                simpleHeartRate.identifier = DateUtil.getPHRIdentifier(mSHealthHeartRateList[0].date!!)
                simpleHeartRate.measureStartDt = mMeasureSDF.format(mSHealthHeartRateList[0].date!!)

                val model = HeartRateModel()
                model.heartRateList = tmpHeartRateList
                // Raw sample values for the mean. The mean therefore includes zero readings, while
                // max and min from getCalculatedValue ignore them.
                val tmpHRList = ArrayList<Float>()
                mSHealthHeartRateList.map {
                    tmpHRList.add(it.heartRateValue)
                }

                val hrMax = getCalculatedValue(model, CalculatedType.MAX)
                val hrMin = getCalculatedValue(model, CalculatedType.MIN)
                // average() of a non-empty Float list, truncated: samples 70, 81 and 75 give
                // 75.33, which becomes 75.
                val hrMean = tmpHRList.average().toInt()

                val hrCsv = getMeasureValues(model)

                val measureList = mutableListOf<MeasureData>()
                if (hrCsv.isNotEmpty() && hrCsv.length > 0) {
                    val hr_heartRateRhythm = MeasureData()
                    hr_heartRateRhythm.name = "hr_heartRateRhythm"
                    hr_heartRateRhythm.value = hrCsv.toString()
                    hr_heartRateRhythm.period = 60000L
                    measureList.add(hr_heartRateRhythm)
                }

                if (hrMax != null) {
                    val hr_maximumHeartRate = MeasureData()
                    hr_maximumHeartRate.name = "hr_maximumHeartRate"
                    hr_maximumHeartRate.value = hrMax.toString()
                    hr_maximumHeartRate.unit = "{beats}/min"
                    measureList.add(hr_maximumHeartRate)
                }

                if (hrMin != null) {
                    val hr_minimumHeartRate = MeasureData()
                    hr_minimumHeartRate.name = "hr_minimumHeartRate"
                    hr_minimumHeartRate.value = hrMin.toString()
                    hr_minimumHeartRate.unit = "{beats}/min"
                    measureList.add(hr_minimumHeartRate)
                }

                // Always added, unlike max and min, because hrMean is a plain Int and never null.
                val hr_meanHeartRate = MeasureData()
                hr_meanHeartRate.name = "hr_meanHeartRate"
                hr_meanHeartRate.value = hrMean.toString()
                hr_meanHeartRate.unit = "{beats}/min"
                measureList.add(hr_meanHeartRate)

                simpleHeartRate.measureList = measureList
                simpleList.add(simpleHeartRate)
            }
        } catch (e: Exception) {
            GLog.e("mSSHeartRateRunnable Exception : ${e.message}")
        }

        // Cleared even after an exception, so samples from a failed batch are not kept for the
        // next run.
        mSHealthHeartRateList.clear()
        mSHealthPHRListener?.onResult("heartRate", if (simpleList.isEmpty()) null else simpleList)
    }

    /**
     * Converts every row of one SDK read into SimplePHR records, chosen by healthDataType; rows of
     * an unlisted type are skipped. It also stores the listener for the runnables. Sleep rows
     * produce nothing directly: they wait in sleepModelList until a later sleep_stage read matches
     * them, so one call's result can hold records for sessions read in an earlier call.
     */
    fun makeSimplePHRFromSamsung(healthDataType: String, result: HealthDataResolver.ReadResult, phrListener: SimplePHRListener?): List<SimplePHR> {

        Timber.d("makeSimplePHRFromSamsung : $healthDataType, ${result.count}")
        mSHealthPHRListener = phrListener

        val phrList = mutableListOf<SimplePHR>()
        // Stages and their per-stage minute sums collect across the rows of this call until a
        // stage closes a session, then start again. They are local, so stages left unmatched are
        // lost when the call returns.
        var sleepStageList: ArrayList<SleepStage> = arrayListOf()

        var awakeTime = 0L
        var lightTime = 0L
        var deepTime = 0L
        var remTime = 0L

        val iterator = result.iterator()

        TextUtils.equals(healthDataType, "com.samsung.shealth.step_daily_trend")

        while (iterator.hasNext()) {
            val data = iterator.next()
            when (healthDataType) {
                "com.samsung.health.exercise" -> { //운동
                    // Each exercise row can yield several heart-rate records, one per group of
                    // live samples, followed by one exercise record in phrList.
                    val startTime = data.getLong("start_time")
                    val endTime = data.getLong("end_time")
                    val exerType = data.getInt("exercise_type")
                    val cal = data.getFloat("calorie")
                    val duration = data.getLong("duration")
                    val distance = data.getFloat("distance")
                    val max = data.getFloat("max_heart_rate")
                    val min = data.getFloat("min_heart_rate")
                    val mean = data.getFloat("mean_heart_rate")
                    Timber.i(" • Samsung Exercise : ${DateUtil.getDate(startTime, "yy-MM-dd HH:mm:ss")} - ${DateUtil.getDate(endTime, "yy-MM-dd HH:mm:ss")}, $exerType, $cal, $distance, $max, $min, $mean, $duration")

                    try {
                        // live_data is a structured blob. If reading or grouping it throws, the
                        // exception is only logged and the exercise record below is still built.
                        val extraList = HealthDataUtil.getStructuredDataList(data.getBlob("live_data"), ExerciseLiveData::class.java)
                        val list = ExerciseLiveData.groupBy(extraList!!)
                        Timber.v(" • list : ${list.size}")
                        list.forEach {
                            val hrModel =  HeartRateModel()
                            hrModel.startDate = DateUtil.convertStringToDate(DateUtil.getDate(it.start_time, "yyyy-MM-dd'T'HH:mm:ssXXX"))
                            // Each group's single heart_rate is used as max, min and average, so
                            // the record carries three equal aggregate values.
                            hrModel.maxRate = it.heart_rate.toInt()
                            hrModel.minRate = it.heart_rate.toInt()
                            hrModel.avgRate = it.heart_rate.toInt()
                            this.makeHeartRateFromWatch(hrModel)?.let { it1 ->
                                phrList.addAll(it1)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                    val model = ExerciseModel()
                    model.startDate = DateUtil.convertStringToDate(DateUtil.getDate(startTime, "yyyy-MM-dd'T'HH:mm:ssXXX"))
                    model.endDate = DateUtil.convertStringToDate(DateUtil.getDate(endTime, "yyyy-MM-dd'T'HH:mm:ssXXX"))
                    model.exerciseCode = Util.getExerciseCode(exerType, "Samsung")
                    // Calories are truncated, so 312.8 becomes "312".
                    model.calorie = cal.toInt().toString()
                    model.distance = distance.toDouble()
                    // Milliseconds to whole minutes, truncated: 2,730,000 ms is 2730 s, which
                    // gives 45.
                    model.duration = "${duration / 1000 / 60}"
                    // Only the row's mean heart rate goes into the list, so the max, min and mean
                    // that makeExerciseFromWatch computes all equal it. The SDK max and min read
                    // above appear only in the log line.
                    val hrMean = mutableListOf<Int>(mean.toInt())
                    model.heartRateList = hrMean
                    this.makeExerciseFromWatch(model)?.let { phrList.addAll(it) }
                }

                "com.samsung.health.heart_rate" -> { //심박
                    // Each heart-rate row becomes its own record, with the single reading used as
                    // max, min and average.
                    val startTime = data.getLong("start_time")
                    val heartRate = data.getFloat("heart_rate")
                    Timber.i(" • Samsung HR : ${DateUtil.getDate(startTime, "yy-MM-dd HH:mm:ss")}, $heartRate")

                    val hrModel =  HeartRateModel()
                    hrModel.startDate = DateUtil.convertStringToDate(DateUtil.getDate(startTime, "yyyy-MM-dd'T'HH:mm:ssXXX"))
                    hrModel.maxRate = heartRate.toInt()
                    hrModel.minRate = heartRate.toInt()
                    hrModel.avgRate = heartRate.toInt()
                    this.makeHeartRateFromWatch(hrModel)?.let { phrList.addAll(it) }
                }

                "com.samsung.health.sleep" -> { //수면시간
                    mIsSleepData = true

                    val startTime = data.getLong("start_time")
                    val endTime = data.getLong("end_time")
                    Timber.i(" • Samsung Sleep : ${DateUtil.getDate(startTime, "yy-MM-dd HH:mm:ss")} - ${DateUtil.getDate(endTime, "yy-MM-dd HH:mm:ss")}")

                    // Session length in minutes from DateUtil, stored as text like the stage sums.
                    val total = DateUtil.getTotalMinute(Date(startTime), Date(endTime))

                    val sleepModel = SleepModel()
                    sleepModel.startTime = startTime
                    sleepModel.endTime = endTime
                    sleepModel.totalTime = "$total"

                    // Kept for the sleep_stage branch, which matches stages to this session by end
                    // time.
                    sleepModelList.add(sleepModel)
                }

                "com.samsung.health.sleep_stage" -> { //수면단계
                    mIsSleepStageData = true

                    // The duration below is truncated to whole minutes, so a stage lasting
                    // 1,530,000 ms counts as 25.
                    val stage = data.getInt("stage")
                    val startTime = data.getLong("start_time")
                    val endTime = data.getLong("end_time")

                    // stage duration in minutes
                    val sleepTime = (endTime - startTime) / 1000 / 60

                    // Codes 40001, 40002, 40003 and 40004 map to awake, light, deep and rem. Any
                    // other code gives an empty stage name and adds to no sum, but the stage still
                    // joins the list.
                    val stageName: String = when (stage) {
                        40001 -> {
                            awakeTime += sleepTime
                            "awake"
                        }
                        40004 -> {
                            remTime += sleepTime
                            "rem"
                        }
                        40002 -> {
                            lightTime += sleepTime
                            "light"
                        }
                        40003 -> {
                            deepTime += sleepTime
                            "deep"
                        }
                        else -> {
                            ""
                        }
                    }

                    val sleepStage = SleepStage()
                    sleepStage.stage = stageName
                    // Stage times use the same offset format as record times.
                    sleepStage.start = mMeasureSDF.format(Date(startTime))
                    sleepStage.end = mMeasureSDF.format(Date(endTime))

                    sleepStageList.add(sleepStage)

                    // Looks for the stored session whose end time equals this stage's end. The
                    // iterator only drives the loop, while index reads the entry.
                    val sleepData = sleepModelList.iterator()
                    var index = 0

                    while (sleepData.hasNext()) {
                        sleepData.next()
                        val model = sleepModelList[index]
                        // The ends must be equal to the millisecond. A stage ending even 1 ms away
                        // from the session end leaves the stages collecting.
                        if (endTime == model.endTime!!) {
                            // The model receives the same list object, not a copy.
                            model.stageList = sleepStageList

                            model.awakeTime = awakeTime.toString()
                            model.lightTime = lightTime.toString()
                            model.deepTime = deepTime.toString()
                            model.remTime = remTime.toString()

                            // Must run before the clear below. The stages are turned into JSON
                            // inside makeSleepFromSHealth, and clearing first would leave the
                            // model's shared list empty. The call returns null when
                            // sleepLastSyncDate filters the session out.
                            val data = makeSleepFromSHealth(model) ?: null
                            data?.let { phrList.add(it) }

                            sleepStageList.clear()

                            // The list is emptied only when the matched session is its last entry.
                            // A session matched earlier in the list stays and can be matched again
                            // by a later stage.
                            if (index == sleepModelList.size - 1) {
                                sleepModelList.clear()
                            }
                            // The sums restart so the next session's stages are counted from zero.
                            awakeTime = 0L
                            deepTime = 0L
                            remTime = 0L
                            lightTime = 0L

                            // the list was cleared after its last entry; the iterator must not be used again
                            if (sleepModelList.isEmpty()) {
                                break
                            }
                        }
                        index++
                    }
                }

                "com.samsung.shealth.step_daily_trend" -> {
                    // Daily step totals are built here with no LastSyncModel check, so every step
                    // row read yields a record.
                    val healthCreate = data.getLong("create_time")
                    val healthUpdate = data.getLong("update_time")
                    val dayTime = data.getLong("day_time")
                    val count = data.getInt("count")
                    val calorie = data.getFloat("calorie")
                    val distance = data.getFloat("distance")
                    Timber.i(" • Samsung Step : ${DateUtil.getDate(dayTime, "yy-MM-dd HH:mm:ss")}, $count, $calorie, $distance, ${DateUtil.getDate(healthCreate, "yy-MM-dd HH:mm:ss")}, ${DateUtil.getDate(healthUpdate, "yy-MM-dd HH:mm:ss")}")

                    val simple = SimplePHR()
                    simple.identifier = mStepDataSDF.format(Date(dayTime))
                    simple.method = "samsungHealth"
                    simple.modelName = "pedometer"
                    simple.measureStartDt = mMeasureSDF.format(dayTime)
                    simple.measureEndDt = null
                    simple.customData = null
                    simple.extDataList = null
                    simple.legacyInfo = null
                    simple.measureKey = "step"

                    val measure1 = MeasureData()
                    measure1.name = "s_stepCount"
                    measure1.value = count.toString()
                    measure1.unit = "/D"

                    val measure2 = MeasureData()
                    measure2.name = "s_distance"
                    // Divided by 1000 and written as the Float's text, unrounded: 3250 becomes
                    // "3.25".
                    measure2.value = "${(distance / 1000)}"
                    measure2.unit = "km"

                    val measure3 = MeasureData()
                    measure3.name = "s_burnedCalories".toString()
                    // Two decimals. Locale.KOREA keeps a dot as the decimal separator on any
                    // device locale, so 123.456 gives "123.46".
                    measure3.value = String.format(Locale.KOREA, "%.2f", calorie)
                    measure3.unit = "kcal"

                    val measureList = arrayListOf<MeasureData>()
                    measureList.add(measure1)
                    measureList.add(measure2)
                    measureList.add(measure3)
                    simple.measureList = measureList

                    phrList.add(simple)
                }

                "com.samsung.health.oxygen_saturation" -> { //산소포화도
                    // Each reading goes through makeOxygenFromWatch as a one-value list, so max,
                    // min and mean all equal it when it is above zero.
                    val startTime = data.getLong("start_time")
                    val oxygenSaturation = data.getFloat("spo2")
                    Timber.i(" • Samsung OxygenSaturation : ${DateUtil.getDate(startTime, "yy-MM-dd HH:mm:ss")}, $oxygenSaturation")

                    val oxyModel = OxygenModel()
                    oxyModel.startDate = DateUtil.convertStringToDate(DateUtil.getDate(startTime, "yyyy-MM-dd'T'HH:mm:ssXXX"))
                    oxyModel.oxygenList = mutableListOf(oxygenSaturation.toInt())
                    makeOxygenFromWatch(oxyModel)?.let { phrList.addAll(it) }
                }

                else -> {
                }
            }
        }

        return phrList
    }

    /**
     * Returns null when a LastSyncModel is stored and the session does not end after
     * sleepLastSyncDate. The identifier uses the session's end time, in yyyy-MM-dd.HHmmss
     * form.
     */
    private fun makeSleepFromSHealth(sleepModel: SleepModel): SimplePHR? {
        // Filled only when the session has stages. Otherwise an empty SleepStageValue is
        // serialized, and the ExtData is still added.
        val hertData = SleepStageValue()

        val pref = PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)
        if (pref == null || DateUtil.isAfterDate(Date(sleepModel.endTime!!), Date(pref.sleepLastSyncDate))) {
            return SimplePHR().apply {
                this.method = "samsungHealth"
                this.modelName = Build
                    .MODEL
                this.customData = null
                this.extDataList = null
                this.legacyInfo = null
                this.measureKey = "sleep"

                val startTime = mMeasureSDF.format(Date(sleepModel.startTime!!))
                val endTime = mMeasureSDF.format(Date(sleepModel.endTime!!))
                this.identifier = mOtherDataSDF.format(Date(sleepModel.endTime!!))
                this.measureStartDt = startTime
                this.measureEndDt = endTime

                val extendedData = ExtData()

                if (sleepModel.stageList != null && sleepModel.stageList!!.isNotEmpty()) {
                    val sleepStageList =sleepModel.stageList
                    hertData.sleepStages = sleepStageList
                }

                // Serialized now, so later changes to the stage list, such as the clear in
                // makeSimplePHRFromSamsung, do not reach the record.
                val data = Gson().toJson(hertData)
                extendedData.value = data

                val extendedDataList = arrayListOf<ExtData>()
                extendedDataList.add(extendedData)
                this.extDataList = extendedDataList

                val totalSleep = MeasureData()
                totalSleep.name = "s_totalSleep"
                // These values were set as minute strings by makeSimplePHRFromSamsung. All five
                // entries are always added, rem included.
                totalSleep.value = sleepModel.totalTime
                totalSleep.unit = "min"

                val deepSleep = MeasureData()
                deepSleep.name = "s_deepSleep"
                deepSleep.value = sleepModel.deepTime
                deepSleep.unit = "min"

                val lightSleep = MeasureData()
                lightSleep.name = "s_lightSleep"
                lightSleep.value = sleepModel.lightTime
                lightSleep.unit = "min"

                val awakeSleep = MeasureData()
                awakeSleep.name = "s_awake"
                awakeSleep.value = sleepModel.awakeTime
                awakeSleep.unit = "min"

                val remSleep = MeasureData()
                remSleep.name = "s_remSleep"
                remSleep.value = sleepModel.remTime
                remSleep.unit = "min"

                val measureArray = arrayListOf<MeasureData>()
                measureArray.add(totalSleep)
                measureArray.add(deepSleep)
                measureArray.add(lightSleep)
                measureArray.add(awakeSleep)
                measureArray.add(remSleep)
                this.measureList = measureArray
            }
        }
        return null
    }

    /**
     * Builds one step record from a device model and returns it in a list, with entries only for
     * the fields that are present. Without startDate, the identifier is the current day and the
     * start time is now.
     */
    fun makeStepCountFromWatch(stepModel: StepModel): List<SimplePHR>? {
        var simpleList: MutableList<SimplePHR>? = mutableListOf()
        val simpleStepData = SimplePHR()
        simpleStepData.method = "healthDevice"
        simpleStepData.modelName = "pedometer"

        simpleStepData.measureEndDt = null
        simpleStepData.customData = null
        simpleStepData.extDataList = null
        simpleStepData.legacyInfo = null
        simpleStepData.measureKey = "step"

        val count = stepModel.stepCnt
        // With no deviceNm the distance is divided by 1000 first, so 2500 becomes 2.5 and is sent
        // as "2.50". With a device name it is used as given.
        val distance = if (stepModel.deviceNm == null) {
            stepModel.distance?.let { it / 1000.0 }
        } else {
            stepModel.distance
        }

        val calorie = stepModel.calorie
        val duration = stepModel.duration

        val measureArray = arrayListOf<MeasureData>()
        if (count != null) {
            val measure1 = MeasureData()
            measure1.name = "s_stepCount"
            measure1.value = count.toString()
            measure1.unit = "/D"
            measureArray.add(measure1)
        }

        if (distance != null) {
            val measure2 = MeasureData()
            measure2.name = "s_distance"
            measure2.value = String.format(Locale.KOREA, "%.2f", distance)
            measure2.unit = "km"
            measureArray.add(measure2)
        }

        if (calorie != null) {
            val measure3 = MeasureData()
            measure3.name = "s_burnedCalories"
            measure3.value = String.format(Locale.KOREA, "%.2f", calorie)
            measure3.unit = "kcal"
            measureArray.add(measure3)
        }

        if (duration != null) {
            val measure4 = MeasureData()
            measure4.name = "s_duration"
            measure4.value = duration.toString()
            measure4.unit = "min"
            measureArray.add(measure4)
        }

        simpleStepData.measureList = measureArray

        if (stepModel.startDate != null) {
            val stepData: String? = mStepDataSDF.format(stepModel.startDate)
            simpleStepData.identifier = stepData
            simpleStepData.measureStartDt = mMeasureSDF.format(stepModel.startDate)
            simpleList?.add(simpleStepData)
        } else {
            simpleStepData.identifier = getIdentifier(true)
            simpleStepData.measureStartDt = mMeasureSDF.format(System.currentTimeMillis())
            simpleList?.add(simpleStepData)
        }

        if (simpleList?.isEmpty() == true) {
            simpleList = null
        }

        return simpleList
    }

    /**
     * Builds one exercise record. When the start date, the end date and a stored LastSyncModel all
     * exist, the record is kept only if the end date is after excsLastSyncDate. If any of them is
     * missing, the record is kept with an identifier and start time taken from now. Any exception
     * is logged and gives null.
     */
    fun makeExerciseFromWatch(exerciseModel: ExerciseModel): ArrayList<SimplePHR>? {

        val simpleExercise = SimplePHR()
        val simpleList = arrayListOf<SimplePHR>()

        try {
            simpleExercise.method = "healthDevice"
            // The model name is the stored sync device name, as in the other watch builders.
            simpleExercise.modelName = PreferUtil.instance().getSyncDeviceName()
            simpleExercise.customData = null
            simpleExercise.extDataList = null
            simpleExercise.legacyInfo = null
            simpleExercise.measureKey = "exercise"

            exerciseModel.endDate?.let { simpleExercise.measureEndDt = mMeasureSDF.format(it) } ?: run { simpleExercise.measureEndDt = null }

            // legacyInfo is always attached; it stays empty when exerciseModel has no exercise
            // code.
            val legacyInfo = LegacyInfo()
            val exerciseCode: ExerciseCode? = exerciseModel.exerciseCode
            if (exerciseCode != null) {
                legacyInfo.code = exerciseCode.excsCd
                legacyInfo.text = exerciseCode.excsNm
                legacyInfo.display = exerciseCode.excsNm
            }

            simpleExercise.legacyInfo = legacyInfo

            val duration = exerciseModel.duration
            val calorie = exerciseModel.calorie
            val distance = exerciseModel.distance
            // The heart-rate aggregates come from exerciseModel.heartRateList with values of zero
            // or less dropped, as done in getCalculatedValue.
            val max = getCalculatedValue(exerciseModel, CalculatedType.MAX)
            val min = getCalculatedValue(exerciseModel, CalculatedType.MIN)
            val mean = getCalculatedValue(exerciseModel, CalculatedType.MEAN)
            getMeasureValues(exerciseModel)

            val measureList = mutableListOf<MeasureData>()

            duration?.let {
                val e_duration = MeasureData()
                e_duration.name = "e_duration"
                e_duration.value = duration
                e_duration.unit = "min"
                measureList.add(e_duration)
            }

            calorie?.let {
                val e_burnedCalories = MeasureData()
                e_burnedCalories.name = "e_burnCalories"
                e_burnedCalories.value = calorie
                e_burnedCalories.unit = "kcal"
                measureList.add(e_burnedCalories)
            }
            distance?.let {
                val e_distance = MeasureData()
                e_distance.name = "e_distance"
                // distance is a Double here and gets two decimals, so 4.567 gives "4.57".
                e_distance.value = String.format(Locale.KOREA, "%.2f", distance)
                e_distance.unit = "km"
                measureList.add(e_distance)
            }
            max?.let {
                val e_maximumHeartRate = MeasureData()
                e_maximumHeartRate.name = "e_maximumHeartRate"
                e_maximumHeartRate.value = max.toString()
                e_maximumHeartRate.unit = "{beats}/min"
                measureList.add(e_maximumHeartRate)
            }
            min?.let {
                val e_minimumHeartRate = MeasureData()
                e_minimumHeartRate.name = "e_minimumHeartRate"
                e_minimumHeartRate.value = min.toString()
                e_minimumHeartRate.unit = "{beats}/min"
                measureList.add(e_minimumHeartRate)
            }
            mean?.let {
                val e_meanHeartRate = MeasureData()
                e_meanHeartRate.name = "e_meanHeartRate"
                e_meanHeartRate.value = mean.toString()
                e_meanHeartRate.unit = "{beats}/min"
                measureList.add(e_meanHeartRate)
            }

            simpleExercise.measureList = measureList

            val startDate = exerciseModel.startDate
            val endDate = exerciseModel.endDate
            val pref = PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)

            // The sync check uses endDate, while the identifier and start time below use
            // startDate.
            if (startDate != null && endDate != null && pref != null) {
                val isAfterDate = DateUtil.isAfterDate(endDate, Date(pref.excsLastSyncDate))
                GLog.d("makeExercise isAfterDate : $isAfterDate")
                if (isAfterDate) {
                    simpleExercise.identifier = DateUtil.getPHRIdentifier(startDate)
                    simpleExercise.measureStartDt = mMeasureSDF.format(startDate)
                    simpleList.add(simpleExercise)
                }
            } else {
                simpleExercise.identifier = getIdentifier(isStepData = false)
                simpleExercise.measureStartDt = mMeasureSDF.format(System.currentTimeMillis())
                simpleList.add(simpleExercise)

            }

        } catch (e: Exception) {
            Timber.e(e)
        }
        return if (simpleList.isNullOrEmpty()) null else simpleList
    }

    /**
     * Builds one heart-rate record, or returns null when the model reports all values zero.
     * Explicit maxRate, minRate and avgRate take precedence over values computed from
     * heartRateList. The comparison with hrLastSyncDate is only logged, so the record is always
     * added.
     */
    fun makeHeartRateFromWatch(heartRateModel: HeartRateModel): List<SimplePHR>? {
        GLog.d("makeHeartRateFromWatch heartRateModel : $heartRateModel")

        if (heartRateModel.allValuesZero()) {
            return null
        }

        var simpleList: MutableList<SimplePHR>? = mutableListOf()

        val simpleHeartRate = SimplePHR()
        simpleHeartRate.method = "healthDevice"
        simpleHeartRate.modelName = PreferUtil.instance().getSyncDeviceName()
        simpleHeartRate.measureEndDt = null
        simpleHeartRate.customData = null
        simpleHeartRate.extDataList = null
        simpleHeartRate.legacyInfo = null
        simpleHeartRate.measureKey = "heartRate"

        // With maxRate 120 and heartRateList [90, 110], the maximum sent is 120, not 110.
        val hrMax: Int? = if (heartRateModel.maxRate == null) {
            getCalculatedValue(heartRateModel, CalculatedType.MAX)
        } else {
            heartRateModel.maxRate
        }

        val hrMin: Int? = if (heartRateModel.minRate == null) {
            getCalculatedValue(heartRateModel, CalculatedType.MIN)
        } else {
            heartRateModel.minRate
        }

        val hrMean: Int? = if (heartRateModel.avgRate == null) {
            getCalculatedValue(heartRateModel, CalculatedType.MEAN)
        } else {
            heartRateModel.avgRate
        }

        val hrCsv = getMeasureValues(heartRateModel)
        val measureList = mutableListOf<MeasureData>()

        if (hrCsv.isNotEmpty() && hrCsv.length > 0) {
            val hr_heartRateRhythm = MeasureData()
            hr_heartRateRhythm.name = "hr_heartRateRhythm"
            hr_heartRateRhythm.value = hrCsv.toString()
            // A period from the model overrides the one-minute default.
            if (heartRateModel.period != null) {
                hr_heartRateRhythm.period = heartRateModel.period
            } else {
                hr_heartRateRhythm.period = 60000L
            }
            measureList.add(hr_heartRateRhythm)
        }

        if (hrMax != null) {
            val hr_maximumHeartRate = MeasureData()
            hr_maximumHeartRate.name = "hr_maximumHeartRate"
            hr_maximumHeartRate.value = hrMax.toString()
            hr_maximumHeartRate.unit = "{beats}/min"
            measureList.add(hr_maximumHeartRate)
        }

        if (hrMin != null) {
            val hr_minimumHeartRate = MeasureData()
            hr_minimumHeartRate.name = "hr_minimumHeartRate"
            hr_minimumHeartRate.value = hrMin.toString()
            hr_minimumHeartRate.unit = "{beats}/min"
            measureList.add(hr_minimumHeartRate)
        }

        if (hrMean != null) {
            val hr_meanHeartRate = MeasureData()
            hr_meanHeartRate.name = "hr_meanHeartRate"
            hr_meanHeartRate.value = hrMean.toString()
            hr_meanHeartRate.unit = "{beats}/min"
            measureList.add(hr_meanHeartRate)
        }

        simpleHeartRate.measureList = measureList

        val startDate = heartRateModel.startDate
        val pref = PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)

        // startDate is used only when a LastSyncModel is also stored. With a start date but no
        // stored model, the identifier and start time come from the current time.
        if (startDate != null && pref != null) {
            GLog.d("makeHeart isAfterDate : ${DateUtil.isAfterDate(startDate, Date(pref.hrLastSyncDate))} / isMP301 : ${TextUtils.equals(heartRateModel.deviceNm, "MP-301")}")
            simpleHeartRate.identifier = DateUtil.getPHRIdentifier(startDate)
            simpleHeartRate.measureStartDt = mMeasureSDF.format(startDate)
            simpleList?.add(simpleHeartRate)
        } else {
            simpleHeartRate.identifier = getIdentifier(isStepData = false)
            simpleHeartRate.measureStartDt = mMeasureSDF.format(System.currentTimeMillis())
            simpleList?.add(simpleHeartRate)
        }

        if (simpleList?.isEmpty() == true) {
            simpleList = null
        }

        return simpleList
    }

    /**
     * Builds one oxygen record; max, min and mean are always computed from oxygenList. The
     * comparison with oxyLastSyncDate is only logged, so the record is kept either way.
     */
    fun makeOxygenFromWatch(oxygenModel: OxygenModel): List<SimplePHR>? {
        var simpleList: MutableList<SimplePHR>? = mutableListOf()

        val simpleOxygen = SimplePHR()
        simpleOxygen.method = "healthDevice"
        simpleOxygen.modelName = PreferUtil.instance().getSyncDeviceName()
        // Overwritten by one of the two branches below.
        simpleOxygen.measureStartDt = mMeasureSDF.format(System.currentTimeMillis())
        simpleOxygen.measureEndDt = null
        simpleOxygen.customData = null
        simpleOxygen.extDataList = null
        simpleOxygen.legacyInfo = null
        simpleOxygen.measureKey = "oxygenSaturation"

        val oxyMax = getCalculatedValue(oxygenModel, CalculatedType.MAX)
        val oxyMin = getCalculatedValue(oxygenModel, CalculatedType.MIN)
        val oxyMean = getCalculatedValue(oxygenModel, CalculatedType.MEAN)

        val oxyCsv = getMeasureValues(oxygenModel)
        val measureList = mutableListOf<MeasureData>()

        // The series keeps zero readings while the aggregates drop them, so [0, 97] sends "0 97"
        // with a max, min and mean of 97.
        if (oxyCsv.isNotEmpty() && oxyCsv.length > 0) {
            val osOxygenSaturationValue = MeasureData()
            osOxygenSaturationValue.name = "os_oxygenSaturationValue"
            osOxygenSaturationValue.value = oxyCsv.toString()
            if (oxygenModel.period != null) {
                osOxygenSaturationValue.period = oxygenModel.period
            } else {
                osOxygenSaturationValue.period = 60000L
            }
            measureList.add(osOxygenSaturationValue)
        }

        if (oxyMax != null) {
            val osMaximumOxygenSaturationValue = MeasureData()
            osMaximumOxygenSaturationValue.name = "os_maximumOxygenSaturationValue"
            osMaximumOxygenSaturationValue.value = oxyMax.toString()
            osMaximumOxygenSaturationValue.unit = "%"
            osMaximumOxygenSaturationValue.period = null
            measureList.add(osMaximumOxygenSaturationValue)
        }

        if (oxyMin != null) {
            val osMinimumOxygenSaturationValue = MeasureData()
            osMinimumOxygenSaturationValue.name = "os_minimumOxygenSaturationValue"
            osMinimumOxygenSaturationValue.value = oxyMin.toString()
            osMinimumOxygenSaturationValue.unit = "%"
            osMinimumOxygenSaturationValue.period = null
            measureList.add(osMinimumOxygenSaturationValue)
        }

        if (oxyMean != null) {
            val osMeanOxygenSaturationValue = MeasureData()
            osMeanOxygenSaturationValue.name = "os_meanOxygenSaturationValue"
            osMeanOxygenSaturationValue.value = oxyMean.toString()
            osMeanOxygenSaturationValue.unit = "%"
            osMeanOxygenSaturationValue.period = null
            measureList.add(osMeanOxygenSaturationValue)
        }

        simpleOxygen.measureList = measureList

        val startDate = oxygenModel.startDate
        val pref = PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)

        if (startDate != null && pref != null) {
            GLog.d("makeOxygen isAfterDate : ${DateUtil.isAfterDate(startDate, Date(pref.oxyLastSyncDate))}")
            simpleOxygen.identifier = DateUtil.getPHRIdentifier(startDate)
            simpleOxygen.measureStartDt = mMeasureSDF.format(startDate)
            simpleList?.add(simpleOxygen)
        } else {
            simpleOxygen.identifier = getIdentifier(isStepData = false)
            simpleOxygen.measureStartDt = mMeasureSDF.format(System.currentTimeMillis())
            simpleList?.add(simpleOxygen)
        }

        if (simpleList?.isEmpty() == true) {
            simpleList = null
        }

        return simpleList
    }

    /**
     * Like makeStepCountFromWatch, but it carries only the step count and returns the record
     * itself, never null.
     */
    fun makeStepCountFromPedometer(stepModel: StepModel): SimplePHR {
        val simpleStepData = SimplePHR()
        simpleStepData.method = "healthDevice"
        simpleStepData.modelName = "pedometer"

        simpleStepData.measureEndDt = null
        simpleStepData.customData = null
        simpleStepData.extDataList = null
        simpleStepData.legacyInfo = null
        simpleStepData.measureKey = "step"

        val count = stepModel.stepCnt
        val measureArray = arrayListOf<MeasureData>()
        if (count != null) {
            val measure1 = MeasureData()
            measure1.name = "s_stepCount"
            measure1.value = count.toString()
            measure1.unit = "/D"
            measureArray.add(measure1)
        }

        simpleStepData.measureList = measureArray

        if (stepModel.startDate != null) {
            val stepData: String? = mStepDataSDF.format(stepModel.startDate)
            simpleStepData.identifier = stepData
            simpleStepData.measureStartDt = mMeasureSDF.format(stepModel.startDate)
        } else {
            simpleStepData.identifier = getIdentifier(true)
            simpleStepData.measureStartDt = mMeasureSDF.format(System.currentTimeMillis())
        }

        return simpleStepData
    }

    /**
     * Builds one sleep record from a stage list. Each stage's start and end text is parsed to
     * milliseconds and rewritten in place in the record's offset format, so the caller's stage
     * objects change even when the record is later dropped. The earliest start and latest end form
     * the record's span: stages 23:10 to 23:40 and 23:40 to 06:55 give a span of 23:10 to 06:55.
     */
    fun makeSleepFromWatch(sleepModel: SleepModel): ArrayList<SimplePHR>? {
        val simpleList = arrayListOf<SimplePHR>()

        val simpleSleep = SimplePHR()
        simpleSleep.method = "healthDevice"
        simpleSleep.modelName = PreferUtil.instance().getSyncDeviceName()
        simpleSleep.customData = null
        simpleSleep.extDataList = null
        simpleSleep.legacyInfo = null
        simpleSleep.measureKey = "sleep"

        val sleepStageValue = SleepStageValue()
        // Markers meaning no end or no start seen yet; they are checked again before the record is
        // built.
        var maxEnd = Long.MIN_VALUE
        var minStart = Long.MAX_VALUE

        val stageList = sleepModel.stageList
        stageList?.let {
            for (stage in it) {
                val startTime = if (stage.start != null) {
                    Timber.d("stage.start : ${stage.start}")
                    val time = stage.start as String
                    DateUtil.getMilliTime(time)
                } else null
                val endTime = if (stage.end != null) {
                    Timber.d("stage.end : ${stage.end}")
                    val time = stage.end as String
                    DateUtil.getMilliTime(time)
                } else null

                startTime?.let {
                    if (minStart > it) { minStart = it }
                    stage.start = getSimpleMeasureDate(it)
                }
                endTime?.let {
                    if (maxEnd < it) { maxEnd = it }
                    stage.end = getSimpleMeasureDate(it)
                }
            }

            // The list now holds the reformatted times that the JSON will carry.
            sleepStageValue.sleepStages = stageList

            val extData = ExtData()
            extData.value = Gson().toJson(sleepStageValue)

            val extDataList = arrayListOf<ExtData>()
            extDataList.add(extData)
            simpleSleep.extDataList = extDataList
        }

        val pref = PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)
        // When no stage had an end, the earliest start is compared instead. With no
        // LastSyncModel stored, the record is kept.
        val isAfterDate = if (pref == null) true else if (maxEnd != Long.MIN_VALUE) {
            DateUtil.isAfterDate(
                Date(maxEnd),
                Date(pref!!.sleepLastSyncDate)
            )
        } else {
            DateUtil.isAfterDate(
                Date(minStart),
                Date(pref!!.sleepLastSyncDate)
            )
        }
        GLog.d("makeSleep isAfterDate : $isAfterDate")

        // The record needs both a start and an end. A model with no stages, or with stages lacking
        // either, yields null.
        if (isAfterDate && minStart != Long.MAX_VALUE && maxEnd != Long.MIN_VALUE) {
            simpleSleep.identifier = DateUtil.getPHRIdentifier(Date(maxEnd))
            simpleSleep.measureStartDt = getSimpleMeasureDate(minStart)
            simpleSleep.measureEndDt = getSimpleMeasureDate(maxEnd)

            GLog.d("measureStartDt : ${simpleSleep.measureStartDt}")
            GLog.d("measureEndDt : ${simpleSleep.measureEndDt}")

            // Only total, deep, light and awake are sent, and each entry is skipped when its value
            // is null.
            val total = sleepModel.totalTime
            val deep = sleepModel.deepTime
            val light = sleepModel.lightTime
            val awake = sleepModel.awakeTime

            val measureList = arrayListOf<MeasureData>()

            if (total != null) {
                val totalSleep = MeasureData()
                totalSleep.name = "s_totalSleep"
                totalSleep.value = total
                totalSleep.unit = "min"
                measureList.add(totalSleep)
            }

            if (deep != null) {
                val deepSleep = MeasureData()
                deepSleep.name = "s_deepSleep"
                deepSleep.value = deep
                deepSleep.unit = "min"
                measureList.add(deepSleep)
            }

            if (light != null) {
                val lightSleep = MeasureData()
                lightSleep.name = "s_lightSleep"
                lightSleep.value = light
                lightSleep.unit = "min"
                measureList.add(lightSleep)
            }

            if (awake != null) {
                val awakeSleep = MeasureData()
                awakeSleep.name = "s_awake"
                awakeSleep.value = awake
                awakeSleep.unit = "min"
                measureList.add(awakeSleep)
            }

            simpleSleep.measureList = measureList

            simpleList.add(simpleSleep)
        }

        GLog.d("Sleep simpleList : ${GLog.toJson(simpleList)}")
        return if (simpleList.isNullOrEmpty()) null else simpleList
    }

    /**
     * Builds one stress record in the same way as makeOxygenFromWatch, except that the series
     * period is always 60000. The comparison with stressLastSyncDate is only logged, so the record
     * is kept either way.
     */
    fun makeStressFromWatch(stressModel: StressModel): ArrayList<SimplePHR>? {
        val simpleList = arrayListOf<SimplePHR>()

        val simpleStress = SimplePHR()
        simpleStress.method = "healthDevice"
        simpleStress.modelName = PreferUtil.instance().getSyncDeviceName()
        simpleStress.measureEndDt = null
        simpleStress.customData = null
        simpleStress.extDataList = null
        simpleStress.legacyInfo = null
        simpleStress.measureKey = "stress"

        val stressMax = getCalculatedValue(stressModel, CalculatedType.MAX)
        val stressMin = getCalculatedValue(stressModel, CalculatedType.MIN)
        val stressMean = getCalculatedValue(stressModel, CalculatedType.MEAN)
        val stressCsv = getMeasureValues(stressModel)

        val measureList = mutableListOf<MeasureData>()
        if (stressCsv.isNotEmpty() && stressCsv.length > 0) {
            val s_stressValue = MeasureData()
            s_stressValue.name = "s_stressValue"
            s_stressValue.value = stressCsv.toString()
            s_stressValue.period = 60000L
            measureList.add(s_stressValue)
        }

        if (stressMax != null) {
            val s_maximumStressValue = MeasureData()
            s_maximumStressValue.name = "s_maximumStressValue"
            s_maximumStressValue.value = stressMax.toString()
            s_maximumStressValue.unit = "{#}"
            measureList.add(s_maximumStressValue)
        }

        if (stressMin != null) {
            val s_minimumStressValue = MeasureData()
            s_minimumStressValue.name = "s_minimumStressValue"
            s_minimumStressValue.value = stressMin.toString()
            s_minimumStressValue.unit = "{#}"
            measureList.add(s_minimumStressValue)
        }

        if (stressMean != null) {
            val s_meanStressValue = MeasureData()
            s_meanStressValue.name = "s_meanStressValue"
            s_meanStressValue.value = stressMean.toString()
            s_meanStressValue.unit = "{#}"
            measureList.add(s_meanStressValue)
        }

        simpleStress.measureList = measureList

        val startDate = stressModel.startDate
        val pref = PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)

        if (startDate != null && pref != null) {
            GLog.d("makeStress isAfterDate : ${DateUtil.isAfterDate(startDate, Date(pref.stressLastSyncDate))}")
            simpleStress.identifier = DateUtil.getPHRIdentifier(startDate)
            simpleStress.measureStartDt = mMeasureSDF.format(startDate)
            simpleList.add(simpleStress)
        } else {
            simpleStress.identifier = getIdentifier(isStepData = false)
            simpleStress.measureStartDt = mMeasureSDF.format(System.currentTimeMillis())
            simpleList.add(simpleStress)
        }

        return if (simpleList.isNullOrEmpty()) null else simpleList
    }

    /**
     * Returns the MAX, MIN or MEAN of the model's values after dropping every value not above
     * zero; the branch is chosen by the model's runtime type. For [72, 75, 0, 80], the values 72,
     * 75 and 80 remain, giving MAX 80, MIN 72 and MEAN 75 (75.67 truncated). When no value
     * remains, MAX and MIN end as null, while MEAN is 0 because average() of an empty list is NaN
     * and NaN.toInt() is 0. Other types and exceptions give null.
     */
    private fun <T> getCalculatedValue(model: T, calculatedType: CalculatedType): Int? {
        var value: Int? = null

        try {
            when (model) {
                is HeartRateModel -> {
                    val hrList = mutableListOf<Int>()
                    model.heartRateList?.map {
                        val hr = it
                        if (hr > 0) {
                            hrList.add(hr)
                        }
                    }

                    when (calculatedType) {
                        CalculatedType.MAX -> {
                            value = hrList.max()
                        }

                        CalculatedType.MIN -> {
                            value = hrList.min()
                        }

                        CalculatedType.MEAN -> {
                            value = hrList.average().toInt()
                        }
                    }
                }

                is OxygenModel -> {
                    val oxyList = mutableListOf<Int>()
                    model.oxygenList?.map {
                        val oxy = it
                        if (oxy > 0) {
                            oxyList.add(oxy)
                        }
                    }

                    when (calculatedType) {
                        CalculatedType.MAX -> {
                            value = oxyList.max()
                        }

                        CalculatedType.MIN -> {
                            value = oxyList.min()
                        }

                        CalculatedType.MEAN -> {
                            value = oxyList.average().toInt()
                        }
                    }
                }

                is ExerciseModel -> {
                    val exHrList = mutableListOf<Int>()
                    model.heartRateList?.map {
                        // Compares the Int value against a Float zero, which has the same effect
                        // as the > 0 checks above.
                        if (it > 0f) {
                            exHrList.add(it)
                        }
                    }

                    when (calculatedType) {
                        CalculatedType.MAX -> {
                            value = exHrList.max()
                        }

                        CalculatedType.MIN -> {
                            value = exHrList.min()
                        }

                        CalculatedType.MEAN -> {
                            value = exHrList.average().toInt()
                        }
                    }
                }

                is StressModel -> {
                    val exStressList = mutableListOf<Int>()
                    model.stressList?.map {
                        if (it > 0f) {
                            exStressList.add(it)
                        }
                    }

                    when (calculatedType) {
                        CalculatedType.MAX -> {
                            value = exStressList.max()
                        }
                        CalculatedType.MIN -> {
                            value = exStressList.min()
                        }
                        CalculatedType.MEAN -> {
                            value = exStressList.average().toInt()
                        }
                    }
                }
                else -> {
                    GLog.e("getCalculatedValue else")
                    value = null
                }
            }
        } catch (e: Exception) {
            GLog.e("getHeartRateValue exception : ${e.message}")
            value = null
        }

        GLog.d("getCalculatedValue model : $model / calculatedType : $calculatedType / value : $value")

        return value
    }


    /**
     * Joins the model's values with single spaces, zeros included, so [70, 0, 72] gives "70 0 72".
     * A null list or an unlisted type gives an empty builder, which callers treat as no series.
     */
    private fun <T> getMeasureValues(model: T): StringBuilder {
        val csvString = StringBuilder()

        try {
            when (model) {
                is HeartRateModel -> {
                    model.heartRateList?.let {
                        for (i in it.indices) {
                            if (i > 0) {
                                csvString.append(" ")
                            }
                            csvString.append(it[i].toString())
                        }
                    }
                }
                is OxygenModel -> {
                    model.oxygenList?.let {
                        for (i in it.indices) {
                            if (i > 0) {
                                csvString.append(" ")
                            }
                            csvString.append(it[i].toString())
                        }
                    }
                }
                is ExerciseModel -> {
                    GLog.d("model.heartRateList : ${model.heartRateList?.size.toString()}")
                    model.heartRateList?.let {
                        for (i in it.indices) {
                            if (i > 0) {
                                csvString.append(" ")
                            }
                            csvString.append(it[i].toString())
                            // The break comes after the append, so at most 202 values (indices 0
                            // to 201) are written.
                            if(i > 200) {
                                break
                            }
                        }
                    }
                }

                is StressModel -> {
                    model.stressList?.let {
                        for (i in it.indices) {
                            if (i > 0) {
                                csvString.append(" ")
                            }
                            csvString.append(it[i].toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            GLog.e("getMeasureValues() : ${e.message}")
        }

        return csvString
    }


    /**
     * Identifier built from the current time for records with no usable start date: the day only
     * for steps, the day plus time otherwise.
     */
    private fun getIdentifier(isStepData: Boolean): String? {
        return if (isStepData) {
            mStepDataSDF.format(System.currentTimeMillis())
        } else {
            mOtherDataSDF.format(System.currentTimeMillis())
        }
    }

    /**
     * Null input gives null; a formatting failure is logged and also gives null.
     */
    private fun getSimpleMeasureDate(dateMilliTime: Long?): String? {
        var measureDate: String? = null

        try {
            dateMilliTime?.let {
                measureDate = mMeasureSDF.format(it)
            }
        } catch (e: Exception) {
            GLog.e("getSimpleMeasureDate exception : ${e.message}")
        }

        return measureDate
    }
}
