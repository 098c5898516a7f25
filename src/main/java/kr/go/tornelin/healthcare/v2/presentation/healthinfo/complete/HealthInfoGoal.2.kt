package kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete

import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalOutput
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmi
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmiType

/**
 * valueOf throws IllegalArgumentException unless bmiGoalAchievement exactly matches a constant
 * name; there is no fallback.
 */
fun HealthGoalOutput.toHealthInfoGoal(): HealthInfoGoal =
    HealthInfoGoal(
        HealthInfoBmiType.fromKey(bmiGoal),
        BmiGoalAchievementType.valueOf(bmiGoalAchievement),
        isRewarded,
        height,
        weight,
        HealthInfoBmi(
            bmiStatus = HealthInfoBmiType.fromKey(bmiStatus),
            bmi = bmi
        )
    )

/**
 * Same mapping as the version above, but it also passes point to the constructor, which the other
 * version leaves out.
 */
fun HealthGoalOutput.toHealthInfoGoal(point: Int): HealthInfoGoal =
    HealthInfoGoal(
        HealthInfoBmiType.fromKey(bmiGoal),
        BmiGoalAchievementType.valueOf(bmiGoalAchievement),
        isRewarded,
        height,
        weight,
        HealthInfoBmi(
            bmiStatus = HealthInfoBmiType.fromKey(bmiStatus),
            bmi = bmi
        ),
        point
    )
