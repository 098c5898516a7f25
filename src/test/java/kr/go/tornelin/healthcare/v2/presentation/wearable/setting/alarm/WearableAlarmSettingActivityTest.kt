/*
 * Uses WearableAlarmSettingActivity as the list and WearableAlarmSettingDetailActivity as the
 * editor for an MP-301 paired through WatchStandIn, filling the editor's time and day sheets by
 * hand. After each save or delete, it polls both the "alarm0" setting on CRPBleClient.WATCH and
 * the list's item count. Each step therefore waits for the change to arrive before the next
 * begins. Each test pairs a different MAC; the missing-time test opens the editor without pairing.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm

import android.content.Intent
import com.crrepa.ble.CRPBleClient
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.waitFor
import kr.go.tornelin.healthcare.calendar.touchText
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** An alarm is added, edited and deleted in Room, and each change reaches the MP-301 stand-in. */
@RunWith(RobolectricTestRunner::class)
class WearableAlarmSettingActivityTest {
    /**
     * Set by openList, which must run before any helper that reads the list.
     */
    private lateinit var list: WearableAlarmSettingActivity

    private fun detail(intent: Intent, hour: Int, minute: Int, pickDay: Boolean) {
        val screen = WatchStandIn.open(WearableAlarmSettingDetailActivity::class.java, intent)
        screen.binding.swWatchAlarm.isChecked = true
        // The time row is found by touching its label text, which opens the time sheet.
        screen.touchText(screen.getString(R.string.wearable_alarm_time))
        val time = WatchStandIn.sheet<WearableAlarmSettingDetailTimePickerBottomSheet>(screen, "WearableAlarmSettingDetailTimePickerBottomSheet")
        time.binding.picker.hour = hour
        time.binding.picker.minute = minute
        time.binding.tvOk.performClick()
        if (pickDay) {
            // The time sheet must be gone before the day row is touched, so this waits for the
            // fragment manager to hold no fragments.
            waitFor { screen.supportFragmentManager.fragments.isEmpty().takeIf { it } }
            screen.touchText(screen.getString(R.string.wearable_alarm_days))
            // The day sheet is found under the same tag string as the time sheet, so the lookup
            // depends on the screen using that tag for both.
            val days = WatchStandIn.sheet<WearableAlarmSettingDetailDayPickerBottomSheet>(screen, "WearableAlarmSettingDetailTimePickerBottomSheet")
            days.binding.tvMonday.performClick()
            days.binding.tvOk.performClick()
        }
        screen.binding.tvOk.performClick()
    }

    /**
     * Polls until alarm0 equals expected. Callers encode hour * 100 + minute, so 7:30 is 730 and
     * 8:15 is 815, and a deleted alarm reads -1.
     */
    private fun alarmOnWatch(expected: Int) = waitFor { (CRPBleClient.WATCH.settings["alarm0"] as Int?)?.takeIf { it == expected } }

    private fun listed(count: Int) = waitFor { list.binding.rvAlarmList.adapter?.itemCount?.takeIf { it == count } }

    /**
     * Clicks the first row once its view holder exists and returns the editor intent that click
     * started.
     */
    private fun openFirst(): Intent {
        waitFor { list.binding.rvAlarmList.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        return shadowOf(list).nextStartedActivity
    }

    private fun openList(mac: String) {
        WatchStandIn.pair("MP-301", mac)
        list = WatchStandIn.open(WearableAlarmSettingActivity::class.java, WearableAlarmSettingActivity.getIntent(WatchStandIn.app, "MP-301"))
    }

    /** Adds the list's first alarm, at [hour]:[minute] on Monday, and sees it on the watch and in the list. */
    private fun addFirst(hour: Int, minute: Int) {
        // The first child of the app bar's right menu acts as add on the list and as delete on the
        // detail screen.
        list.binding.appbar.llRightMenu.getChildAt(0).performClick()
        detail(shadowOf(list).nextStartedActivity, hour, minute, pickDay = true)
        alarmOnWatch(hour * 100 + minute)
        listed(1)
    }

    /** Deletes the alarm shown on [screen] and sees it gone from the watch and the list. */
    private fun delete(screen: WearableAlarmSettingDetailActivity) {
        screen.binding.appbar.llRightMenu.getChildAt(0).performClick()
        alarmOnWatch(-1)
        listed(0)
    }

    @Test
    fun addsEditsAndDeletesAnAlarm() {
        openList("11:22:33:44:60:10")
        addFirst(7, 30)

        // The edit leaves the days as they are, so pickDay is false. The watch then holds 815 and
        // the list still has one row.
        detail(openFirst(), 8, 15, pickDay = false)
        alarmOnWatch(815)
        listed(1)

        delete(WatchStandIn.open(WearableAlarmSettingDetailActivity::class.java, openFirst()))
    }

    @Test
    fun anAlarmOnTheHourReopensWithItsTimeAndCanBeDeleted() {
        openList("11:22:33:44:60:17")
        addFirst(7, 0)

        val screen = WatchStandIn.open(WearableAlarmSettingDetailActivity::class.java, openFirst())
        // 7:00 must come back as AM 07:00, with the zero minutes kept as two digits.
        assertEquals("AM 07:00", screen.binding.tvWatchAlarmTimeValue.text.toString())
        delete(screen)
    }

    @Test
    fun anAlarmSwitchedOnWithoutATimeIsNotSaved() {
        // Opened with null as the last argument, then saved with the switch on and no time chosen.
        val screen = WatchStandIn.open(WearableAlarmSettingDetailActivity::class.java, WearableAlarmSettingDetailActivity.getIntent(WatchStandIn.app, "MP-301", null))
        screen.binding.swWatchAlarm.isChecked = true
        screen.binding.tvOk.performClick()
        assertEquals("알람 시간을 설정하세요", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun allowsAtMostThreeAlarms() {
        openList("11:22:33:44:60:16")
        // Adds alarms at 7:30, 8:30 and 9:30 (6 + count hours). Each add waits for the list to
        // reach count before the next one.
        for (count in 1..3) {
            list.binding.appbar.llRightMenu.getChildAt(0).performClick()
            detail(shadowOf(list).nextStartedActivity, 6 + count, 30, pickDay = true)
            listed(count)
        }
        // A fourth add must start no editor. The loop consumed every earlier intent, so
        // nextStartedActivity is null.
        list.binding.appbar.llRightMenu.getChildAt(0).performClick()
        assertEquals("최대 3개의 알람 설정이 가능해요", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(list).nextStartedActivity)
    }
}
