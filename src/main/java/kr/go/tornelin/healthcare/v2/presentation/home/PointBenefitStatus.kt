/*
 * Lists the three badge states of a point benefit, each carrying the badge label string, text
 * colour and background drawable.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.R

enum class PointBenefitStatus(
    @StringRes val textRes: Int,
    @ColorRes val textColorRes: Int,
    @DrawableRes val textBackgroundRes: Int
){
    AVAILABLE(R.string.home_point_benefit_point_receivable, R.color.c_007ca3, R.drawable.shape_rect5_ebf5f8),
    COMPLETED(R.string.home_point_benefit_point_complete, R.color.c_666666, R.drawable.shape_rect5_eeeeee),
    END(R.string.home_point_benefit_point_close, R.color.c_ffffff, R.drawable.shape_rect5_555555),
    ;
    companion object {
        /**
         * Matches the constant name exactly, case included, and returns null for any other string,
         * including an empty one.
         */
        fun fromString(type: String): PointBenefitStatus? {
            return values().firstOrNull { it.name == type }
        }
    }
}
