/*
 * Checks the watch sync path from end to end for an MP-203 watch. A guest signs in, the watch is
 * paired through BluetoothDeviceManager, readings are added to UteBleClient.WATCH, and
 * WatchLogReceiver is fired with its action. The test waits for heart-rate and oxygen rows to land
 * in Room and for today's steps to reach AppPreference. It then runs the upload and checks that
 * each of today's rows is marked as sent.
 */
package kr.go.tornelin.healthcare.v2.receive

import android.Manifest
import android.content.Intent
import com.yc.utesdk.bean.HeartRateInfo
import com.yc.utesdk.bean.OxygenInfo
import com.yc.utesdk.bean.StepOneDayAllInfo
import com.yc.utesdk.ble.open.UteBleClient
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.waitFor
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hourly alarm stores the paired watch's readings in Room; the day's upload sends them to the server. */
@RunWith(RobolectricTestRunner::class)
class WatchLogReceiverTest {
    @Test
    fun syncsTheWatchIntoTheDatabaseAndUploadsTheDay() {
        val app = RuntimeEnvironment.getApplication()
        StandIn.start()
        StandIn.signInGuest()
        UserData.mId = "user1"
        BluetoothDeviceManager.initSyncModel("user1")
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        var paired: BluetoothDevice? = null
        BluetoothDeviceManager(app).connectDevice(BluetoothDevice("MP-203", "11:22:33:44:55:01", 1, "user1")) { paired = it }
        waitFor { paired }
        val now = Date()
        // All readings are formatted from the same now as today's query, so they fall on today:
        // the steps carry the day, and heart rate and oxygen carry the minute.
        UteBleClient.WATCH.steps += StepOneDayAllInfo().apply { calendar = SimpleDateFormat("yyyyMMdd").format(now); step = 4321 }
        UteBleClient.WATCH.heartRates += HeartRateInfo().apply { calendarTime = SimpleDateFormat("yyyyMMddHHmm").format(now); heartRate = 72 }
        UteBleClient.WATCH.oxygens += OxygenInfo().apply { calendarTime = SimpleDateFormat("yyyyMMddHHmm").format(now); oxygen = 97 }

        val receiver = WatchLogReceiver()
        receiver.onReceive(app, Intent(WatchLogReceiver.WATCH_LOG_ACTION))
        val today = DateUtil.getToday()
        // takeIf returns null until the day has rows, which keeps waitFor trying; exactly one row
        // of 72 is expected, and exactly one oxygen row of 97 below.
        assertEquals(listOf(72.0), waitFor { runBlocking { receiver.watchHrDao.selectDay(today) }.takeIf { it.isNotEmpty() } }.map { it.hr })
        assertEquals(listOf(97.0), waitFor { runBlocking { receiver.watchOxygenDao.selectDay(today) }.takeIf { it.isNotEmpty() } }.map { it.oxygen })
        waitFor { AppPreference.getInt("TODAY_STEP").takeIf { it == 4321 } }

        runBlocking { receiver.sendWatchLogAndDeleteOldData("MP-203") }
        // After the upload, each of today's stored rows must have send set to 1.
        assertEquals(listOf(1), runBlocking { receiver.watchHrDao.selectDay(today) }.map { it.send })
        assertEquals(listOf(1), runBlocking { receiver.watchOxygenDao.selectDay(today) }.map { it.send })
    }
}
