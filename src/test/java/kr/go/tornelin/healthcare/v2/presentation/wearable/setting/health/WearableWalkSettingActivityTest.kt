/*
 * Checks that turning on the step goal and picking a value sends the goal to the paired MP-203
 * watch, and that reopening shows it. The steps run in this order: pair, switch, goal row, picker,
 * OK, and then a read of UteBleClient.WATCH.settings.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import com.yc.utesdk.ble.open.UteBleClient
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The walking goal reaches the MP-203 stand-in and shows again after reopening. */
@RunWith(RobolectricTestRunner::class)
class WearableWalkSettingActivityTest {
    private fun open() = WatchStandIn.open(WearableWalkSettingActivity::class.java, WearableWalkSettingActivity.getIntent(WatchStandIn.app, "MP-203"))

    @Test
    fun sendsTheGoalToTheWatchAndShowsItAgain() {
        WatchStandIn.pair("MP-203", "11:22:33:44:60:09")
        val screen = open()
        screen.binding.swStepSetting.isChecked = true
        screen.binding.llStepGoal.performClick()
        val picker = WatchStandIn.sheet<WearableWalkBottomSheet>(screen, "WearableWalkBottomSheet")
        // Picker value 8 is expected to reach the watch as 10000 under the key target4 and to show
        // on screen as "10000".
        picker.binding.numberPicker.value = 8
        picker.binding.tvOk.performClick()

        assertEquals(10000, UteBleClient.WATCH.settings["target4"])
        val again = open()
        assertTrue(again.binding.swStepSetting.isChecked)
        assertEquals("10000", again.binding.tvStepGoal.text.toString())
    }
}
