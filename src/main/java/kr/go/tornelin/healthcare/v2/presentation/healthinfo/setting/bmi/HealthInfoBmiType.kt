/*
 * Lists the four BMI categories in order, each with a key string, a title and a detail string
 * resource, and a level from 0 to 3. fromKey maps a key string back to its category.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi

import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.R

enum class HealthInfoBmiType(val key: String, @StringRes val stringResId: Int, @StringRes val valueStringResId: Int, val level: Int) {
    UNDERWEIGHT("LIGHT", R.string.health_info_setting_bmi_under_weight, R.string.health_info_setting_bmi_under_weight_detail, 0),
    NORMAL("NORMAL", R.string.health_info_setting_bmi_normal_weight, R.string.health_info_setting_bmi_normal_weight_detail, 1),
    OVERWEIGHT("OVER", R.string.health_info_setting_bmi_over_weight, R.string.health_info_setting_bmi_over_weight_detail, 2),
    OBESITY("FAT", R.string.health_info_setting_bmi_obesity, R.string.health_info_setting_bmi_obesity_detail, 3);

    companion object {
        // Unknown keys fall back to NORMAL.
        fun fromKey(key: String): HealthInfoBmiType {
            // Matches on key rather than the constant name, so "LIGHT" yields UNDERWEIGHT while
            // "UNDERWEIGHT" does not match.
            return entries.find { it.key == key } ?: NORMAL

        }
    }
}
