/*
 * Pairs MP-203, turns on the heart-rate alert and auto control on
 * WearableHeartRateSettingActivity, and picks an upper limit in
 * WearableHeartRatePickerBottomSheet. It checks what UteBleClient.WATCH.settings received, then
 * reopens the screen to see both switches and the limit restored.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import com.yc.utesdk.ble.open.UteBleClient
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health.WearableHeartRatePickerBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The heart-rate upper limit and auto control reach the MP-203 stand-in and show again after reopening. */
@RunWith(RobolectricTestRunner::class)
class WearableHeartRateSettingActivityTest {
    private fun open() = WatchStandIn.open(WearableHeartRateSettingActivity::class.java, WearableHeartRateSettingActivity.getIntent(WatchStandIn.app, "MP-203"))

    @Test
    fun sendsTheLimitAndAutoControlAndShowsThemAgain() {
        WatchStandIn.pair("MP-203", "11:22:33:44:60:04")
        val screen = open()
        screen.binding.swHeartRateSetting.isChecked = true
        screen.binding.swHeartRateAuto.isChecked = true
        screen.binding.llHeartRateUpper.performClick()
        val picker = WatchStandIn.sheet<WearableHeartRatePickerBottomSheet>(screen, "WearableHeartRatePickerBottomSheet")
        // Picker value 20 ends as 180 on the watch and on the reopened screen, so the picker value
        // is mapped to a rate rather than being the rate itself.
        picker.binding.numberPicker.value = 20
        picker.binding.tvOk.performClick()

        assertEquals(180, UteBleClient.WATCH.settings["highestRate"])
        // The limit is stored as an Int and auto control as a Boolean, so each assertion compares
        // against a value of that type.
        assertEquals(true, UteBleClient.WATCH.settings["autoHeartRate"])
        val again = open()
        assertTrue(again.binding.swHeartRateSetting.isChecked && again.binding.swHeartRateAuto.isChecked)
        // The reopened screen reads the stored limit back and shows it with a lowercase bpm
        // suffix.
        assertEquals("180 bpm", again.binding.tvMaxValue.text.toString())
    }
}
