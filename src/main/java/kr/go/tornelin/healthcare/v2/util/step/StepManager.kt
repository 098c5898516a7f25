/*
 * Keeps today's step count in preferences, moves it into the local database when the date changes,
 * and uploads unsent past days to the server. checkAndInitTodayStep compares today with the saved
 * init date. On a new date it writes TODAY_STEP into the database row for the previous init date,
 * resets the counter and broadcasts UPDATE_MAIN. uploadPastStepFromRemote runs that rollover
 * first, then sends the qualifying rows in one request and marks the sent dates with TYPE_STATUS.
 */
package kr.go.tornelin.healthcare.v2.util.step

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.helper.ConfigurationVo
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.v2.data.repository.StepRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.step.DailyStepsInput
import kr.go.tornelin.healthcare.v2.domain.repository.step.StepRepository
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepMetricsCalculator

import timber.log.Timber

object StepManager {
    private fun getContext(): SHCPApplication {
        return SHCPApplication.getMyApplicationContext()
    }

    private fun getSqLiteDBHelperDao(): SQLiteDBHelperDao {
        return SQLiteDBHelperDao(getContext())
    }

    /**
     * An empty saved date counts as not initialised, so the very first run also takes the rollover
     * path.
     */
    private fun checkToday(todayDate: String): Boolean {
        val stepTodayDay = AppPreference.getString("STEP_TODAY_INIT_DATE", "")

        return if (stepTodayDay == "") {
            false
        } else {
            stepTodayDay == todayDate
        }
    }

    /**
     * Does its work once per date. The first call on a new date moves TODAY_STEP into the database
     * row of the last init date (yesterday if none was saved) and resets it to 0.
     */
    fun checkAndInitTodayStep(changeDateEvent: Boolean = false) {
        val today = Vaild.nowTime
        Timber.d("checkAndInitTodayStep : $today")

        val checkToday = checkToday(today)

        if (checkToday) {
            return
        }

        //오늘의 걸음 정보 초기화
        val yesterdayStep = AppPreference.getInt("TODAY_STEP", 0)
        updateYesterdayStepFromLocal(yesterdayStep)

        AppPreference.edit().putInt("TODAY_STEP", 0).putString("STEP_TODAY_INIT_DATE", today).apply()

        // The flag reaches receivers as the change_date_event extra.
        updateMainActivity(changeDateEvent)

        val todayStep = AppPreference.getInt("TODAY_STEP", 0)
        val todayInitDate = AppPreference.getString("STEP_TODAY_INIT_DATE", "")

        Timber.v("done checkAndInitTodayStep : $todayInitDate, $todayStep")
    }

    /**
     * 어제를 포함하여 이전에 업로드 되지 않은 걸음 수 서버에 업로드
     */
    suspend fun uploadPastStepFromRemote() {
        Timber.d("uploadPastStepFromRemote : 어제를 포함하여 이전에 업로드 되지 않은 걸음 수 서버에 업로드")

        checkAndInitTodayStep() //오늘의 걸음 정보가 초기화되었는지 확인

        val logs = getSqLiteDBHelperDao().getUpdateConfigurations()
        logs.forEach { configurationVo ->
            Timber.v(" • $configurationVo")
        }

        // 서버에 업데이트 되지 않은 데이터 모두 전송
        val steps = ArrayList<DailyStepsInput.DailyStep>()

        logs.forEach {
            val date = it.date

            // Skips rows with no date, today's row (still counting), dates after today, and dates
            // that DateUtil.isInWeek does not place in today's week.
            val dailyStepsInputItem: DailyStepsInput.DailyStep? =
                if (date == null ||
                    date == Vaild.nowTime ||
                    Vaild.isAfterToday(date) ||
                    !DateUtil.isInWeek(Vaild.nowTime, date)
                ) {
                    null
                } else {
                    val step = it.step
                    // Calories and walking minutes are derived from the step count alone.
                    DailyStepsInput.DailyStep(
                        date = date,
                        step = step,
                        kcal = StepMetricsCalculator.calculateCalories(step),
                        minutes = StepMetricsCalculator.calculateWalkingTime(step),
                    )
                }

            dailyStepsInputItem?.let { steps.add(it) }
        }

        // No request is sent when no row qualifies.
        if (steps.isEmpty()) {
            return
        }

        // All days go in one request, so a single failure leaves every row unmarked for a later
        // call.
        val stepRepository: StepRepository = StepRepositoryImpl()
        val result =
            stepRepository.saveStepCount(
                DailyStepsInput(
                    steps
                )
            )


        result
            .onSuccess {
                // Writes 1 under TYPE_STATUS for each date that was sent.
                steps.forEach { step ->
                    getSqLiteDBHelperDao().updateConfiguration(1, step.date, TYPE_STATUS, "null")
                }
            }.onFailure {
                Timber.e("error saveStepCount: $it")
            }
    }

    private fun updateYesterdayStepFromLocal(yesterdayDayStep: Int) {
        val initDate = AppPreference.getString("STEP_TODAY_INIT_DATE", "")
        // Uses the date the counter was last reset, so steps from a day several days back are
        // stored on that day; with no saved date it falls back to yesterday.
        val yesterday = if (initDate.isNullOrEmpty()) Vaild.getYesterdayTime() else initDate
        val sqLiteDBhelper = getSqLiteDBHelperDao()
        val findYesterdayItem = sqLiteDBhelper.getConfigurations(yesterday)
        // Creates an empty row for that date first, so the update below has a row to change.
        if (findYesterdayItem.isEmpty()) {
            val yesterdayConfiguration = ConfigurationVo(0, "", 0, "", 0, yesterday, "", 0)
            sqLiteDBhelper.addConfiguration(yesterdayConfiguration)
        }

        //yesterdaySetDatabase
        sqLiteDBhelper.updateConfiguration(yesterdayDayStep, yesterday, TYPE_STEP, "null")
    }

    /**
     * A local broadcast, delivered only to receivers registered inside this app.
     */
    fun updateMainActivity(changeDate: Boolean) {
        val intent = Intent("UPDATE_MAIN")
        intent.putExtra("change_date_event", changeDate)
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent)
    }

    /**
     * Type codes passed to updateConfiguration to choose which value of the row is written.
     */
    private const val TYPE_STEP = 1
    private const val TYPE_STATUS = 4
}
