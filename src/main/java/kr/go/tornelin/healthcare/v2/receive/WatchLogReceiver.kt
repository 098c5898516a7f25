/*
 * Runs a self-rescheduling hourly job that pulls health data from the user's first registered
 * watch, stores it per record type through the injected DAOs, and uploads each day's rows to the
 * server once per day. The alarm broadcast reaches onReceive, which books the next alarm one hour
 * ahead and then calls processWatchLog on an IO coroutine. processWatchLog starts a BLE sync with
 * a WatchLogRecordDispatcher that holds this receiver, and it restarts a companion-level sender
 * job. The doWatchLog methods turn each SimplePHR into rows. sendWatchLogAndDeleteOldData uploads
 * the stored categories one at a time and then prunes rows older than a year.
 */
package kr.go.tornelin.healthcare.v2.receive

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyridex.redwood.sdk.ble.BleManager
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.SyncData
import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR
import kr.go.tornelin.healthcare.ble.simplePhr.SleepStageValue
import kr.go.tornelin.healthcare.ble.util.PreferUtil
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStage
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStep
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStress
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao
import kr.go.tornelin.healthcare.v2.presentation.watch.data.HeartRateRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.OxygenRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.SleepRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.StressRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.TrainingRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.repository.WatchLogRepository
import timber.log.Timber

@AndroidEntryPoint(BroadcastReceiver::class)
class WatchLogReceiver : Hilt_WatchLogReceiver() {

    @Inject
    lateinit var watchHrDao: WatchHRDao

    @Inject
    lateinit var watchOxygenDao: WatchOxygenDao

    @Inject
    lateinit var watchStepDao: WatchStepDao

    @Inject
    lateinit var watchStressDao: WatchStressDao

    @Inject
    lateinit var watchTrainingDao: WatchTrainingDao

    @Inject
    lateinit var watchSleepDao: WatchSleepDao

    @Inject
    lateinit var watchSleepStageDao: WatchSleepStageDao

    /**
     * Built with the application context rather than the receiver's context, so it does not depend
     * on the Context passed to any single broadcast.
     */
    private val bluetoothDeviceManager: BluetoothDeviceManager =
        BluetoothDeviceManager(SHCPApplication.getMyApplicationContext())
    private val watchLogRepository = WatchLogRepository()

    /**
     * Re-entry guard for sendWatchLogAndDeleteOldData. It is an instance field, not a companion
     * field, so it only blocks overlapping calls on the same receiver object.
     */
    private var sendWatchLog = false

    /**
     * Falls back to an empty string when no user id is set, so the device lookup and the SyncData
     * still get a non-null id.
     */
    private val userId: String
        get() {
            return UserData.mId ?: ""
        }

    override fun onReceive(context: Context, intent: Intent?) {
        // Must run first, because the injected DAOs used by the doWatchLog methods are assigned
        // inside this call.
        super.onReceive(context, intent)

        Timber.v("WatchLogReceiver – onReceive : " + intent?.action)

        if (intent != null) {
            when (intent.action) {
                WATCH_LOG_ACTION -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The next alarm is booked one hour ahead before any processing, so the
                        // hourly chain continues even if the sync throws or finds no device.
                        setWatchLogAlarm(true)

                        processWatchLog()
                    }
                }
                else -> Timber.e("invalid action : " + intent.action)
            }
        }
    }

    private suspend fun processWatchLog() {
        Timber.v("processWatchLog")

        try {
            // Only the first device in the returned list is synced. With an empty list the method
            // logs a warning and returns, so no sender job is started.
            val deviceStatusList: List<BluetoothDevice> =
                bluetoothDeviceManager.getDeviceStatus(userId)
            val bluetoothDevice = deviceStatusList.firstOrNull()
            if (bluetoothDevice == null) {
                Timber.w("watch device is not found!!!")
                return
            }

            val syncData = SyncData(
                bluetoothDevice.mac,
                "all",
                bluetoothDevice.appType,
                userId
            )
            // The dispatcher receives this receiver and the device it was built for. The watch's
            // name and MAC therefore travel with every record it hands back.
            bluetoothDeviceManager.syncHealthData(syncData, WatchLogRecordDispatcher(this, bluetoothDevice))

            Timber.v("jobServerSender cancel before: " + _jobServerSender?.isCancelled + ", " + _jobServerSender);
            // The job lives in the companion, so it can outlive this receiver instance. Cancelling
            // it first means a new hourly run replaces any pending sender instead of stacking a
            // second one.
            _jobServerSender?.cancel()
            Timber.v("jobServerSender cancel after : " + _jobServerSender?.isCancelled + ", " + _jobServerSender);
            _jobServerSender = CoroutineScope(Dispatchers.IO).launch {
                watchLogSendAfterDelay(this@WatchLogReceiver, bluetoothDevice)
            }
            Timber.v("jobServerSender run : " + _jobServerSender?.isCancelled + ", " + _jobServerSender);
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal suspend fun doWatchLogStep(bluetoothDevice: BluetoothDevice?, simplePhr: SimplePHR) {
        // Returns quietly when the device is null or WatchStep.create yields nothing. Step rows
        // are device-bound, so nothing is stored without a device.
        val watchStep = WatchStep.create(bluetoothDevice ?: return, simplePhr) ?: return

        try {
            // The existing row for the same day is removed before the insert, which keeps one step
            // row per day. A later sync of the same day replaces the count instead of adding to
            // it.
            watchStepDao.delete(watchStep.day)

            val insertCount = watchStepDao.insert(watchStep)
            Timber.d(" • insert step: $insertCount, $watchStep")

            sendStepToService(watchStep)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun sendStepToService(watchStep: WatchStep) {
        val today = DateUtil.getToday()
        // The stored TODAY_STEP value only goes up, and only for today's record. For example,
        // stored 5000 with an incoming 4800 leaves it unchanged, while an incoming 5200 stores
        // 5200 and broadcasts UPDATE_NOTIFICATION.
        if (today == watchStep.day &&
            watchStep.step > AppPreference.getInt("TODAY_STEP")
        ) {
            Timber.v(" • update step : ${watchStep.step}")

            AppPreference.edit().putInt("TODAY_STEP", watchStep.step).apply()

            val intent = Intent("UPDATE_NOTIFICATION")
            // Sent through LocalBroadcastManager, so only receivers registered inside this app
            // process see the update.
            LocalBroadcastManager.getInstance(SHCPApplication.instance).sendBroadcast(intent)
        }
    }

    internal suspend fun doWatchLogHeartRate(bluetoothDevice: BluetoothDevice?, simplePhr: SimplePHR) {
        // Each value is looked up by name in measureList. A missing entry, or a null measureList,
        // gives null, which becomes -1.0 below.
        val meanHeartRate =
            simplePhr.measureList?.firstOrNull { it.name == "hr_meanHeartRate" }?.value
        val maximumHeartRate =
            simplePhr.measureList?.firstOrNull { it.name == "hr_maximumHeartRate" }?.value
        val minimumHeartRate =
            simplePhr.measureList?.firstOrNull { it.name == "hr_minimumHeartRate" }?.value
        val heartRateRhythm =
            simplePhr.measureList?.firstOrNull { it.name == "hr_heartRateRhythm" }?.value
        val identifier = simplePhr.identifier?.substring(0, 10)

        // The rhythm string is replaced by an empty string for device names containing the two
        // listed MP model fragments, or when no rhythm was measured. Otherwise the raw rhythm
        // string is kept on the row.
        val watchHeartRate = WatchHR.create(
            simplePhr.measureStartDt,
            identifier,
            bluetoothDevice?.deviceName ?: "",
            bluetoothDevice?.mac ?: "",
            meanHeartRate?.toDouble() ?: -1.0,
            maximumHeartRate?.toDouble() ?: -1.0,
            minimumHeartRate?.toDouble() ?: -1.0,
            if (bluetoothDevice?.deviceName?.contains("MP-203") == true ||
                bluetoothDevice?.deviceName?.contains("MP-301") == true || heartRateRhythm == null) {
                ""
            } else {
                heartRateRhythm
            }
        ) ?: return

        try {
            // For the listed device-name fragments with a non-empty rhythm, the summary row is
            // expanded through WatchHR.create into a list of rows, and that list is inserted. All
            // other devices store the single summary row.
            if ((bluetoothDevice?.deviceName?.contains("JOINFIT") == true ||
                bluetoothDevice?.deviceName?.contains("P_WATCH") == true ||
                bluetoothDevice?.deviceName?.contains("SE_HL7") == true ||
                bluetoothDevice?.deviceName?.contains("SE_HL5") == true ||
                bluetoothDevice?.deviceName?.contains("PWB-600S") == true ||
                bluetoothDevice?.deviceName?.contains("InBodyBand2") == true) &&
                heartRateRhythm != null && heartRateRhythm.isNotEmpty()) {
                val watchHrList = WatchHR.create(watchHeartRate)
                Timber.v(" watch hr by raw : ${watchHrList.size}")

                val result = watchHrDao.insert(watchHrList)
                Timber.d(" • insert heart rate array : $result")
            } else {
                val insertCount = watchHrDao.insert(watchHeartRate)
                Timber.d(" • insert heart rate : $insertCount, $watchHeartRate")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal suspend fun doWatchLogStress(
        bluetoothDevice: BluetoothDevice?,
        simplePhr: SimplePHR
    ) {
        // inserts
        try {
            // s_stressValue is a space-separated series with one sample per minute, starting at
            // measureStartDt.
            val stressValue =
                simplePhr.measureList?.firstOrNull { it.name == "s_stressValue" }?.value

            // A null measureStartDt or an unparsable time throws here. The surrounding catch logs
            // it, and no stress rows are written for this record.
            val measureStart = kr.go.tornelin.healthcare.ble.util.DateUtil.getMilliTime(simplePhr.measureStartDt!!)!!

            // When stressValue is null, the chain yields null and the trailing ?.let skips the
            // insert. When every sample is zero or non-numeric, an empty list is still passed to
            // insert.
            stressValue?.split(" ").let {
                it?.mapIndexed { index, stress ->
                    val value = stress.toDoubleOrNull()
                    // Zero and non-numeric samples are skipped, but their index still advances the
                    // minute offset. For example, "30 0 42" starting at 10:00 gives rows at 10:00
                    // and 10:02.
                    if (value != null && value != 0.0) {
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = measureStart

                        // A lenient Calendar rolls minutes past 59 into the next hour. A start of
                        // 10:58 with index 3 gives 11:01.
                        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + index)

                        val startTime = DateUtil.getDate(cal.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss")
                        val day = DateUtil.getDate(cal.timeInMillis, "yyyy-MM-dd")

                        // One sample fills the mean, maximum and minimum fields alike, and the
                        // raw-series field is left empty.
                        WatchStress.create(
                            startTime,
                            day,
                            bluetoothDevice?.deviceName ?: "",
                            bluetoothDevice?.mac ?: "",
                            value,
                            value,
                            value,
                            ""
                        )
                    } else {
                        null
                    }
                }?.mapNotNull { it }
            }?.let {
                val insertCount = watchStressDao.insert(it)
                Timber.d(" • insert stress : $insertCount")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal suspend fun doWatchLogOxygen(bluetoothDevice: BluetoothDevice?, simplePhr: SimplePHR) {
        var meanOxygenSaturationValue =
            simplePhr.measureList?.firstOrNull { it.name == "os_meanOxygenSaturationValue" }?.value
        var minimumOxygenSaturationValue =
            simplePhr.measureList?.firstOrNull { it.name == "os_minimumOxygenSaturationValue" }?.value
        var maximumOxygenSaturationValue =
            simplePhr.measureList?.firstOrNull { it.name == "os_maximumOxygenSaturationValue" }?.value
        var oxygenSaturationValue =
            simplePhr.measureList?.firstOrNull { it.name == "os_oxygenSaturationValue" }?.value

        // Three device cases are handled. MP-fragment names drop the raw series. The JOINFIT,
        // P_WATCH and SE_HL7 fragments take the last token of the series as mean, minimum and
        // maximum, then clear the series. Any other device only replaces a missing series with an
        // empty string.
        if (bluetoothDevice?.deviceName?.contains("MP-203") == true ||
            bluetoothDevice?.deviceName?.contains("MP-301") == true) {
            oxygenSaturationValue = ""
        } else if (bluetoothDevice?.deviceName?.contains("JOINFIT") == true ||
            bluetoothDevice?.deviceName?.contains("P_WATCH") == true ||
            bluetoothDevice?.deviceName?.contains("SE_HL7") == true) {
            // Example: a series "97 98 96" sets all three summary values to 96. A missing series
            // gives "0".
            meanOxygenSaturationValue = oxygenSaturationValue?.split(" ")?.last() ?: "0"
            maximumOxygenSaturationValue = meanOxygenSaturationValue
            minimumOxygenSaturationValue = meanOxygenSaturationValue
            oxygenSaturationValue = ""
        } else if (oxygenSaturationValue == null) {
            oxygenSaturationValue = ""
        }

        val identifier = simplePhr.identifier?.substring(0, 10)

        val watchOxygen = WatchOxygen.create(
            simplePhr.measureStartDt,
            identifier,
            bluetoothDevice?.deviceName ?: "",
            bluetoothDevice?.mac ?: "",
            meanOxygenSaturationValue?.toDouble() ?: 0.0,
            maximumOxygenSaturationValue?.toDouble() ?: 0.0,
            minimumOxygenSaturationValue?.toDouble() ?: 0.0,
            oxygenSaturationValue
        ) ?: return

        try {
            val insertCount = watchOxygenDao.insert(watchOxygen)
            Timber.d(" • insert sp02 : $insertCount, $watchOxygen")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal suspend fun doWatchLogTraining(bluetoothDevice: BluetoothDevice?, simplePhr: SimplePHR) {
        val exerciseCode = simplePhr.legacyInfo?.code
        val exerciseDisplay = simplePhr.legacyInfo?.display
        val meanHeartRate =
            simplePhr.measureList?.firstOrNull { it.name == "e_meanHeartRate" }?.value
        val minimumHeartRate =
            simplePhr.measureList?.firstOrNull { it.name == "e_minimumHeartRate" }?.value
        val maximumHeartRate =
            simplePhr.measureList?.firstOrNull { it.name == "e_maximumHeartRate" }?.value
        val heartRateWithExercise =
            simplePhr.measureList?.firstOrNull { it.name == "e_heartRateWithExercise" }?.value
        val distance = simplePhr.measureList?.firstOrNull { it.name == "e_distance" }?.value
        val burnCalories =
            simplePhr.measureList?.firstOrNull { it.name == "e_burnCalories" }?.value

        val identifier = simplePhr.identifier?.substring(0, 10)

        // Missing numeric measures become -1.0 and missing text fields become empty strings.
        // WatchTraining.create returning null ends the method without an insert.
        val watchTraining = WatchTraining.create(
            simplePhr.measureStartDt,
            simplePhr.measureEndDt,
            identifier,
            bluetoothDevice?.deviceName ?: "",
            bluetoothDevice?.mac ?: "",
            exerciseCode ?: "",
            exerciseDisplay ?: "",
            meanHeartRate?.toDouble() ?: -1.0,
            maximumHeartRate?.toDouble() ?: -1.0,
            minimumHeartRate?.toDouble() ?: -1.0,
            heartRateWithExercise ?: "",
            distance?.toDouble() ?: -1.0,
            burnCalories?.toDouble() ?: -1.0
        ) ?: return

        try {
            val insertCount = watchTrainingDao.insert(watchTraining)
            Timber.d(" • insert training : $insertCount, $watchTraining")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal suspend fun doWatchLogSleep(bluetoothDevice: BluetoothDevice?, simplePhr: SimplePHR) {
        // Sleep rows, like step rows, need a device. A null device or a null create result skips
        // both the sleep insert and the stage insert.
        val watchSleep = WatchSleep.create(bluetoothDevice ?: return, simplePhr) ?: return
        try {
            val insertCount = watchSleepDao.insert(watchSleep)
            Timber.d(" • insert sleep : $insertCount, $watchSleep")
        } catch (e: Exception) {
            Timber.e(e)
        }

        // This block runs in its own try, separate from the sleep insert. Stages are still stored
        // when the sleep insert fails, and a stage failure does not undo the sleep row.
        try {
            val jsonStr =
                simplePhr.extDataList?.firstOrNull()?.value ?: return
            val gson = Gson()
            val stageValue = gson.fromJson(jsonStr, SleepStageValue::class.java)

            val watchSleepStages =
                stageValue.sleepStages?.mapNotNull { WatchSleepStage.create(it) } ?: emptyList()
            val insertCount = watchSleepStageDao.insert(watchSleepStages)
            Timber.d(" • insert : $insertCount, $watchSleepStages")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private suspend fun deleteOldData() {
        // The cutoff is midnight of the same calendar date one year back. A run at 14:30 deletes
        // through every DAO using 00:00:00.000 on that date a year earlier.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        Timber.v("deleteOldData : " + DateUtil.getDate(calendar.timeInMillis, "yyyy-MM-dd HH:mm:ss"));

        // All seven record types are pruned with the same cutoff value, in a fixed order. An
        // exception here propagates to the caller, because this method has no catch.
        val hr = watchHrDao.delete(calendar.timeInMillis)
        Timber.i(" • remove heart rate : $hr")

        val oxygen = watchOxygenDao.delete(calendar.timeInMillis)
        Timber.i(" • remove oxygen : $oxygen")

        val step = watchStepDao.delete(calendar.timeInMillis)
        Timber.i(" • remove step : $step")

        val stress = watchStressDao.delete(calendar.timeInMillis)
        Timber.i(" • remove stress : $stress")

        val training = watchTrainingDao.delete(calendar.timeInMillis)
        Timber.i(" • remove training : $training")

        val sleep = watchSleepDao.delete(calendar.timeInMillis)
        Timber.i(" • remove sleep : $sleep")

        val sleepStage = watchSleepStageDao.delete(calendar.timeInMillis)
        Timber.i(" • remove sleep stage : $sleepStage")
    }

    internal suspend fun sendWatchLogAndDeleteOldData(deviceName: String?) {
        val today = DateUtil.getToday()
        Timber.v("sendWatchLogAndDeleteOldData : $deviceName, $today")

        // 오늘 이미 보냈으면 안보냄
        if (PreferUtil.instance().getWatchLogSendDay() == today) {
            Timber.w(" • send watch log function not working, today already send !!!")
            return
        }

        if (sendWatchLog) {
            Timber.w(" • send watch log function is working !!!")
            return
        }
        // Set before the first upload and cleared only after deleteOldData returns.
        sendWatchLog = true

        // Each category selects the rows its DAO returns for today and this device name, with a
        // null name treated as an empty string.
        val hr = watchHrDao.select(today, deviceName ?: "")
        Timber.i(" • select not send heart rate : ${hr.size}")

        val heartRateRequestList = HeartRateRequest.create(hr)
        Timber.v(" --> heartRateRequests : ${heartRateRequestList.size}")
        heartRateRequestList.forEach { Timber.v(" ----> $it") }

        if (heartRateRequestList.isNotEmpty()) {
            // A successful upload marks exactly the selected rows as sent. Otherwise the Result
            // holds an exception and the same rows are marked as failed, so each row ends in one
            // of the two states.
            val putWatchLogHr = watchLogRepository.putWatchLogHr(heartRateRequestList)
            if (putWatchLogHr.isSuccess) {
                val updateSuccess = WatchHR.updateSendSuccess(hr)
                watchHrDao.update(updateSuccess)
                Timber.d(" • heart rate send success : ${updateSuccess.size}")
            } else if (putWatchLogHr.exceptionOrNull() != null) {
                val updateFail = WatchHR.updateSendFail(hr)
                watchHrDao.update(updateFail)
                Timber.e(" • heart rate send fail : ${updateFail.size}")
            }
        }

        // A one-second pause separates consecutive category uploads.
        delay(1000)

        // sp02
        val oxygen = watchOxygenDao.select(today, deviceName ?: "")
        Timber.i(" • select not send sp02 : ${oxygen.size}")

        val oxygenRequestList = OxygenRequest.create(oxygen)
        Timber.v(" --> oxygenRequestList : ${oxygenRequestList.size}")
        oxygenRequestList.forEach { Timber.v(" ----> $it") }

        if (oxygenRequestList.isNotEmpty()) {
            val putWatchLogSp02 = watchLogRepository.putWatchLogSp02(oxygenRequestList)
            if (putWatchLogSp02.isSuccess) {
                val updateSuccess = WatchOxygen.updateSendSuccess(oxygen)
                watchOxygenDao.update(updateSuccess)
                Timber.d(" • sp02 send success : ${updateSuccess.size}")
            } else if (putWatchLogSp02.exceptionOrNull() != null) {
                val updateFail = WatchOxygen.updateSendFail(oxygen)
                watchOxygenDao.update(updateFail)
                Timber.e(" • sp02 send fail : ${updateFail.size}")
            }
        }

        delay(1000)

        // stress
        val stress = watchStressDao.select(today, deviceName ?: "")
        Timber.i(" • select not send stress : ${stress.size}")

        val stressRequestList = StressRequest.create(stress)
        Timber.v(" --> stressRequestList : ${stressRequestList.size}")
        stressRequestList.forEach { Timber.v(" ----> $it") }

        if (stressRequestList.isNotEmpty()) {
            val putWatchLogStress = watchLogRepository.putWatchLogStress(stressRequestList)
            if (putWatchLogStress.isSuccess) {
                val updateSuccess = WatchStress.updateSendSuccess(stress)
                watchStressDao.update(updateSuccess)
                Timber.d(" • stress send success : ${updateSuccess.size}")
            } else if (putWatchLogStress.exceptionOrNull() != null) {
                val updateFail = WatchStress.updateSendFail(stress)
                watchStressDao.update(updateFail)
                Timber.e(" • stress send fail : ${updateFail.size}")
            }
        }

        delay(1000)

        // training
        val training = watchTrainingDao.select(today, deviceName ?: "")
        Timber.i(" • select not send training : ${training.size}")

        // Training and sleep build one request per row, while heart rate, oxygen and stress
        // convert the whole row list in a single create call.
        val trainingRequestList = training.map { TrainingRequest.create(it) }
        Timber.v(" --> trainingRequestList : ${trainingRequestList.size}")
        trainingRequestList.forEach { Timber.v(" ----> $it") }

        if (trainingRequestList.isNotEmpty()) {
            val putWatchLogExercise =
                watchLogRepository.putWatchLogExercise(trainingRequestList)
            if (putWatchLogExercise.isSuccess) {
                val updateSuccess = WatchTraining.updateSendSuccess(training)
                watchTrainingDao.update(updateSuccess)
                Timber.d(" • training send success : ${updateSuccess.size}")
            } else if (putWatchLogExercise.exceptionOrNull() != null) {
                val updateFail = WatchTraining.updateSendFail(training)
                watchTrainingDao.update(updateFail)
                Timber.e(" • training send fail : ${updateFail.size}")
            }
        }

        delay(1000)

        // sleep
        val sleep = watchSleepDao.select(today, deviceName ?: "")
        Timber.i(" • select not send sleep : ${sleep.size}")

        val sleepRequestList = sleep.map { SleepRequest.create(it) }
        Timber.v(" --> sleepRequestList : ${sleepRequestList.size}")
        sleepRequestList.forEach { Timber.v(" ----> $it") }

        if (sleepRequestList.isNotEmpty()) {
            val putWatchLogSleep = watchLogRepository.putWatchLogSleep(sleepRequestList)
            if (putWatchLogSleep.isSuccess) {
                val updateSuccess = WatchSleep.updateSendSuccess(sleep)
                watchSleepDao.update(updateSuccess)
                Timber.d(" • sleep send success : ${updateSuccess.size}")
            } else if (putWatchLogSleep.exceptionOrNull() != null) {
                val updateFail = WatchSleep.updateSendFail(sleep)
                watchSleepDao.update(updateFail)
                Timber.e(" • sleep send fail : ${updateFail.size}")
            }
        }

        // Old rows are pruned only after every category has had its upload attempt, so rows from
        // the current pass are handled before the cleanup.
        deleteOldData()

        sendWatchLog = false

        // Recording today here makes the guard at the top of the method skip any further passes
        // until the date changes.
        PreferUtil.instance().setWatchLogSendDay(today);
    }

    companion object {

        const val WATCH_LOG_ACTION = "WATCH_LOG_ACTION"

        /**
         * Shared by every receiver instance, so a new processWatchLog call can cancel the job
         * started by an earlier broadcast.
         */
        private var _jobServerSender: Job? = null

        /**
         * Built once when the companion is first used, and it needs SHCPApplication.instance to be
         * set by then. The same request code, intent and action are used for setting and
         * cancelling, so cancel matches the alarm that set registered.
         */
        private val _pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                SHCPApplication.instance,
                0,
                Intent(
                    SHCPApplication.instance,
                    WatchLogReceiver::class.java
                ).apply { action = WATCH_LOG_ACTION },
                PendingIntent.FLAG_IMMUTABLE
            )

        /**
         * Called with true from onReceive to continue the hourly chain. The default false books
         * the alarm for the current time, so it fires as soon as the platform delivers it.
         */
        fun setWatchLogAlarm(addOneHour: Boolean = false) {
            Timber.v("setWatchLogAlarm : $addOneHour")

            // The BLE link is dropped before rescheduling, so the next run starts its sync without
            // an open connection.
            BleManager.getInstance().disconnectDevice()

            // At most one watch-log alarm is pending, because any earlier one is removed first.
            cancelWatchLogAlarm()

            try {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()

                if (addOneHour) {
                    calendar.add(Calendar.HOUR, 1)
                }

                // RTC_WAKEUP fires on wall-clock time and can wake the device. AlarmManager.set is
                // inexact on current Android, so delivery may come later than the requested
                // moment. If alarmManager is null, no alarm is booked.
                SHCPApplication.alarmManager?.set(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    _pendingIntent
                )

                Timber.v("next alarm : " + DateUtil.getDate(calendar.time, "yyyy-MM-dd HH:mm:ss.SSS"))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        private fun cancelWatchLogAlarm() {
            Timber.v("cancelWatchLogAlarm")
            try {
                // Exceptions are logged and swallowed, so setWatchLogAlarm always goes on to book
                // the new alarm.
                SHCPApplication.alarmManager?.cancel(_pendingIntent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

}
