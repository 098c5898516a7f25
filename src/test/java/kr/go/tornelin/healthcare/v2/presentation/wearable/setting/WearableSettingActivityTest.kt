/*
 * Pairs MP-203 through WatchStandIn, opens WearableSettingActivity for it, and checks which rows
 * are visible: notice, health and firmware are shown, and alarm is hidden. It then touches the
 * default-setting and firmware titles by their text. After each touch it reads the activity that
 * was started, including the device-name extra passed to the firmware screen.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting

import androidx.core.view.isVisible
import kr.go.tornelin.healthcare.calendar.touchText
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm.WearableFirmwareSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_.WearableDefaultSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings hub shows the rows the paired watch supports and opens them for it, touched where their titles show. */
@RunWith(RobolectricTestRunner::class)
class WearableSettingActivityTest {
    @Test
    fun showsTheWatchsRowsAndOpensThem() {
        WatchStandIn.pair("MP-203", "11:22:33:44:60:01")
        val hub = WatchStandIn.open(WearableSettingActivity::class.java, WearableSettingActivity.getIntent(WatchStandIn.app, "MP-203"))
        assertTrue(hub.binding.llNoticeSetting.isVisible && hub.binding.llHealthSetting.isVisible && hub.binding.clFirmware.isVisible)
        assertFalse(hub.binding.llAlarmSetting.isVisible)
        hub.touchText(hub.binding.tvWearableDefaultSettingTitle.text)
        // Reading nextStartedActivity here consumes the default-setting intent before the firmware
        // touch.
        assertEquals(WearableDefaultSettingActivity::class.java.name, shadowOf(hub).nextStartedActivity?.component?.className)
        hub.touchText(hub.binding.tvFirmware.text)
        val firmware = shadowOf(hub).nextStartedActivity
        assertEquals(WearableFirmwareSettingActivity::class.java.name, firmware?.component?.className)
        // The firmware screen receives the watch name under the EXTRA_DEVICE_NAME key.
        assertEquals("MP-203", firmware?.getStringExtra("EXTRA_DEVICE_NAME"))
    }
}
