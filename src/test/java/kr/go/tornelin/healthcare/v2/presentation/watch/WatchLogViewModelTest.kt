/*
 * Fills an in-memory Room database with heart-rate rows placed by days ago and by watch name. It
 * then checks which rows WatchLogViewModel returns for today, the current week, the week before
 * and the current month. Week bounds come from the view model's own start, end and previous-start
 * calendars, so the rows are placed relative to them rather than to fixed dates.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch

import android.app.Application
import androidx.room.Room
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.AppDatabase
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The log screens' readings of one watch by day, week and month. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchLogViewModelTest {
    /**
     * Main-thread queries are allowed because the test calls the DAOs from runBlocking on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val vm = WatchLogViewModel(db.watchTrainingDao, db.watchHRDao, db.watchOxygenDao, db.watchStressDao, db.watchSleepDao)

    /**
     * Each row is dated daysAgo days back at noon, with its millisecond set to the value's integer
     * part. This way rows with different values on the same day still get different timestamps.
     */
    private fun hr(daysAgo: Int, value: Double, name: String = "MP-203") = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysAgo); set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MILLISECOND, value.toInt())
    }.let { WatchHR(it.timeInMillis, DateUtil.getDate(it.time, "yyyy-MM-dd"), "12:00:00", name, "m", value, value, value, "") }

    @Test
    fun readingsAreGroupedByDayWeekAndMonth() = runBlocking {
        val monday = vm.getWeeklyStartCalendar()
        // Counts whole days from the week's start to now. A row daysIntoWeek + 1 days back
        // therefore lands on the day before the week starts, in the previous week.
        val daysIntoWeek = ((System.currentTimeMillis() - monday.timeInMillis) / 86_400_000L).toInt()
        // The rows are 70 today from MP-203, 90 today from MP-301, 60 in the previous week, and 50
        // forty days back. Forty days back always falls in an earlier month than today.
        db.watchHRDao.insert(listOf(hr(0, 70.0), hr(0, 90.0, "MP-301"), hr(daysIntoWeek + 1, 60.0), hr(40, 50.0)))

        // Only 70 comes back, because the 90 from the same day belongs to MP-301 and is filtered
        // out by name.
        assertEquals(listOf(70.0), vm.selectHr("MP-203", DateUtil.getToday()).map { it.hr })
        val week = vm.getWeeklyHr("MP-203", monday, vm.getWeeklyEndCalendar(monday))
        assertEquals(listOf(70.0), week.map { it.hr })
        val lastWeek = vm.getWeeklyPreviousStartCalendar(monday)
        // The previous week's bounds hold only the 60 row; today's 70 lies after their end.
        assertEquals(listOf(60.0), vm.getWeeklyHr("MP-203", lastWeek, vm.getWeeklyEndCalendar(lastWeek)).map { it.hr })

        val now = Calendar.getInstance()
        val month = vm.getMonthlyHr("", now.get(Calendar.YEAR), now.get(Calendar.MONTH)).map { it.hr }
        // Both of today's readings, one from each watch, must be in the month, and the 50 from
        // forty days back must not.
        assertEquals(true, month.containsAll(listOf(70.0, 90.0)) && 50.0 !in month)
    }
}
