package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi

import androidx.annotation.StringRes

/**
 * One BMI category choice with its title resource and checked state.
 */
data class HealthInfoBmiSelect(
    val type: HealthInfoBmiType,
    @StringRes val titleResId: Int,
    val isChecked: Boolean,
)
