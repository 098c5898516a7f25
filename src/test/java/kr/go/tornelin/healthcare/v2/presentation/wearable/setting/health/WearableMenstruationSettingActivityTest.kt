/*
 * Checks that turning on the cycle alert and picking a duration writes a packet to a paired
 * JOINFIT watch, and that reopening shows the saved switch and duration. Hl7Watch pairs itself
 * before the screen opens. After the picker confirms, serve waits on the watch until a written
 * packet matches the predicate.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.touchText
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.Hl7Watch
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cycle alert and its duration reach a JoinFit stand-in and show again after reopening. */
@RunWith(RobolectricTestRunner::class)
class WearableMenstruationSettingActivityTest {
    private fun open() = WatchStandIn.open(WearableMenstruationSettingActivity::class.java, WearableMenstruationSettingActivity.getIntent(WatchStandIn.app, "JOINFIT"))

    @Test
    fun sendsTheCycleToTheWatchAndShowsItAgain() {
        val watch = Hl7Watch("JOINFIT", "11:22:33:44:60:08").apply { pair() }
        val screen = open()
        screen.binding.swMenstruationTitle.isChecked = true
        screen.touchText(screen.getString(R.string.wearable_health_setting_menstruation_duration))
        val picker = WatchStandIn.sheet<WearableMenstruationPickerBottomSheet>(screen, "WearableMenstruationPickerBottomSheet")
        // Picker value 18 is expected to come out as 28 days, both in the packet's fifth byte and
        // in the duration label.
        picker.binding.numberPicker.value = 18
        picker.binding.tvOk.performClick()

        // The packet is matched by its first three bytes and its fifth byte, so other writes to
        // the watch do not end the wait.
        watch.serve { watch.written.firstOrNull { it[0] == 0x03.toByte() && it[1] == 0x41.toByte() && it[2] == 0xAA.toByte() && it[4] == 28.toByte() } }
        val again = open()
        assertTrue(again.binding.swMenstruationTitle.isChecked)
        assertEquals("28${again.getString(R.string.day)}", again.binding.tvPeriodDurationValue.text.toString())
    }
}
