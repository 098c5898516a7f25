/*
 * Lists walking point kinds and parses a name string by exact, case-sensitive match; any other
 * string, such as lowercase "walk_daily", falls back to WALK_DAILY.
 */
package kr.go.tornelin.healthcare.v2.presentation.main.step

enum class StepPointType {
    WALK_DAILY, WALK_WEEK_FIVE_WITH_WEEKEND, WALK_WEEKLY, WALK_MONTHLY_20, WALK_MONTHLY;

    companion object {
        fun fromString(value: String): StepPointType {
            return when (value) {
                "WALK_DAILY" -> WALK_DAILY
                "WALK_MONTHLY_20" -> WALK_MONTHLY_20
                "WALK_WEEK_FIVE_WITH_WEEKEND" -> WALK_WEEK_FIVE_WITH_WEEKEND
                "WALK_WEEKLY" -> WALK_WEEKLY
                "WALK_MONTHLY" -> WALK_MONTHLY
                else -> WALK_DAILY
            }
        }
    }
}
