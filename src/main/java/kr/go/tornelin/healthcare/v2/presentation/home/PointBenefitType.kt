/*
 * Lists twelve point-benefit kinds, each bundling a title string, a default description string and
 * an icon for a row. PointBenefitViewHolder always uses title and iconResId, and uses description
 * only when the item's own description is blank.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.R

/**
 * Constant names must match the strings passed to fromString, so renaming a constant changes which
 * input resolves to it.
 */
enum class PointBenefitType(@StringRes val title: Int, @StringRes val description: Int, @DrawableRes val iconResId: Int) {
    /**
     * Shares its description string with ATTENDANCE, and shares the walking icon with WALK_DAILY.
     */
    WALK_WEEK_FIVE_WITH_WEEKEND(R.string.point_rewards_continuos_attendance, R.string.point_rewards_daily_attendance_description, R.drawable.ic_benefit_walking),
    ATTENDANCE(R.string.point_rewards_daily_attendance, R.string.point_rewards_daily_attendance_description, R.drawable.ic_benefit_dailypoint),
    /**
     * Here description is the same string as title, so the fallback text equals the title.
     */
    WALK_DAILY(R.string.point_rewards_walk, R.string.point_rewards_walk, R.drawable.ic_benefit_walking),
    WEIGHT(R.string.point_rewards_weight, R.string.point_rewards_weight_description, R.drawable.ic_benefit_weight),
    DAILY_FOOD_DAILY(R.string.point_rewards_daily_food, R.string.point_rewards_daily_food_description, R.drawable.ic_benefit_eat),
    HEALTH_QUIZ(R.string.point_rewards_health_quiz, R.string.point_rewards_health_quiz_description, R.drawable.ic_benefit_quiz),
    REFERRAL(R.string.point_rewards_referral, R.string.point_rewards_referral_description, R.drawable.ic_benefit_friendinvite),
    HEALTH_GOAL_SET(R.string.point_rewards_health_goal_set, R.string.point_rewards_health_goal_set_description, R.drawable.ic_benefit_healthgoal),
    HEALTH_GOAL_ACHIEVE(R.string.point_rewards_health_goal_achieve, R.string.point_rewards_health_goal_achieve_description, R.drawable.ic_benefit_challenge),
    SURVEY(R.string.point_rewards_survey, R.string.point_rewards_survey_description, R.drawable.ic_benefit_survey),
    WATCH_CONNECT(R.string.point_rewards_watch_connect, R.string.point_rewards_watch_connect_description, R.drawable.ic_benefit_wearable),
    PUSH_SET(R.string.point_rewards_push_set, R.string.point_rewards_push_set_description, R.drawable.ic_benefit_pushalarm),
    ;
    companion object {
        /**
         * Returns the constant whose name equals type exactly, or null when none match.
         */
        fun fromString(type: String): PointBenefitType? {
            return values().firstOrNull { it.name == type }
        }
    }
}
