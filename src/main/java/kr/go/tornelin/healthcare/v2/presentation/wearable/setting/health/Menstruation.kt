/*
 * Lists the menstruation settings. Each constant pairs a string key with a title string resource
 * and integer min and max bounds: START and OVULATION use 1 to 7, PERIOD and DURATION use 10 to
 * 90, and LAST_DATE carries -1 for both.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import androidx.annotation.StringRes

import kr.go.tornelin.healthcare.R

enum class Menstruation(val value: String, @StringRes val titleId: Int, val min: Int, val max: Int) {
    START("START", R.string.wearable_health_setting_menstruation_start, 1, 7),
    OVULATION(
        "OVULATION",
        R.string.wearable_health_setting_menstruation_ovulation,
        1,
        7
    ),
    LAST_DATE("LAST_DATE", R.string.wearable_health_setting_menstruation_last, -1, -1),
    PERIOD("PERIOD", R.string.wearable_health_setting_menstruation_period, 10, 90),
    DURATION(
        "DURATION",
        R.string.wearable_health_setting_menstruation_duration,
        10,
        90
    );

    companion object {
        /**
         * Matches keys exactly and is case-sensitive. The standard first throws
         * NoSuchElementException when no constant matches, so an unknown key fails instead of
         * returning null.
         */
        fun fromString(value: String): Menstruation {
            return Menstruation.values().first {
                it.value == value
            }
        }
    }
}
