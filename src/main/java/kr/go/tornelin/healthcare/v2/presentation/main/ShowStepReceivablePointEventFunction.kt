package kr.go.tornelin.healthcare.v2.presentation.main

import kotlin.Pair
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState

internal object ShowStepReceivablePointEventFunction {

    // Pairs the step point state with the event period flag
    suspend operator fun invoke(
        curr: StepPointState,
        isTodayInPointEventPeriod: Boolean
    ): Pair<StepPointState, Boolean> {
        // No filtering happens here, so both values pass through unchanged even when the state is
        // not receivable.
        return Pair(curr, isTodayInPointEventPeriod)
    }
}
