/*
 * Converts the domain daily-steps input into the Gson request model by copying each day entry
 * field by field.
 */
@file:JvmName("DailyStepsRequestKt")

package kr.go.tornelin.healthcare.v2.data.model.step

import kr.go.tornelin.healthcare.v2.domain.model.step.DailyStepsInput

/**
 * [DailyStepsInput] -> DailyStepsRequest 변환 확장 함수
 */
internal fun DailyStepsInput.toDailyStepsRequest(): DailyStepsRequest {
    // The list keeps its order and size, so an empty input gives an empty dailySteps list.
    return DailyStepsRequest(
        dailySteps = dailySteps.map { it.toDailyStep() }
    )
}

/**
 * [DailyStepsInput.DailyStep] -> DailyStepsRequest.DailyStep 변환 확장 함수
 */
internal fun DailyStepsInput.DailyStep.toDailyStep(): DailyStepsRequest.DailyStep {
    return DailyStepsRequest.DailyStep(
        date = date,
        step = step,
        kcal = kcal,
        minutes = minutes
    )
}
