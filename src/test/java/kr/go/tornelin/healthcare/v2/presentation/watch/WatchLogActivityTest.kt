package kr.go.tornelin.healthcare.v2.presentation.watch

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.room.Room
import com.github.mikephil.charting.charts.BarChart
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.MonthDay
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.waitFor
import kr.go.tornelin.healthcare.calendar.touch
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.APP_DATABASE_NAME
import kr.go.tornelin.healthcare.v2.db.AppDatabase
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogPagerAdapter
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr.WatchLogHrFragment
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep.WatchLogSleepFragment
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02.WatchLogSp02Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The log screen of a paired MP-203 shows its synced heart rates (and oxygen and sleep) by day, week and month. */
@RunWith(RobolectricTestRunner::class)
class WatchLogActivityTest {
    private val today = LocalDate.now()

    /** The time of [hour]:10 on [day], as the watch's rows are keyed. */
    private fun at(day: LocalDate, hour: Int) = day.atTime(hour, 10).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun hr(day: LocalDate, hour: Int, v: Double) = at(day, hour).let {
        WatchHR(it, DateUtil.getDate(it, "yyyy-MM-dd"), "", "MP-203", "m", v, v, v, "")
    }

    /** The log screen of a paired MP-203 with the rows [store] puts in its database, on the tab at [position]. */
    private fun openTab(position: Int, tab: Class<out Fragment>, store: suspend AppDatabase.() -> Unit): Pair<WatchLogActivity, Fragment> {
        val app = RuntimeEnvironment.getApplication()
        UserData.mId = "user1"
        var paired: BluetoothDevice? = null
        BluetoothDeviceManager(app).connectDevice(BluetoothDevice("MP-203", "11:22:33:44:55:01", 1, "user1")) { paired = it }
        waitFor { paired }
        val db = Room.databaseBuilder(app, AppDatabase::class.java, APP_DATABASE_NAME).build()
        runBlocking { db.store() }
        db.close()

        val activity = Robolectric.buildActivity(WatchLogActivity::class.java, WatchLogActivity.newIntent(app)).setup().get()
        val pager = activity.binding.viewPager
        assertEquals(listOf("운동기록", "심박수", "산소포화도", "수면"), waitFor { pager.adapter as? WatchLogPagerAdapter }.getItems())
        pager.currentItem = position
        return activity to waitFor { activity.supportFragmentManager.fragments.firstOrNull { tab.isInstance(it) && it.view != null } }
    }

    /** The heart-rate tab, with two heart rates of today and the [more] given. */
    private fun openHeartRateTab(vararg more: WatchHR) =
        openTab(1, WatchLogHrFragment::class.java) { watchHRDao.insert(listOf(hr(today, 0, 70.0), hr(today, 1, 90.0)) + more) }

    /** The week page of [tab], shown by its 주 button. */
    private fun weekPage(tab: Fragment, tag: String): View {
        tab.requireView().findViewById<TextView>(R.id.tvWeek).performClick()
        return waitFor { tab.childFragmentManager.findFragmentByTag(tag)?.view }
    }

    @Test
    fun showsThePairedWatchsHeartRatesByDayWeekAndMonth() {
        val (_, tab) = openHeartRateTab()
        fun show(button: Int, tag: String, view: Int, text: String) {
            tab.requireView().findViewById<TextView>(button).performClick()
            waitFor {
                tab.childFragmentManager.findFragmentByTag(tag)?.view?.findViewById<TextView>(view)?.text?.toString()?.takeIf { it == text }
            }
        }
        show(R.id.tvDay, "WatchLogHrDayFragment", R.id.tvMax, "90 BPM")
        show(R.id.tvWeek, "WatchLogHrWeekFragment", R.id.tvHrAvg, "80")
        show(R.id.tvMonth, "WatchLogHrMonthFragment", R.id.tvHrAvg, "80")
    }

    /** On the week page, a touch on the left arrow where it shows brings the week before. */
    @Test
    fun theWeekPagesLeftArrowShowsThePreviousWeek() {
        val (activity, tab) = openHeartRateTab()
        val page = weekPage(tab, "WatchLogHrWeekFragment")
        val label = page.findViewById<TextView>(R.id.tvWeek)
        val shown = waitFor { label.text.toString().takeIf { it.isNotEmpty() } }
        val mmdd = DateTimeFormatter.ofPattern("MM.dd")
        val start = MonthDay.parse(shown.substringBefore(" ~ "), mmdd).atYear(today.year)
            .let { if (it.isAfter(today)) it.minusYears(1) else it }
        val previous = "${start.minusDays(7).format(mmdd)} ~ ${start.minusDays(1).format(mmdd)}"

        activity.window.decorView.touch(page.findViewById(R.id.ivLeft))

        waitFor { label.text.toString().takeIf { it == previous } }
    }

    /** A week that runs past a month's end shows the readings of its days in the next month. */
    @Test
    fun aWeekAcrossAMonthsEndShowsTheDaysAfterIt() {
        // The latest past week whose month ends on a weekday, so its Sunday is the 2nd to the 6th.
        val monday = generateSequence(today.with(DayOfWeek.MONDAY).minusWeeks(1)) { it.minusWeeks(1) }
            .first { it.plusDays(6).dayOfMonth in 2..6 }
        val sunday = monday.plusDays(6)
        val (activity, tab) = openHeartRateTab(hr(monday, 9, 60.0), hr(sunday, 9, 100.0))
        val page = weekPage(tab, "WatchLogHrWeekFragment")
        val label = page.findViewById<TextView>(R.id.tvWeek)
        repeat(ChronoUnit.WEEKS.between(monday, today).toInt()) {
            val before = waitFor { label.text.toString().takeIf { it.isNotEmpty() } }
            activity.window.decorView.touch(page.findViewById(R.id.ivLeft))
            waitFor<String> { label.text.toString().takeIf { it != before } }
        }
        val mmdd = DateTimeFormatter.ofPattern("MM.dd")
        assertEquals("${monday.format(mmdd)} ~ ${sunday.format(mmdd)}", label.text.toString())

        val chart = page.findViewById<BarChart>(R.id.chart)
        val bars = waitFor { chart.data?.dataSets?.single()?.entries?.map { it.y }?.takeIf { it.firstOrNull() == 60f } }
        assertEquals(listOf(60f, 0f, 0f, 0f, 0f, 0f, 100f), bars)
    }

    /** On the oxygen week page, a reading the watch stored as 0 (nothing measured) is left out of the average. */
    @Test
    fun theOxygenWeeksAverageLeavesOutZeroReadings() {
        fun ox(hour: Int, v: Double) = at(today, hour).let {
            WatchOxygen(it, DateUtil.getDate(it, "yyyy-MM-dd"), "", "MP-203", "m", v, v, v, "")
        }
        val (_, tab) = openTab(2, WatchLogSp02Fragment::class.java) { watchOxygenDao.insert(ox(0, 0.0)); watchOxygenDao.insert(ox(1, 96.0)) }
        val avg = weekPage(tab, "WatchLogSp02WeekFragment").findViewById<TextView>(R.id.tvAvg)
        assertEquals("96", waitFor { avg.text.toString().takeIf { it.isNotEmpty() } })
    }

    /** The sleep week page shows the average of the week's sleeps, not their sum. */
    @Test
    fun theSleepWeekShowsTheAverageSleep() {
        fun sleep(hour: Int, minutes: Long) = at(today, hour).let {
            WatchSleep(it, it + minutes * 60_000, DateUtil.getDate(it, "yyyy-MM-dd"), "MP-203", "m", minutes, 0, minutes, 0, 0)
        }
        val (_, tab) = openTab(3, WatchLogSleepFragment::class.java) { watchSleepDao.insert(sleep(0, 420)); watchSleepDao.insert(sleep(1, 480)) }
        val page = weekPage(tab, "WatchLogSleepWeekFragment")
        val hour = page.findViewById<TextView>(R.id.tvHour)
        assertEquals("7", waitFor { hour.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("30", page.findViewById<TextView>(R.id.tvMinute).text.toString())
    }
}
