/*
 * Flattens the server's health goal response, including its nested current BMI, into the domain
 * output model.
 */
@file:JvmName("HealthGoalResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.health.response

import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalOutput

fun HealthGoalResponse.toHealthGoalOutput(): HealthGoalOutput {
    // Each null, including a missing currentBmi, becomes "", false or 0f, and bmi is narrowed from
    // Double to Float.
    return HealthGoalOutput(
        bmiGoal = bmiGoal ?: "",
        bmiGoalAchievement = bmiGoalAchievement ?: "",
        isRewarded = isRewarded ?: false,
        bmi = currentBmi?.bmi?.toFloat() ?: 0f,
        height = currentBmi?.height ?: 0f,
        weight = currentBmi?.weight ?: 0f,
        bmiStatus = currentBmi?.bmiStatus ?: ""
    )
}
