/*
 * Counts steps on the main screen, taken either from sensor events delivered to
 * SeoulHealthForegroundService or from the TODAY_STEP and STEP_TODAY_INIT_DATE preferences written
 * before the screen opens. Uploads are checked by querying LocalServer's total-logs endpoint with
 * the stored token, and serverSteps picks the entry for one date. The date-change tests run
 * StepManager.checkAndInitTodayStep with an older init date. They then expect the old count under
 * its own day and the new count under today.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import standin.server.LocalServer
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.service.SeoulHealthForegroundService
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import kr.go.tornelin.healthcare.v2.util.step.StepManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Steps on the main screen: live from the service, uploaded to the server, and the step point claimed. */
@RunWith(RobolectricTestRunner::class)
class HomeStepsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Stores the count with today's date beside it. dateChangedAfter stores an older date instead.
     */
    private fun stepsToday(count: Int) =
        AppPreference.edit().putInt("TODAY_STEP", count).putString("STEP_TODAY_INIT_DATE", Vaild.getNowTime()).commit()

    /** The steps the stand-in holds for [date], as its total-logs answer lists them. */
    private fun serverSteps(date: String): Int? {
        // Asks for one day starting at the given date. The result is null when no entry matches or
        // the entry has no data object.
        val c = URL(LocalServer.ensureStarted() + "v1/daily-info/total-logs?startDate=$date&numberOfDays=1").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + AppPreference.getString(AppPreference.TOKEN))
        val days = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONArray("step")
        return (0 until days.length()).map { days.getJSONObject(it) }.firstOrNull { it.getString("date") == date }
            ?.optJSONObject("data")?.getInt("step")
    }

    @Test
    fun sensorStepsShowLiveOnHome() {
        HomeStart.signedIn()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true)
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).apply { addSensor(counter) }
        val main = HomeStart.main()
        val home = HomeStart.home(main)
        // Finds the foreground service that the main screen started, then builds and starts it by
        // hand so it registers with the sensor.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == SeoulHealthForegroundService::class.java.name }
        Robolectric.buildService(SeoulHealthForegroundService::class.java, started).create().startCommand(0, 1)
        // The counter reports cumulative totals, 5000 and then 5120. Home must show 120, the
        // difference since the first reading.
        for (total in listOf(5_000, 5_120)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total.toFloat())).setTimestamp(1).build())
            shadowOf(Looper.getMainLooper()).idle()
        }
        StandIn.waitFor { home.binding.tvStepCount.text.toString().takeIf { it == "120" } }
    }

    @Test
    fun coinTooltipShowsThePointNotTheSteps() {
        HomeStart.signedIn()
        stepsToday(4_000)
        val home = HomeStart.home(HomeStart.main())
        // With 4000 steps stored, the tooltip must read the point amount 10 through
        // receivable_coin_tooltip, not the step count.
        StandIn.waitFor { home.binding.tvCoinTooltip.text.toString().takeIf { it == home.getString(R.string.receivable_coin_tooltip, 10) } }
    }

    @Test
    fun todaysStepsAreUploadedAndReadBack() {
        HomeStart.signedIn()
        stepsToday(1_234)
        HomeStart.main()
        assertEquals(1_234, StandIn.waitFor { serverSteps(Vaild.getNowDayTime())?.takeIf { it == 1_234 } })
    }

    /** 700 steps counted on [lastDay], the date change after it, 20 steps of today, then the main screen opened. */
    private fun dateChangedAfter(lastDay: String) {
        HomeStart.signedIn()
        // 700 steps are stored under the old date, and checkAndInitTodayStep(true) then rolls the
        // day over. 20 is written as today's count before the main screen opens.
        AppPreference.edit().putInt("TODAY_STEP", 700).putString("STEP_TODAY_INIT_DATE", lastDay).commit()
        StepManager.checkAndInitTodayStep(true)
        AppPreference.edit().putInt("TODAY_STEP", 20).commit()
        HomeStart.main()
    }

    @Test
    fun yesterdaysCountIsUploadedAfterTheDateChange() {
        dateChangedAfter(Vaild.getYesterdayTime())
        assertEquals(700, StandIn.waitFor { serverSteps(Vaild.getYesterdayTime())?.takeIf { it == 700 } })
        // Today's 20 steps are uploaded separately from the old day's 700.
        assertEquals(20, StandIn.waitFor { serverSteps(Vaild.getNowDayTime()) })
    }

    /** The app left unopened for a day: the count of the last day it ran is uploaded under that day, not yesterday. */
    @Test
    fun aCountLeftFromTwoDaysAgoIsUploadedUnderThatDay() {
        val yesterday = Vaild.getYesterdayTime()
        val twoDaysAgo = Vaild.getPreDate(yesterday)
        dateChangedAfter(twoDaysAgo)
        // Both days are queried and only the dates with a value are kept. The map must hold only
        // twoDaysAgo → 700, so nothing lands under yesterday.
        val uploaded = StandIn.waitFor { listOf(twoDaysAgo, yesterday).associateWith { serverSteps(it) }.filterValues { it != null }.takeIf { it.isNotEmpty() } }
        assertEquals(mapOf(twoDaysAgo to 700), uploaded)
    }

    @Test
    fun reachingTheGoalClaimsTheStepPointOnce() {
        HomeStart.signedIn()
        stepsToday(9_000)
        val main = HomeStart.main()
        HomeStart.home(main)
        // 9000 stored steps bring up the point popup under POINT_POPUP_TAG, and the server total
        // then reaches 10.
        val popup = StandIn.waitFor { main.supportFragmentManager.findFragmentByTag(MainActivity.POINT_POPUP_TAG) as? RewardPointDialog }
        assertTrue(popup.binding.tvTitle.text.contains("10"))
        StandIn.waitFor { HomeStart.call { RecordRepositoryImpl().getUserMainData().getOrNull()?.currentPoint }?.takeIf { it == 10 } }

        val again = HomeStart.main()
        HomeStart.home(again)
        // Waits until the server has the 9000 steps before judging the second main screen.
        StandIn.waitFor { HomeStart.call { RecordRepositoryImpl().getUserMainData().getOrNull() }?.takeIf { it.healthLog.step == 9_000 } }
        // Fifty rounds of idling and 20 ms sleeps give background work time to post a popup. The
        // asserts require that none was shown and that the total is still 10.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(null, again.supportFragmentManager.findFragmentByTag(MainActivity.POINT_POPUP_TAG))
        assertEquals(10, HomeStart.call { RecordRepositoryImpl().getUserMainData().getOrThrow().currentPoint })
    }
}
