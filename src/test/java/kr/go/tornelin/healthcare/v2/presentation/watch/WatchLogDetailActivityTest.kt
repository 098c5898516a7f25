/*
 * Stores heart-rate rows in the app's named Room database and saves a paired-device file, then
 * opens WatchLogDetailActivity for a five-minute workout and checks its average, maximum, minimum
 * and calorie texts. The 200 reading under the name "other" must not count, so only rows that
 * match the paired MP-203 may shape the figures.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch

import androidx.room.Room
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.v2.db.APP_DATABASE_NAME
import kr.go.tornelin.healthcare.v2.db.AppDatabase
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A workout's detail takes the paired watch's heart rates of its minutes from the database. */
@RunWith(RobolectricTestRunner::class)
class WatchLogDetailActivityTest {
    @Test
    fun showsTheWorkoutsHeartRatesFromThePairedWatch() {
        val app = RuntimeEnvironment.getApplication()
        // Saves MP-203 as the paired device. This is the same name as the training and the first
        // three readings.
        PairedDeviceInfo.savePairedDeviceInfoToFile(app, DeviceInfo("MP-203", 1, null).apply { macaddress = "m"; deviceId = "1" })
        // Rounds down to a whole minute: 1_700_000_000_000 % 60_000 is 20_000, so start is
        // 1_699_999_980_000. Readings at minutes 0 to 3 then fall inside the workout's five
        // minutes.
        val start = 1_700_000_000_000L - 1_700_000_000_000L % 60_000
        fun hr(min: Int, v: Double, name: String = "MP-203") = WatchHR(start + min * 60_000L, "d", "t", name, "m", v, v, v, "")
        // Uses the database under APP_DATABASE_NAME rather than an in-memory one, so the rows are
        // on disk for the activity's own connection. The database is closed before the activity
        // opens.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, APP_DATABASE_NAME).build()
        runBlocking { db.watchHRDao.insert(listOf(hr(0, 70.0), hr(1, 90.0), hr(2, 80.0), hr(3, 200.0, "other"))) }
        db.close()

        val training = WatchTraining(start, start + 5 * 60_000L, "d", "t", "MP-203", "m", "1", "걷기", 0.0, 0.0, 0.0, "", 1.0, 120.0)
        val activity = Robolectric.buildActivity(WatchLogDetailActivity::class.java, WatchLogDetailActivity.newIntent(app, training)).setup().get()
        // Polled until it reads 80, the mean of 70, 90 and 80. Counting the other watch's 200
        // would give 110.
        StandIn.waitFor { activity.binding.tvHrAvg.text.toString().takeIf { it == "80" } }
        assertEquals("90 BPM", activity.binding.tvMax.text.toString())
        assertEquals("70 BPM", activity.binding.tvMin.text.toString())
        // The calorie text comes from the training's last argument, 120.0, shown without decimals.
        assertEquals("120", activity.binding.tvCalorie.text.toString())
    }
}
