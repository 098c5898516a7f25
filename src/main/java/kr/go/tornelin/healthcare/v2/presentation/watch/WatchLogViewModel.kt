/*
 * Turns a chosen week, month or year into a local-time start and end Calendar pair, then reads
 * watch records for that window from five DAOs: training, heart rate, SpO2, stress and sleep.
 * Weekly screens get a Monday start from getWeeklyStartCalendar, step it with the previous and
 * next helpers, which change the instance they are given, and derive the end and the label from
 * it. Monthly and annual readers build their own window. Every reader passes epoch milliseconds,
 * or a day string for daily reads, to a DAO and keeps only the rows whose name contains the given
 * text, or all rows when that text is empty. The remaining helpers turn stress scores and minute
 * counts into display text and colours.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch

import android.graphics.Color
import java.util.Calendar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchStress
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao
import timber.log.Timber

/**
 * Hilt supplies the five DAOs through the constructor. The class declares no other state of its
 * own, so each call depends only on its arguments and the current clock.
 */
@HiltViewModel
class WatchLogViewModel @Inject constructor(
    private val watchTrainingDao: WatchTrainingDao,
    private val watchHrDao: WatchHRDao,
    private val watchSp02Dao: WatchOxygenDao,
    private val watchStressDao: WatchStressDao,
    private val watchSleepDao: WatchSleepDao,
) : BaseViewModel() {
    /**
     * 주간 시작일자 갖고오기
     */
    fun getWeeklyStartCalendar(): Calendar {
        // Captures the current moment with Monday as the first weekday, so WEEK_OF_YEAR and
        // weekYear below are counted in Monday-first weeks.
        val currentTime = Calendar.getInstance().also {
            it.timeInMillis = System.currentTimeMillis()
            it.firstDayOfWeek = Calendar.MONDAY
        }
        // A fresh instance uses the same Monday-first setting. Only the week-based year, week
        // number and weekday are copied across from currentTime.
        return Calendar.getInstance().also {
            it.firstDayOfWeek = currentTime.firstDayOfWeek
            it.minimalDaysInFirstWeek = currentTime.minimalDaysInFirstWeek
            // weekYear is copied rather than YEAR. A late-December day can fall in week 1 of the
            // next year, and this pairs that next year with week 1. Monday then resolves to the
            // late-December date of the same week instead of to a date almost a year earlier.
            it.set(Calendar.YEAR, currentTime.weekYear)
            it.set(Calendar.WEEK_OF_YEAR, currentTime.get(Calendar.WEEK_OF_YEAR))
            it.set(Calendar.DAY_OF_WEEK, currentTime.firstDayOfWeek)
            // Zeroing the time fields puts the start at midnight on Monday in the default time
            // zone.
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }
    }

    /**
     * 주간 종료일자 갖고오기
     */
    fun getWeeklyEndCalendar(start: Calendar): Calendar {
        // The clone leaves the caller's start unchanged. Adding 6 to DAY_OF_YEAR relies on the
        // lenient Calendar to roll past the year end: in a non-leap year, day 363 + 6 = 369
        // becomes 4 January of the next year.
        return  start.clone().let { it as Calendar }.also {
            it.set(Calendar.DAY_OF_YEAR, start.get(Calendar.DAY_OF_YEAR) + 6)
            // For a Monday start, the end is Sunday 23:59:59. MILLISECOND is not set, so it
            // carries over from start; it is 0 when start comes from getWeeklyStartCalendar.
            it[Calendar.HOUR_OF_DAY] = 23
            it[Calendar.MINUTE] = 59
            it[Calendar.SECOND] = 59
        }
    }

    /**
     * 이전 주 시작일자 갖고오기
     */
    fun getWeeklyPreviousStartCalendar(start: Calendar): Calendar {
        // also returns the same object, so the caller's start moves back one week in place, and
        // any end derived from it must be rebuilt with getWeeklyEndCalendar. Lenient rollover
        // handles results below 1: day 3 - 7 = -4 lands on 27 December of the previous year.
        return start.also {
            it.set(Calendar.DAY_OF_YEAR, it.get(Calendar.DAY_OF_YEAR)  - 7)
        }
    }

    /**
     * 다음 주 시작일자 갖고오기
     */
    fun getWeeklyNextStartCalendar(start: Calendar): Calendar {
        // Makes the same in-place change as the previous-week helper, but seven days forward. A
        // result past the last day of the year rolls into January.
        return start.also {
            it.set(Calendar.DAY_OF_YEAR, it.get(Calendar.DAY_OF_YEAR)  + 7)
        }
    }

    /**
     * 주간 범위 화면에 표시하기 위한 형태로 반환
     */
    fun getWeeklyLabel(start: Calendar, end: Calendar): String {
        // Only month and day are shown, so a week that spans New Year shows no year on either side
        // of the " ~ ".
        val startLabel = DateUtil.getDate(start.timeInMillis, "MM.dd")
        val endLabel = DateUtil.getDate(end.timeInMillis, "MM.dd")

        return "$startLabel ~ $endLabel"
    }

    /**
     * 주간 나의 운동 기록 데이터 갖고오기
     */
    suspend fun getWeeklyTraining(name: String, start: Calendar, end: Calendar): List<WatchTraining> {
        // These formatted strings feed only the verbose log; the query itself uses the raw
        // millisecond values.
        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")
        Timber.v(" • get weekly training data : $startDate - $endDate")

        // The DAO receives the window as epoch milliseconds, and the DAO decides how the range is
        // bounded.
        val result = watchTrainingDao.select(start.timeInMillis, end.timeInMillis)

        // An empty name means no filtering. Otherwise each row is kept only if its name contains
        // the text, a case-sensitive substring test run in memory after the query.
        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 주간 즉정 HR 데이터 갖고오기
     */
    suspend fun getWeeklyHr(name: String, start: Calendar, end: Calendar): List<WatchHR> {
        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")
        Timber.v(" • get weekly hr data : $startDate - $endDate")

        // Uses the same window, logging and name filter as getWeeklyTraining, applied to
        // heart-rate rows.
        val result = watchHrDao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 주간 측정 SP02 데이터 갖고오기
     */
    suspend fun getWeeklySp02(name: String, start: Calendar, end: Calendar): List<WatchOxygen> {
        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")
        Timber.v(" • get weekly sp02 data : $startDate - $endDate")

        // Uses the same window and name filter as getWeeklyTraining, applied to SpO2 rows.
        val result = watchSp02Dao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 주간 측정 스트레스 데이터 갖고오기
     */
    suspend fun getWeeklyStress(name: String, start: Calendar, end: Calendar): List<WatchStress> {
        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")
        Timber.v(" • get weekly sp02 data : $startDate - $endDate")

        // Uses the same window and name filter as getWeeklyTraining, applied to stress rows.
        val result = watchStressDao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 주간 측정 수면 데이터 갖고오기
     */
    suspend fun getWeeklySleep(name: String, start: Calendar, end: Calendar): List<WatchSleep> {
        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")
        Timber.v(" • get weekly sleep data : $startDate - $endDate")

        // Uses the same window and name filter as getWeeklyTraining, applied to sleep rows.
        val result = watchSleepDao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 월간 시작/종료 일자 갖고오기
     */
    fun getMonthlyStart(year: Int, month: Int): Calendar {
        // month is the zero-based Calendar.MONTH value, where Calendar.JANUARY is 0. Lenient
        // handling rolls 12 into January of year + 1. Resetting the day and time makes the start
        // local midnight on the 1st.
        return Calendar.getInstance().also {
            it.set(Calendar.YEAR, year)
            it.set(Calendar.MONTH, month)
            it.set(Calendar.DAY_OF_MONTH, 1)
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }
    }

    fun getMonthlyEnd(start: Calendar): Calendar {
        return  start.clone().let { it as Calendar }.also {
            // Moving to the next month and then setting day 0 (start's day 1 minus 1) lands on the
            // last day of start's month. A 1 February 2024 start becomes 29 February 2024. A
            // December start rolls to January and back to 31 December. This depends on start being
            // on the 1st, as getMonthlyStart makes it.
            it.set(Calendar.MONTH, start.get(Calendar.MONTH) + 1)
            it.set(Calendar.DAY_OF_MONTH, start.get(Calendar.DAY_OF_MONTH) - 1)
            // As with the weekly end, milliseconds are carried over from start.
            it[Calendar.HOUR_OF_DAY] = 23
            it[Calendar.MINUTE] = 59
            it[Calendar.SECOND] = 59
        }
    }

    /**
     * 연간 시작/종료 일자 갖고오기
     */
    fun getAnnuallyStart(year: Int): Calendar {
        return Calendar.getInstance().also {
            // Resets to local midnight on 1 January of year, so the clock's current month and day
            // do not leak into the window.
            it.set(Calendar.YEAR, year)
            it.set(Calendar.MONTH, Calendar.JANUARY)
            it.set(Calendar.DAY_OF_MONTH, 1)
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }
    }

    fun getAnnuallyEnd(start: Calendar): Calendar {
        return  start.clone().let { it as Calendar }.also {
            // MONTH stays January from start, so year + 1 with day 0 resolves to 31 December of
            // start's year. For example, 1 January 2024 gives 31 December 2024 23:59:59. This also
            // requires start to be on the 1st.
            it.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1)
            it.set(Calendar.DAY_OF_MONTH, start.get(Calendar.DAY_OF_MONTH) - 1)
            it[Calendar.HOUR_OF_DAY] = 23
            it[Calendar.MINUTE] = 59
            it[Calendar.SECOND] = 59
        }
    }

    /**
     * 월간 나의 운동기록 데이터 갖고오기
     */
    suspend fun getMonthlyTraining(name: String, year: Int, month: Int): List<WatchTraining> {
        // The window comes from getMonthlyStart and getMonthlyEnd, so month follows their
        // zero-based numbering. The result is filtered by name like the weekly readers.
        val start = getMonthlyStart(year, month)
        val end = getMonthlyEnd(start)

        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")

        Timber.v(" • get monthly training : $startDate - $endDate")

        val result = watchTrainingDao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 월간 HR 데이터 갖고오기
     */
    suspend fun getMonthlyHr(name: String, year: Int, month: Int): List<WatchHR> {
        // Uses the same monthly window and name filter as getMonthlyTraining, for heart-rate rows.
        val start = getMonthlyStart(year, month)
        val end = getMonthlyEnd(start)

        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")

        Timber.v(" • get monthly hr : $startDate - $endDate")

        val result = watchHrDao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 월간 SP02 데이터 갖고오기
     */
    suspend fun getMonthlySp02(name: String, year: Int, month: Int): List<WatchOxygen> {
        // Uses the same monthly window and name filter as getMonthlyTraining, for SpO2 rows.
        val start = getMonthlyStart(year, month)
        val end = getMonthlyEnd(start)

        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")

        Timber.v(" • get monthly sp02 : $startDate - $endDate")

        val result = watchSp02Dao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 월간 스트레스 데이터 갖고오기
     */
    suspend fun getMonthlyStress(name: String, year: Int, month: Int): List<WatchStress> {
        // Uses the same monthly window and name filter as getMonthlyTraining, for stress rows.
        val start = getMonthlyStart(year, month)
        val end = getMonthlyEnd(start)

        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")

        Timber.v(" • get monthly stress : $startDate - $endDate")

        val result = watchStressDao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 월간 수면 데이터 갖고오기
     */
    suspend fun getMonthlySleep(name: String, year: Int, month: Int): List<WatchSleep> {
        // Uses the same monthly window and name filter as getMonthlyTraining, for sleep rows.
        val start = getMonthlyStart(year, month)
        val end = getMonthlyEnd(start)

        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")

        Timber.v(" • get monthly sleep : $startDate - $endDate")

        val result = watchSleepDao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 연간 수면 데이터 갖고오기
     */
    suspend fun getAnnuallySleep(name: String, year: Int): List<WatchSleep> {
        // The window runs from 1 January 00:00:00 to 31 December 23:59:59 of year and is filtered
        // by name like the other readers.
        val start = getAnnuallyStart(year)
        val end = getAnnuallyEnd(start)

        val startDate = DateUtil.getDate(start.timeInMillis, "yy-MM-dd HH:mm:ss")
        val endDate = DateUtil.getDate(end.timeInMillis, "yy-MM-dd HH:mm:ss")

        Timber.v(" • get annually sleep : $startDate - $endDate")

        val result = watchSleepDao.select(start.timeInMillis, end.timeInMillis)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 스트레스 값에 따른 안정/낮음/중간/높음 반환하기
     */
    fun getStressToText(value: Int): String {
        // Exactly 0 means no data. The ranges 1–29, 30–59 and 60–79 each get their own label.
        // Every value of 80 or more, and any value outside the earlier ranges, falls to the last
        // label. getStressToColor uses the same bands, so a boundary change here needs the same
        // change there.
        return if(value == 0) "데이터 없음"
        else if(0 < value && value < 30) "안정"
        else if(30 <= value && value < 60) "낮음"
        else if(60 <= value && value < 80) "중간"
        else "높음"
    }

    /**
     * 스트레스 값에 따른 컬러값 반환하기
     */
    fun getStressToColor(value: Int): Int {
        // Parallel to getStressToText: each colour pairs with the label of the same band, and each
        // string is parsed on every call.
        return if(value == 0) Color.parseColor("#bdbdbd")
        else if(0 < value && value < 30) Color.parseColor("#3AC4F1")
        else if(30 <= value && value < 60) Color.parseColor("#0685F8")
        else if(60 <= value && value < 80) Color.parseColor("#736AF5")
        else Color.parseColor("#FF4177")
    }

    /**
     * 일간 Hr 데이터 갖고오기
     */
    suspend fun selectHr(name: String, day: String): List<WatchHR> {
        // The day string goes to the DAO unchanged, so its format must match what selectDay
        // expects. No Calendar window is built here, and the name filter works as in the weekly
        // readers.
        val result = watchHrDao.selectDay(day)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 일간 SP02 데이터 갖고오기
     */
    suspend fun selectSp02(name: String, day: String): List<WatchOxygen> {
        // Same day lookup and name filter as selectHr, for SpO2 rows.
        val result = watchSp02Dao.selectDay(day)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 일간 Stress 데이터 갖고오기
     */
    suspend fun selectStress(name: String, day: String): List<WatchStress> {
        // Same day lookup and name filter as selectHr, for stress rows.
        val result = watchStressDao.selectDay(day)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    /**
     * 일간 수면 데이터 갖고오기
     */
    suspend fun selectSleep(name: String, day: String): List<WatchSleep> {
        // Same day lookup and name filter as selectHr, for sleep rows.
        val result = watchSleepDao.selectDay(day)

        return if(name.isNotEmpty()) {
            result.filter {
                it.name.contains(name)
            }
        }else {
            result
        }
    }

    fun getDurationToText(duration: Int) : String{
        // duration is split as minutes: 135 gives hour 2 and minute 15, which is shown as "2시간
        // 15분".
        val hour = duration / 60
        val minute = duration % 60
        val hourText = hour.toString() +"시간 "
        val minuteText = minute.toString() +"분"

        // The branches are checked in order. Any value under 60, including 0, takes the
        // minutes-only branch, so 0 gives "0분". The whole-hour branch builds its text without
        // hourText's trailing space, so 120 gives "2시간". The "--" fallback is reached only when
        // hour is nonzero and minute is negative, which needs a negative duration: -90 gives hour
        // -1 and minute -30, because Kotlin's / and % keep the sign of the dividend.
        return when {
            hour > 0 && minute > 0 -> hourText + minuteText
            hour == 0 -> minuteText
            minute == 0 -> hour.toString() + "시간"
            else -> "--"
        }
    }
}
