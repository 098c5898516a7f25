/*
 * Reports a BMI goal's achievement and reward flag alongside BMI, height, weight and status.
 */
package kr.go.tornelin.healthcare.v2.domain.model.health

data class HealthGoalOutput(
    val bmiGoal: String,
    val bmiGoalAchievement: String,
    val isRewarded: Boolean,
    val bmi: Float,
    val height: Float,
    val weight: Float,
    val bmiStatus: String,
)
