/*
 * A twelve-hour clock time, built from ManualDefaultSetting.Time by turning its am/pm string into
 * AmPm.
 */
package kr.go.tornelin.healthcare.ble.model.alarm

import kr.go.tornelin.healthcare.ble.model.ManualDefaultSetting

data class Time(
    val hour: Int,
    val minute: Int,
    val ampm: AmPm
) {
    companion object {
        fun create(time: ManualDefaultSetting.Time): Time {
            // Only an exact "pm" gives PM. Any other text, even "PM", becomes AM.
            val ampm = if (time.ampm == AmPm.PM.value) AmPm.PM else AmPm.AM
            return Time(hour = time.hour, minute = time.min, ampm = ampm)
        }
    }
}
