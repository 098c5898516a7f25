/*
 * Maps health goal data both ways between the nullable request model and the domain input.
 */
@file:JvmName("HealthGoalRequestKt")

package kr.go.tornelin.healthcare.v2.data.model.health.request

import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalInput

// Extension Functions

fun HealthGoalRequest.toHealthGoalInput(): HealthGoalInput {
    // A null field becomes "" or 0f here, so the reverse mapping below sends those values rather
    // than null.
    return HealthGoalInput(
        bmiGoal = bmiGoal ?: "",
        height = height ?: 0f,
        weight = weight ?: 0f
    )
}

fun HealthGoalInput.toHealthGoalRequest(): HealthGoalRequest {
    return HealthGoalRequest(
        bmiGoal = bmiGoal,
        height = height,
        weight = weight
    )
}
