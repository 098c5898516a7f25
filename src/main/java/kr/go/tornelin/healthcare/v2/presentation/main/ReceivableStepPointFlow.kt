package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState

/**
 * Each collect re-collects the upstream flow and routes every value through
 * ReceivableStepPointCollector.
 */
class ReceivableStepPointFlow(
    private val flow: Flow<Pair<StepPointState, Boolean>>,
) : Flow<Pair<StepPointState, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<StepPointState, Boolean>>) {
        flow.collect(ReceivableStepPointCollector(collector))
    }
}
