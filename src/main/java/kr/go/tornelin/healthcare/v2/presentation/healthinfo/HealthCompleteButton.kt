/*
 * Models the health-info completion button as a closed set of states, each pairing a label
 * resource with whether it can be tapped; only the reward state is enabled.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.core.common.StringValue

/**
 * isEnabled defaults to false, so a subclass that omits it starts disabled.
 */
sealed class HealthCompleteButton(
    val stringValue: StringValue,
    val isEnabled: Boolean = false,
) {
    object AlreadyRewardedButton : HealthCompleteButton(
        stringValue = StringValue.StringResource(resId = R.string.health_info_complete_already_rewarded_button_text),
        isEnabled = false,
    )

    object NotInRewardPeriodButton : HealthCompleteButton(
        stringValue = StringValue.StringResource(resId = R.string.health_info_complete_not_in_reward_period_button_text),
        isEnabled = false,
    )

    object NotAchievedButton : HealthCompleteButton(
        stringValue = StringValue.StringResource(resId = R.string.health_info_complete_not_achieved_button_text),
        isEnabled = false,
    )

    /**
     * point is passed to the label resource as a format argument, and equal points make equal
     * buttons.
     */
    data class RewardButton(val point: Int) : HealthCompleteButton(
        stringValue = StringValue.StringResource(
            resId = R.string.health_info_complete_goal_point_button_text,
            point,
        ),
        isEnabled = true,
    )
}
