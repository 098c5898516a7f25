/*
 * Checks that StepCountReporter sums only today's Samsung Health step records and reports again
 * when a new record arrives. The store is connected and step read access is requested first, then
 * two records are inserted. Next the reporter is started and the main looper drained. Finally a
 * third record is inserted and the looper drained again before the reporter stops.
 */
package kr.go.tornelin.healthcare.v2.shealth

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthConstants
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StepCountReporterTest {
    @After
    fun tearDown() = HealthDataStore.resetForTest()

    /**
     * Builds one step record. TIME_OFFSET is the default zone's offset at that instant, so the
     * record's local day matches the device's day.
     */
    private fun steps(count: Int, at: Long) = HealthData().apply {
        putInt(HealthConstants.StepCount.COUNT, count)
        putLong(HealthConstants.StepCount.START_TIME, at)
        putLong(HealthConstants.StepCount.TIME_OFFSET, TimeZone.getDefault().getOffset(at).toLong())
    }

    @Test
    fun reportsTodaysLocalStepSumAndReadsAgainWhenSamsungHealthChanges() {
        HealthDataStore.installForTest(true)
        val store = HealthDataStore(RuntimeEnvironment.getApplication(), object : HealthDataStore.ConnectionListener {
            override fun onConnected() {}
            override fun onConnectionFailed(error: HealthConnectionErrorResult) {}
            override fun onDisconnected() {}
        })
        store.connectService()
        shadowOf(Looper.getMainLooper()).idle()
        HealthPermissionManager(store).requestPermissions(setOf(HealthPermissionManager.PermissionKey(
            HealthConstants.StepCount.HEALTH_DATA_TYPE, HealthPermissionManager.PermissionType.READ)))
        val now = System.currentTimeMillis()
        HealthDataStore.insertForTest(HealthConstants.StepCount.HEALTH_DATA_TYPE, steps(1200, now))
        // The 5000 steps dated one day earlier must be left out of today's sum.
        HealthDataStore.insertForTest(HealthConstants.StepCount.HEALTH_DATA_TYPE, steps(5000, now - TimeUnit.DAYS.toMillis(1)))

        val seen = mutableListOf<Int>()
        val reporter = StepCountReporter(store, { seen.add(it) }, Handler(Looper.getMainLooper()))
        reporter.start()
        shadowOf(Looper.getMainLooper()).idle()
        HealthDataStore.insertForTest(HealthConstants.StepCount.HEALTH_DATA_TYPE, steps(300, now))
        shadowOf(Looper.getMainLooper()).idle()
        reporter.stop()

        // The first report is 1200, from the record at now. After the 300-step insert the reporter
        // reads again and reports 1200 + 300 = 1500.
        assertEquals(listOf(1200, 1500), seen)
    }
}
