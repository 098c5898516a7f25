/*
 * Switches night mode on for MP-203 and for MP-301 and checks the do-not-disturb value each
 * watch's client receives. It then reopens the screen to see the switch restored, along with the
 * start time for MP-203. No hours are chosen, so the sent value carries the default window from
 * 23:00 to 07:00.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import com.crrepa.ble.CRPBleClient
import com.yc.utesdk.ble.open.UteBleClient
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.waitFor
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Night mode turned on goes to the MP-203 (or MP-301) stand-in with its default hours and shows again after reopening. */
@RunWith(RobolectricTestRunner::class)
class WearableNightModeSettingActivityTest {
    private fun open(name: String = "MP-203") = WatchStandIn.open(WearableNightModeSettingActivity::class.java, WearableNightModeSettingActivity.getIntent(WatchStandIn.app, name))

    @Test
    fun sendsNightModeToTheWatchAndShowsItAgain() {
        WatchStandIn.pair("MP-203", "11:22:33:44:60:03")
        open().binding.swNightModeSetting.isChecked = true

        // Polled until the setting exists, then read as an IntArray.
        val sent = waitFor { UteBleClient.WATCH.settings["doNotDisturb"] as IntArray? }
        // The last four numbers, 23, 0, 7, 0, are the start hour and minute and the end hour and
        // minute of the default window.
        assertEquals(listOf(1, 1, 1, 1, 23, 0, 7, 0), sent.toList())
        val again = open()
        // The start time is filled in after the screen loads, so it is polled before the switch is
        // read.
        waitFor { again.binding.tvStartTimeSetting.text.takeIf { it.isNotEmpty() } }
        assertTrue(again.binding.swNightModeSetting.isChecked)
        // 23:00 appears in 12-hour form, as the pm string followed by 11:00.
        assertEquals("${again.getString(R.string.pm)} 11:00", again.binding.tvStartTimeSetting.text.toString())
    }

    @Test
    fun sendsNightModeToAnMp301() {
        WatchStandIn.pair("MP-301", "11:22:33:44:60:31")
        // Removes any doNotDisturb value already on CRPBleClient.WATCH, so the wait below passes
        // only on a value this test sent.
        CRPBleClient.WATCH.settings.remove("doNotDisturb")
        open("MP-301").binding.swNightModeSetting.isChecked = true

        // The CRP client receives the same window as a string, with hours and minutes unpadded.
        assertEquals("23:0-7:0", waitFor { CRPBleClient.WATCH.settings["doNotDisturb"] })
        val again = open("MP-301")
        // The switch is polled rather than asserted at once, since its restored state may arrive
        // after setup.
        waitFor { again.binding.swNightModeSetting.isChecked.takeIf { it } }
    }
}
