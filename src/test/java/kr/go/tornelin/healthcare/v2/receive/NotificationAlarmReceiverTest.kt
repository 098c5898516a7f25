/*
 * Covers the local reminders fired by NotificationAlarmReceiver. Before each test a new sign-up
 * runs through PassAuthWebActivity's bridge and the nickname screen, and that sign-up arms the
 * one-week reminder. The tests find that alarm among AlarmManager's scheduled alarms by its action
 * and deliver its saved intent by hand. A third test stores a daily quit-smoking schedule in Room
 * and sends a real broadcast, to check that the receiver finishes asynchronously only after
 * posting and rescheduling.
 */
package kr.go.tornelin.healthcare.v2.receive

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.room.Room
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.db.APP_DATABASE_NAME
import kr.go.tornelin.healthcare.v2.db.AppDatabase
import kr.go.tornelin.healthcare.v2.db.model.Smoking
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.identifier.nickname.NicknameInputActivity
import kr.go.tornelin.healthcare.v2.presentation.passauth.PassAuthWebActivity
import kr.go.tornelin.healthcare.v2.presentation.passauth.PassAuthWebBridge
import kr.go.tornelin.healthcare.v2.presentation.smoking.SmokingAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBroadcastPendingResult

/** The local reminder armed at sign-up: it shows a week later, unless the daily-reminder switch is off. */
@RunWith(RobolectricTestRunner::class)
class NotificationAlarmReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are getters, so each access reads the system service's shadow again.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun signUp() {
        StandIn.start()
        // Random suffixes keep the name and phone number different from run to run.
        val (trId, joined, enc) = StandIn.identityPage("회원" + (1000..9999).random(), "010" + (10000000..99999999).random())
        // authResult hands the identity page's values to the app through the wristdoctor
        // interface, as the page's own script would.
        val pass = Robolectric.buildActivity(PassAuthWebActivity::class.java, PassAuthWebActivity.newIntent(app, true)).setup().get()
        (shadowOf(pass.binding.wvPassAuth).getJavascriptInterface("wristdoctor") as PassAuthWebBridge).authResult(trId, joined, enc)
        // The nickname screen is built from the intent the PASS screen started, so it receives
        // whatever extras that flow passed on.
        val nickname = Robolectric.buildActivity(NicknameInputActivity::class.java, StandIn.waitFor { shadowOf(pass).nextStartedActivity }).setup().get()
        nickname.binding.etNickname.setText("alarm" + (10000..99999).random())
        nickname.binding.btStart.performClick()
        StandIn.waitFor { shadowOf(nickname).nextStartedActivity }
    }

    /**
     * single fails the test if sign-up armed no alarm with this action, or more than one.
     */
    private fun weekReminder() = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == NotificationAlarmReceiver.NOTIFICATION_ALARM_ACTION }

    @Test
    fun signUpArmsTheWeekReminderWhichShows() {
        val alarm = weekReminder()
        // 7 × 24 × 60 × 60,000 = 604,800,000 ms, one week from now, with one minute allowed for
        // the time spent signing up.
        assertEquals((7 * 24 * 60 * 60_000L).toDouble(), (alarm.triggerAtTime - System.currentTimeMillis()).toDouble(), 60_000.0)
        StandIn.deliver(shadowOf(alarm.operation).savedIntent)
        val shown = StandIn.waitFor { notifications.allNotifications.firstOrNull() }
        assertEquals(app.getString(R.string.noti_login_7_day_title), shown.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun weekReminderStaysQuietWhenSwitchedOff() {
        // commit rather than apply, so the switch is stored before the receiver reads it.
        AppPreference.edit().putBoolean("PUSH_MINDFULNESS_ON_OFF", false).commit()
        StandIn.deliver(shadowOf(weekReminder().operation).savedIntent)
        // The 300 ms pause gives any notice the receiver posts in the background time to appear,
        // so the empty check below cannot pass just by looking too early.
        Thread.sleep(300)
        StandIn.waitFor { Unit }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /**
     * A quit-smoking alarm fired as a broadcast keeps it open until its notice is up and the next
     * day's alarm is set, so a process in the background is not killed before the daily chain goes on.
     */
    @Test
    fun smokingAlarmKeepsItsBroadcastUntilTheNextOneIsSet() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val db = Room.databaseBuilder(app, AppDatabase::class.java, APP_DATABASE_NAME).build()
        val id = runBlocking {
            // All seven repeat days are set, so a next alarm is due whatever weekday the test runs
            // on.
            db.smokingDao.insert(Smoking(hour = 8, minute = 30, repeat = arrayListOf(true, true, true, true, true, true, true), action = 1))
            db.smokingDao.suspendSelect().single().id
        }
        db.close()
        val receiver = NotificationAlarmReceiver()
        // Registered and fired as a real broadcast instead of calling onReceive directly, so
        // Robolectric tracks goAsync and its pending result.
        app.registerReceiver(receiver, IntentFilter(NotificationAlarmReceiver.NOTIFICATION_SMOKING_ACTION), Context.RECEIVER_NOT_EXPORTED)
        app.sendBroadcast(Intent(NotificationAlarmReceiver.NOTIFICATION_SMOKING_ACTION).setPackage(app.packageName).putExtra("ID", id))

        StandIn.waitFor { notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == SmokingAction.ACTION_WATER.desc } }
        // wentAsync shows that the receiver called goAsync. Waiting on the original pending
        // result's future then blocks, for up to five seconds, until finish is called; by then the
        // next alarm for this id must already be scheduled.
        assertTrue(shadowOf(receiver).wentAsync())
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(5, TimeUnit.SECONDS)
        assertTrue(alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.getLongExtra("ID", -1) == id })
    }
}
