/*
 * Checks that the health-alert hub shows only the alert rows a watch model supports, and that
 * tapping one starts that alert's screen for the same watch. MP-203 shows the step and heart-rate
 * rows but hides stress and cycle. JOINFIT shows stress and cycle, and its stress row is reached
 * through its visible label text.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import androidx.core.view.isVisible
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.touchText
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The health-alert hub lists what the watch supports and opens each alert screen for it. */
@RunWith(RobolectricTestRunner::class)
class WearableHealthSettingActivityTest {
    private fun open(name: String) = WatchStandIn.open(WearableHealthSettingActivity::class.java, WearableHealthSettingActivity.getIntent(WatchStandIn.app, name))

    @Test
    fun listsTheSupportedAlertsAndOpensThem() {
        with(open("MP-203").binding) {
            assertTrue(llStepSetting.isVisible && llHeartRateNotiSetting.isVisible)
            assertFalse(llStressSetting.isVisible || llMenstruationSetting.isVisible)
        }
        val hub = open("JOINFIT")
        assertTrue(hub.binding.llStressSetting.isVisible && hub.binding.llMenstruationSetting.isVisible)
        hub.touchText(hub.getString(R.string.wearable_health_setting_stress))
        // The started intent must name the stress screen and carry the device name under
        // EXTRA_DEVICE_NAME, so the next screen knows which watch it is set up for.
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(WearableStressSettingActivity::class.java.name, next.component?.className)
        assertEquals("JOINFIT", next.getStringExtra("EXTRA_DEVICE_NAME"))
    }
}
