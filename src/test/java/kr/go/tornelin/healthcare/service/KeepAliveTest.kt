/*
 * Checks each path that starts SeoulHealthForegroundService: the boot broadcast, the hourly alarm
 * for ForegroundServiceBroadcastReceiver, RestartAlarmReceiver, a package replace and
 * AvoidSmartManagerActivity. It also covers the permission notification shown instead of a start,
 * the daily reminder alarm and the relay of an update broadcast. Alarms are fired by delivering
 * the intent saved in their PendingIntent, not by advancing time. Started services are read from
 * the application shadow's queue, which setUp drains before each test.
 */
package kr.go.tornelin.healthcare.service

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.presentation.Member
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.common.broadcastreceiver.NotificationUpdateReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** What keeps the step service alive: boot, the hourly watchdog, restarts, and the trampoline. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use fetches the system service's shadow anew.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        Member.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // Drains every queued service start from sign-in, so startedService() sees only starts
        // made by the test.
        while (shadowOf(app).nextStartedService != null) Unit
        // as the manifest declares them
        app.registerReceiver(BootCompletedReceiver(), IntentFilter(Intent.ACTION_BOOT_COMPLETED))
        app.registerReceiver(PackageEventReceiver(), IntentFilter(Intent.ACTION_MY_PACKAGE_REPLACED))
    }

    /**
     * Fires an alarm by handing its PendingIntent's saved intent to StandIn.deliver, without
     * waiting for its trigger time.
     */
    private fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) = StandIn.deliver(shadowOf(alarm.operation).savedIntent)

    /**
     * Takes the next queued start off the queue and returns its class name, so each call checks a
     * new start.
     */
    private fun startedService(): String? = StandIn.waitFor { shadowOf(app).nextStartedService }.component?.className

    /**
     * Keeps only alarms aimed at ForegroundServiceBroadcastReceiver, the hourly watchdog.
     */
    private fun watchdog() = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == ForegroundServiceBroadcastReceiver::class.java.name }

    @Test
    fun bootStartsTheServiceAndTheHourlyWatchdogKeepsStartingIt() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(SeoulHealthForegroundService::class.java.name, startedService())
        val first = watchdog().single()
        // Due about an hour ahead with a minute of slack: 60 * 60_000 = 3,600,000 ms, give or take
        // 60,000.
        assertEquals((60 * 60_000L).toDouble(), (first.triggerAtTime - System.currentTimeMillis()).toDouble(), 60_000.0)

        fire(first)
        assertEquals(SeoulHealthForegroundService::class.java.name, startedService())
        // Firing the watchdog leaves exactly one pending, so each firing replaces the alarm rather
        // than adding another.
        assertEquals(1, watchdog().size)
    }

    @Test
    fun restartAlarmPackageEventsAndTheTrampolineStartTheService() {
        StandIn.deliver(Intent(app, RestartAlarmReceiver::class.java))
        assertEquals(SeoulHealthForegroundService::class.java.name, startedService())
        // setPackage targets this app, since MY_PACKAGE_REPLACED is meant for the app being
        // replaced.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        assertEquals(SeoulHealthForegroundService::class.java.name, startedService())
        // Two starts still leave a single watchdog alarm, so restarts do not stack alarms.
        assertEquals(1, watchdog().size)
        val trampoline = Robolectric.buildActivity(AvoidSmartManagerActivity::class.java).setup().get()
        assertEquals(SeoulHealthForegroundService::class.java.name, startedService())
        // The trampoline starts the service and finishes at once, leaving no screen behind.
        assertTrue(trampoline.isFinishing)
    }

    @Test
    fun withoutActivityRecognitionTheUserIsAskedInsteadOfAStart() {
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        StandIn.deliver(Intent(app, RestartAlarmReceiver::class.java))
        // Runs posted main-thread work, so any start or notification it causes happens before the
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // With activity recognition denied, nothing starts and exactly one notification appears,
        // titled with the permission message.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(app.getString(R.string.seoul_health_permission_notification_message),
            notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun deadServiceReminderShowsDailyAndAStepRefreshIsRelayed() {
        // Schedules the reminder; its alarm is then the only one aimed at
        // SeoulHealthNotificationReceiver.
        SeoulHealthNotificationAlarm(app).start(0)
        val reminder = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == SeoulHealthNotificationReceiver::class.java.name }
        fire(reminder)
        val shown = StandIn.waitFor { notifications.allNotifications.firstOrNull() }
        assertEquals(app.getString(R.string.alarm_notification_message), shown.extras.getString(Notification.EXTRA_TEXT))
        // After firing, a single reminder alarm remains, due a day later: 24 * 60 * 60_000 =
        // 86,400,000 ms, within a minute.
        val next = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == SeoulHealthNotificationReceiver::class.java.name }
        assertEquals((24 * 60 * 60_000L).toDouble(), (next.triggerAtTime - System.currentTimeMillis()).toDouble(), 60_000.0)

        var relayed = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { relayed++ }
        }, IntentFilter(NotificationUpdateReceiver.ACTION_UPDATE_NOTIFICATION))
        // Called directly with ACTION_UPDATE_NOTIFICATION; the receiver must pass it on as a local
        // broadcast with the same action, which the counter above must count exactly once.
        NotificationUpdateReceiver().onReceive(app, Intent(NotificationUpdateReceiver.ACTION_UPDATE_NOTIFICATION))
        StandIn.waitFor { relayed.takeIf { it == 1 } }
    }
}
