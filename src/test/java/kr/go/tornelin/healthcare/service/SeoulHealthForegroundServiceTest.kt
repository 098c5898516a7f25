/*
 * Runs the step service under Robolectric with a shadowed step-counter sensor. Each test feeds
 * cumulative counter readings through walk, then reads the day's count from AppPreference
 * "TODAY_STEP" and yesterday's count from the SQLite row for yesterday's date. A day change is
 * simulated by backdating "STEP_TODAY_INIT_DATE" with dayPasses before a reset is triggered,
 * either by StepInitAlarmReceiver or by an ACTION_DATE_CHANGED broadcast. In the tests that check
 * yesterday's row, dayPasses runs after the walking and before the reset.
 */
package kr.go.tornelin.healthcare.service

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.v2.presentation.home.HomeStart
import kr.go.tornelin.healthcare.v2.service.StepInitAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The step service: counting from the step sensor, and starting a new day at midnight or on a date change. */
@RunWith(RobolectricTestRunner::class)
class SeoulHealthForegroundServiceTest {
    /**
     * Getters, so each access reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A shadow of the sensor manager, used to add the sensor and to push readings to whatever
     * listeners the service registered.
     */
    private val sensors get() = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    /**
     * JUnit builds a new instance for each test, so each test gets its own counter sensor.
     */
    private val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)

    @Before
    fun startService() {
        HomeStart.signedIn()
        // The feature flag and the sensor are set up before the service is built, so they already
        // exist when the service is created and started.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true)
        sensors.addSensor(counter)
        // Starts the service with flags 0 and startId 1.
        Robolectric.buildService(SeoulHealthForegroundService::class.java).create().startCommand(0, 1)
    }

    /** The step counter's total since boot reaches [total]. */
    private fun walk(total: Int) {
        // A step counter reports a running total, not a delta, so the service has to subtract its
        // first reading; the timestamp is fixed at 1.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total.toFloat())).setTimestamp(1).build())
        // Runs whatever the sensor callback posted to the main looper, so the preference and the
        // broadcast are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * -1 as the default tells "never written" apart from a real count of 0.
     */
    private fun today() = AppPreference.getInt("TODAY_STEP", -1)

    /** The day passes: what was counted so far was counted yesterday. */
    private fun dayPasses() = AppPreference.edit().putString("STEP_TODAY_INIT_DATE", Vaild.getYesterdayTime()).commit()

    /**
     * single() fails unless exactly one configuration row exists for yesterday.
     */
    private fun yesterdayRow() = SQLiteDBHelperDao(app).getConfigurations(Vaild.getYesterdayTime()).single().step

    @Test
    fun countsSensorStepsFromWhereTheServiceStarted() {
        walk(10_000)
        walk(10_040)
        // The first reading of 10,000 is the baseline, so 10,040 − 10,000 = 40 steps today.
        assertEquals(40, today())
        // Takes the most recent update broadcast, since each reading may send one.
        val sent = shadowOf(app).broadcastIntents.last { it.action == "ACTION_SERVICE_STEP_UPDATE_SEOUL_HEALTH" }
        assertEquals(40, sent.getIntExtra("EXTRA_STEP_UPDATE", 0))
    }

    @Test
    fun midnightAlarmStartsTheDayAtZeroAndKeepsYesterdaysCount() {
        // Finds the one scheduled alarm whose PendingIntent targets StepInitAlarmReceiver.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == StepInitAlarmReceiver::class.java.name }
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        // Dates in yyyy-MM-dd compare as strings in date order, so the check passes when the first
        // trigger falls on a later date than now.
        assertTrue(Vaild.getNowTime() < java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(alarm.triggerAtMs)))
        walk(10_000)
        walk(10_300)
        dayPasses()
        // The receiver is called directly with the alarm's own intent, because Robolectric does
        // not fire alarms.
        StepInitAlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        assertEquals(0, today())
        // Yesterday keeps 10,300 − 10,000 = 300, and the new day starts at 0.
        assertEquals(300, yesterdayRow())
    }

    @Test
    fun dateChangeStartsTheDayAtZero() {
        walk(10_000)
        walk(10_250)
        dayPasses()
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, today())
        assertEquals(250, yesterdayRow())
    }

    @Test
    fun aSecondResetOnTheSameDayKeepsTheNewDaysSteps() {
        walk(10_000)
        walk(10_250)
        dayPasses()
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        walk(10_300)
        // A second reset on the same day, because this time dayPasses was not called first.
        StepInitAlarmReceiver().onReceive(app, Intent(app, StepInitAlarmReceiver::class.java))
        // The date-change reset set the baseline to 10,250, so 10,300 gives 50, and the second
        // reset must not clear it.
        assertEquals(50, today())
        assertEquals(250, yesterdayRow())
    }
}
