package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.FlowCollector
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState

/**
 * Passes a pair on only when its state is receivable and its flag is set, as showStepReceivablePointEvent filters.
 */
class ReceivableStepPointCollector(
    private val collector: FlowCollector<Pair<StepPointState, Boolean>>,
) : FlowCollector<Pair<StepPointState, Boolean>> {
    override suspend fun emit(value: Pair<StepPointState, Boolean>) {
        if (value.first.isReceivable && value.second) collector.emit(value)
    }
}
