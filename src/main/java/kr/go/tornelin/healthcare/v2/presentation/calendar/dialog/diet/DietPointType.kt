/*
 * Names the daily, weekly and monthly food point rewards, each tied to a dialog title string, and
 * turns a type name back into one of them.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet

import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.R

enum class DietPointType(@StringRes val messageId: Int) {
    DAILY_FOOD_DAILY(R.string.record_daily_food_point_dialog_title),
    DAILY_FOOD_WEEKLY(R.string.record_weekly_food_point_dialog_title),
    DAILY_FOOD_MONTHLY(R.string.record_monthly_food_point_dialog_title),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive on the enum name, so an unmatched value such as
         * "daily_food_weekly" yields DAILY_FOOD_DAILY instead of throwing as valueOf would.
         */
        fun getDietType(type: String): DietPointType {
            return when (type) {
                DAILY_FOOD_DAILY.name -> DAILY_FOOD_DAILY
                DAILY_FOOD_WEEKLY.name -> DAILY_FOOD_WEEKLY
                DAILY_FOOD_MONTHLY.name -> DAILY_FOOD_MONTHLY
                else -> DAILY_FOOD_DAILY
            }
        }
    }
}
