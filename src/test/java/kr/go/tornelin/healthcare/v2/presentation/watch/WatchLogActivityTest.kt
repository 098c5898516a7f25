package kr.go.tornelin.healthcare.v2.presentation.watch

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.room.Room
import java.time.LocalDate
import java.time.MonthDay
import java.time.format.DateTimeFormatter
import java.util.Calendar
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
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogPagerAdapter
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr.WatchLogHrFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J11.2: the log screen of a paired MP-203 shows its synced heart rates by day, week and month. */
@RunWith(RobolectricTestRunner::class)
class WatchLogActivityTest {
    /** The log screen of a paired MP-203 with two heart rates of today, on its heart-rate tab. */
    private fun openHeartRateTab(): Pair<WatchLogActivity, Fragment> {
        val app = RuntimeEnvironment.getApplication()
        UserData.mId = "user1"
        var paired: BluetoothDevice? = null
        BluetoothDeviceManager(app).connectDevice(BluetoothDevice("MP-203", "11:22:33:44:55:01", 1, "user1")) { paired = it }
        waitFor { paired }
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 10) }
        fun hr(hour: Int, v: Double) = (midnight.timeInMillis + hour * 3_600_000L).let {
            WatchHR(it, DateUtil.getDate(it, "yyyy-MM-dd"), "", "MP-203", "m", v, v, v, "")
        }
        val db = Room.databaseBuilder(app, AppDatabase::class.java, APP_DATABASE_NAME).build()
        runBlocking { db.watchHRDao.insert(listOf(hr(0, 70.0), hr(1, 90.0))) }
        db.close()

        val activity = Robolectric.buildActivity(WatchLogActivity::class.java, WatchLogActivity.newIntent(app)).setup().get()
        val pager = activity.binding.viewPager
        assertEquals(listOf("운동기록", "심박수", "산소포화도", "수면"), waitFor { pager.adapter as? WatchLogPagerAdapter }.getItems())
        pager.currentItem = 1
        val tab = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is WatchLogHrFragment && it.view != null } }
        return activity to tab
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

    /** J11.2: on the week page, a touch on the left arrow where it shows brings the week before. */
    @Test
    fun theWeekPagesLeftArrowShowsThePreviousWeek() {
        val (activity, tab) = openHeartRateTab()
        tab.requireView().findViewById<TextView>(R.id.tvWeek).performClick()
        val page = waitFor { tab.childFragmentManager.findFragmentByTag("WatchLogHrWeekFragment")?.view }
        val label = page.findViewById<TextView>(R.id.tvWeek)
        val shown = waitFor { label.text.toString().takeIf { it.isNotEmpty() } }
        val mmdd = DateTimeFormatter.ofPattern("MM.dd")
        val today = LocalDate.now()
        val start = MonthDay.parse(shown.substringBefore(" ~ "), mmdd).atYear(today.year)
            .let { if (it.isAfter(today)) it.minusYears(1) else it }
        val previous = "${start.minusDays(7).format(mmdd)} ~ ${start.minusDays(1).format(mmdd)}"

        activity.window.decorView.touch(page.findViewById(R.id.ivLeft))

        waitFor { label.text.toString().takeIf { it == previous } }
    }
}
