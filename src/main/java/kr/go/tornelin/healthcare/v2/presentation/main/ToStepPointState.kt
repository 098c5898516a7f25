package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.domain.model.step.ReceivablePointOutput
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState

/**
 * 걸음수 기반 포인트 적립 정보를 UI 상태로 변환.
 *
 * @param output 걸음 적립 가능 포인트 정보
 * @param currentStep 현재 걸음수
 * @return StepPointState UI 상태 모델
 */
private fun toStepPointState(output: ReceivablePointOutput, currentStep: Int): StepPointState {
    // Completed only when steps reach the threshold and the point amount is positive, so zero
    // points never count as completed.
    val isWalkStepCompleted =
        currentStep >= output.requiredSteps && output.receivablePoint > 0

    return StepPointState(
        receivablePoint = output.receivablePoint,
        isReceivable = output.grantConditionFulfilled || isWalkStepCompleted,
        requireStep = output.requiredSteps,
        isDailyStepGoalFulfilled = isWalkStepCompleted
    )
}
