/*
 * Carries a BMI goal with height and weight, all required.
 */
package kr.go.tornelin.healthcare.v2.domain.model.health

data class HealthGoalInput(
    val bmiGoal: String,
    val height: Float,
    val weight: Float
)
