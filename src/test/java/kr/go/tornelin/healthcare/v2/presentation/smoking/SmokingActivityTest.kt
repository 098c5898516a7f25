/*
 * Creates a reminder through SmokingActivity's sheet and its repeat and action dialogs, then
 * follows it through the shadow AlarmManager. Each fired alarm is handed to
 * NotificationAlarmReceiver by hand, and the tests read the shadow NotificationManager. setUp
 * allows exact alarms, grants the notification permission and puts SystemClock five seconds before
 * the reminder time. MediaHost.tick advances the main looper in 50 ms steps while it polls, so the
 * clock can reach an alarm's trigger time within one wait.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.SystemClock
import android.view.View
import java.time.LocalDateTime
import java.time.ZoneId
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.row
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.tick
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowToast

/** Quit-smoking reminders in Room, armed through AlarmManager and fired by NotificationAlarmReceiver. */
@RunWith(RobolectricTestRunner::class)
class SmokingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read shadows the AlarmManager as it is at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /** The reminder's time: two minutes ahead (the app compares with the JDK's own clock, which Robolectric leaves running). */
    private val at = LocalDateTime.now().plusMinutes(2).withSecond(0).withNano(0)
    /**
     * Epoch milliseconds of at in the default zone. The first alarm armed by the app must trigger
     * at exactly this value.
     */
    private val nineToday = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Before
    fun setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // At 50 ms per tick step, reaching the trigger time from 5,000 ms before it takes about
        // 100 of tick's 400 steps.
        SystemClock.setCurrentTimeMillis(nineToday - 5_000)
    }

    /** The receiver arms the reminder's next alarm (which day depends on the JDK's own clock under Robolectric). */
    private fun reArmed() = tick { alarms.scheduledAlarms.singleOrNull()?.takeIf { it.triggerAtTime >= nineToday } }

    private fun open() = Robolectric.buildActivity(SmokingActivity::class.java, SmokingActivity.newIntent(app)).setup().get()

    /**
     * The sheet is looked up by its tag each time, so it finds whichever sheet is currently added.
     */
    private fun SmokingActivity.sheet() = tick { supportFragmentManager.findFragmentByTag(SmokingBottomSheet.TAG) as SmokingBottomSheet? }

    /** Opens a new reminder's sheet at that time with the given days. */
    private fun SmokingActivity.newReminder(days: List<Int>): SmokingBottomSheet {
        binding.fab.performClick()
        val sheet = sheet()
        // The picker gets at's hour and minute, which puts the reminder's time at nineToday.
        sheet.binding.picker.hour = at.hour
        sheet.binding.picker.minute = at.minute
        // With an empty list the repeat dialog is never opened, and the reminder has no repeat
        // days.
        if (days.isNotEmpty()) {
            sheet.binding.tvRepeat.performClick()
            val repeat = tick { sheet.childFragmentManager.findFragmentByTag("SmokingRepeatDialog") as SmokingRepeatDialog? }
            // Index 0 is Monday and 6 is Sunday, so a day's index is DayOfWeek.value minus 1.
            repeat.binding.run { days.forEach { listOf(tvMon, tvTue, tvWed, tvThurs, tvFri, tvSat, tvSun)[it].performClick() }; tvOk.performClick() }
        }
        sheet.binding.tvAction.performClick()
        // The action dialog is found in the sheet's child fragments under the tag
        // "SmokingRepeatAction".
        val action = tick { sheet.childFragmentManager.findFragmentByTag("SmokingRepeatAction") as SmokingActionDialog? }
        // Water is chosen so the notification can later be matched by
        // SmokingAction.ACTION_WATER.desc as its title.
        action.binding.tvActionWater.performClick()
        action.binding.tvOk.performClick()
        return sheet
    }

    @Test
    fun reminderIsSavedFiresWithItsNotificationAndIsDeleted() {
        val screen = open()
        // All seven days (0..6) include today, so the first alarm is armed for today at the
        // reminder time.
        screen.newReminder((0..6).toList()).binding.tvOk.performClick()
        val alarm = tick { alarms.peekNextScheduledAlarm() }
        assertEquals(nineToday, alarm.triggerAtTime)
        // The count label must read exactly "1개" once the saved reminder is listed.
        tick { screen.binding.tvCount.text.takeIf { it == "1개" } }

        // At its time AlarmManager hands the alarm's intent to the receiver.
        tick { true.takeIf { ShadowSystem.currentTimeMillis() > alarm.triggerAtTime } }
        // Waits until the clock is past the trigger time, then calls the receiver directly with
        // the intent saved in the alarm's PendingIntent.
        NotificationAlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)

        val shown = tick {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == SmokingAction.ACTION_WATER.desc }
        }
        // The matched notification must also carry a non-empty body text.
        assertTrue(shown.extras.getString(Notification.EXTRA_TEXT)!!.isNotEmpty())
        reArmed()

        // Waits until the creation sheet is gone, so the sheet() call below finds the one opened
        // from the row.
        tick { true.takeIf { screen.supportFragmentManager.findFragmentByTag(SmokingBottomSheet.TAG) == null } }
        screen.binding.rvAlarm.row(0).performClick()
        screen.sheet().binding.tvDelete.performClick()
        tick { screen.binding.clEmpty.takeIf { it.visibility == View.VISIBLE } }
        // Deleting the reminder must also cancel its re-armed alarm, leaving none scheduled.
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun reminderWithoutDaysIsRefusedBySheet() {
        val screen = open()
        val sheet = screen.newReminder(emptyList())
        sheet.binding.tvOk.performClick()
        // With no repeat days, OK is refused with this toast.
        assertEquals("요일 반복을 선택하세요", ShadowToast.getTextOfLatestToast())
        // The sheet stays open and no alarm is armed.
        assertTrue(sheet.isAdded)
        assertEquals(null, alarms.peekNextScheduledAlarm())
    }

    @Test
    fun onAnotherDayTheReminderIsReArmedWithoutANotification() {
        // Index of tomorrow's weekday in the repeat list, so today is not a chosen day. If at
        // falls on a Sunday, tomorrow is Monday, whose value is 1, giving index 0.
        val tomorrow = at.toLocalDate().plusDays(1).dayOfWeek.value - 1
        open().newReminder(listOf(tomorrow)).binding.tvOk.performClick()
        val alarm = tick { alarms.peekNextScheduledAlarm() }
        // tick gives up after 400 steps of 50 ms, which is 20 seconds of clock. This wait can only
        // pass if the alarm is armed for the reminder time today.
        tick { true.takeIf { ShadowSystem.currentTimeMillis() > alarm.triggerAtTime } }
        NotificationAlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)

        reArmed()
        // The receiver re-arms the reminder, but posts nothing on a day that was not chosen.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
