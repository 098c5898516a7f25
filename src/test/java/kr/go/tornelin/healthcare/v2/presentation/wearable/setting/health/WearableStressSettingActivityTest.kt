/*
 * Checks that switching on the stress alert writes the matching packet to a paired P_WATCH, and
 * that a reopened screen shows the switch on with its config row visible. Only the switch changes
 * here, so no picker is involved.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import androidx.core.view.isVisible
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.Hl7Watch
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stress alert turned on reaches a P-watch stand-in as its stress packet and shows again after reopening. */
@RunWith(RobolectricTestRunner::class)
class WearableStressSettingActivityTest {
    private fun open() = WatchStandIn.open(WearableStressSettingActivity::class.java, WearableStressSettingActivity.getIntent(WatchStandIn.app, "P_WATCH"))

    @Test
    fun sendsTheStressAlertToTheWatchAndShowsItAgain() {
        val watch = Hl7Watch("P_WATCH", "11:22:33:44:60:07").apply { pair() }
        open().binding.swStressTitle.isChecked = true

        // Reopening happens only after serve has seen a packet with the three expected leading
        // bytes, so the reopened screen is checked after the write has gone out.
        watch.serve { watch.written.firstOrNull { it[0] == 0x03.toByte() && it[1] == 0x45.toByte() && it[2] == 0xAA.toByte() } }
        val again = open()
        assertTrue(again.binding.swStressTitle.isChecked && again.binding.llConfig.isVisible)
    }
}
