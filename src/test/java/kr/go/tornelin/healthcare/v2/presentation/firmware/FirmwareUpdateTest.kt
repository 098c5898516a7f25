/*
 * Runs the watch firmware check and the update guide against paired watches. Each test sets the
 * reported firmwareVersion on UteBleClient.WATCH or CRPBleClient.WATCH before pairing. check opens
 * the settings screen, then advances the main looper in three-second steps until the info text
 * appears. update walks the started screens in a fixed order, asserting each class, and compares
 * what GattDfuAdapter.RECEIVED collected with a raw image resource.
 */
package kr.go.tornelin.healthcare.v2.presentation.firmware

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.crrepa.ble.CRPBleClient
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import com.yc.utesdk.ble.open.UteBleClient
import java.time.Duration
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.waitFor
import kr.go.tornelin.healthcare.splash.SplashActivity
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm.WearableFirmwareSettingActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MP-203 and MP-301 stand-ins on old firmware are offered the update and take the bundled image through the guide to the end. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {
    /**
     * Pops the next intent the screen started and asserts that it targets the expected class
     * before opening it. A screen started out of order therefore fails here rather than at a later
     * step.
     */
    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        val intent: Intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        return WatchStandIn.open(type, intent)
    }

    /** Opens the check on a paired watch stand-in and waits for its verdict. */
    private fun check(name: String, mac: String): WearableFirmwareSettingActivity {
        WatchStandIn.pair(name, mac)
        val check = WatchStandIn.open(WearableFirmwareSettingActivity::class.java, WearableFirmwareSettingActivity.getIntent(WatchStandIn.app, name))
        waitFor {
            // idleFor advances the looper's clock by three seconds, so delayed posts in the check
            // run without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            check.binding.tvFirmwareInfo.text.takeIf { it.isNotEmpty() }
        }
        return check
    }

    private fun update(check: WearableFirmwareSettingActivity, image: Int): FinishActivity {
        // Cleared first so that RECEIVED holds only this run's transfer, which the single() below
        // relies on.
        GattDfuAdapter.RECEIVED.clear()
        check.binding.btnBottom.performClick()
        var screen: Activity = next(check, PrepareActivity::class.java)
        // Each guide page moves on through its btnBottom. The list order is the order in which the
        // screens must start.
        for (type in listOf(PrepareActivity2::class.java, PrepareActivity3::class.java, UpdateActivity::class.java)) {
            screen.findViewById<View>(R.id.btnBottom).performClick()
            screen = next(screen, type)
        }
        val finish = next(screen, FinishActivity::class.java)
        // single() fails unless exactly one transfer was received, and its bytes must equal the
        // raw resource for this watch.
        assertArrayEquals(finish.resources.openRawResource(image).readBytes(), GattDfuAdapter.RECEIVED.values.single())
        return finish
    }

    @Test
    fun updatesOldWatchesFromStartToFinish() {
        UteBleClient.WATCH.firmwareVersion = "RB306DGV006400"
        // The update for one watch runs to completion before the second watch is paired and
        // updated. Only the second FinishActivity is kept for the restart checks.
        update(check("MP-203", "11:22:33:44:60:12"), R.raw.mp203_dgv6500)
        CRPBleClient.WATCH.firmwareVersion = "MOY-KMW3-2.1.2"
        val finish = update(check("MP-301", "11:22:33:44:60:13"), R.raw.mp301_kmw213)

        finish.findViewById<View>(R.id.btnBottom).performClick()
        val restart = shadowOf(finish).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        // The restart goes to SplashActivity with FLAG_ACTIVITY_CLEAR_TASK set, which clears the
        // screens started before it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun offersNoUpdateToAWatchOnTheLatestImage() {
        UteBleClient.WATCH.firmwareVersion = "RB306DGAV006554"
        val check = check("MP-203", "11:22:33:44:60:14")
        assertEquals("최신버전입니다", check.binding.tvFirmwareInfo.text.toString())
        // On the latest image the check shows its fixed message and hides btnBottom, so no update
        // can start.
        assertEquals(View.GONE, check.binding.btnBottom.visibility)
    }

    @Test
    fun asksForARetryWhenTheWatchReportsNoKnownFirmware() {
        UteBleClient.WATCH.firmwareVersion = "RB306XYZ006500"
        val check = check("MP-203", "11:22:33:44:60:15")
        assertEquals("버전정보를 다시 확인해 보세요", check.binding.tvFirmwareInfo.text.toString())
        // A version the check does not recognise shows its message and leaves btnRetry visible.
        assertEquals(View.VISIBLE, check.binding.btnRetry.visibility)
    }

    @Test
    fun theGuidePagesStopAtBothEnds() {
        // Opens the third guide page directly with an F_TYPE extra. rlBox1 brings up the
        // RoundDialog tagged INFO1 on its first page.
        val prepare = WatchStandIn.open(PrepareActivity3::class.java, Intent(WatchStandIn.app, PrepareActivity3::class.java).putExtra("F_TYPE", "DGV"))
        prepare.findViewById<View>(R.id.rlBox1).performClick()
        val guide = WatchStandIn.sheet<RoundDialog>(prepare, "INFO1")
        assertEquals(View.INVISIBLE, guide.btnPrev.visibility)
        // Three taps from the first page reach guide_main4. There next is hidden and prev is
        // visible, while on the first page prev was hidden.
        repeat(3) { guide.btnNext.performClick() }
        assertEquals(prepare.getString(R.string.guide_main4), guide.tvInfo1.text.toString())
        assertEquals(View.INVISIBLE, guide.btnNext.visibility)
        assertEquals(View.VISIBLE, guide.btnPrev.visibility)
    }
}
