/*
 * Checks that turning on the heart-rate alert and picking a maximum sends that maximum to the
 * paired MP-301 watch, and that a newly opened screen shows it. The test pairs the watch first,
 * then uses the switch, the max row and the bottom-sheet picker in that order, and finally reads
 * what CRPBleClient.WATCH received.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import androidx.core.view.isVisible
import com.crrepa.ble.CRPBleClient
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The heart-rate alert and its upper threshold reach the MP-301 stand-in and show again after reopening. */
@RunWith(RobolectricTestRunner::class)
class WearableHRNotiSettingActivityTest {
    private fun open() = WatchStandIn.open(WearableHRNotiSettingActivity::class.java, WearableHRNotiSettingActivity.getIntent(WatchStandIn.app, "MP-301"))

    @Test
    fun sendsTheThresholdToTheWatchAndShowsItAgain() {
        WatchStandIn.pair("MP-301", "11:22:33:44:60:06")
        val screen = open()
        screen.binding.swHRNotiSetting.isChecked = true
        screen.binding.llMax.performClick()
        val picker = WatchStandIn.sheet<WearableHRMaxMinBottomSheet>(screen, "WearableHRMaxMinBottomSheet")
        // Picker value 8 is expected to reach the watch as 130 and to show on screen as "130 bpm".
        picker.binding.numberPicker.value = 8
        picker.binding.tvOk.performClick()

        assertEquals(130, CRPBleClient.WATCH.settings["maxHeartRate"])
        val again = open()
        assertTrue(again.binding.swHRNotiSetting.isChecked && again.binding.llMax.isVisible)
        assertEquals("130 bpm", again.binding.tvMaxValue.text.toString())
    }
}
