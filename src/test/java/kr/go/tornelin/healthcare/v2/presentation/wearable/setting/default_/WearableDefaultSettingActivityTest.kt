/*
 * Pairs MP-203, turns on raise-to-wake and music on WearableDefaultSettingActivity, and picks the
 * 24-hour format in WearableTimeDisplayBottomSheet. It checks the values
 * UteBleClient.WATCH.settings holds, then opens a second instance of the screen to see the
 * switches and the 24-hour choice restored.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import com.yc.utesdk.ble.open.UteBleClient
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Clock format, raise-to-wake and music reach the MP-203 stand-in and show again after reopening. */
@RunWith(RobolectricTestRunner::class)
class WearableDefaultSettingActivityTest {
    /**
     * Each call builds a new activity, so the second one can only show what the first one stored.
     */
    private fun open() = WatchStandIn.open(WearableDefaultSettingActivity::class.java, WearableDefaultSettingActivity.getIntent(WatchStandIn.app, "MP-203"))

    @Test
    fun sendsEachSettingToTheWatchAndShowsItAgain() {
        WatchStandIn.pair("MP-203", "11:22:33:44:60:02")
        val screen = open()
        screen.binding.swWristRaiseToWakeSetting.isChecked = true
        screen.binding.swMusicSetting.isChecked = true
        screen.binding.llTimeDisplaySetting.performClick()
        val sheet = WatchStandIn.sheet<WearableTimeDisplayBottomSheet>(screen, "WearableTimeDisplayBottomSheet")
        sheet.binding.tv24Hour.performClick()
        sheet.binding.tvOk.performClick()

        // These values are read right after the clicks without polling, so they must already be on
        // the watch when the OK click returns.
        assertEquals(1, UteBleClient.WATCH.settings["raiseHand"])
        assertEquals(1, UteBleClient.WATCH.settings["hourFormat"])
        val again = open()
        assertTrue(again.binding.swWristRaiseToWakeSetting.isChecked && again.binding.swMusicSetting.isChecked)
        again.binding.llTimeDisplaySetting.performClick()
        val shown = WatchStandIn.sheet<WearableTimeDisplayBottomSheet>(again, "WearableTimeDisplayBottomSheet")
        // The chosen option is marked by a drawable at index 2 of compoundDrawables, which is the
        // right-hand position.
        assertTrue(shown.binding.tv24Hour.compoundDrawables[2] != null)
    }
}
