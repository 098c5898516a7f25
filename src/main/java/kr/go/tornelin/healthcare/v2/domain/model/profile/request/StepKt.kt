/*
 * Builds the step request from a Step, converting each day in order through Step's member
 * extension.
 */
@file:JvmName("StepKt")

package kr.go.tornelin.healthcare.v2.domain.model.profile.request

import kr.go.tornelin.healthcare.v2.data.model.profile.request.RequestPutStepData

fun Step.toRequestPutStepData() = RequestPutStepData(dailySteps.map { dailyStep ->
    dailyStep.toDailyStep()
})
