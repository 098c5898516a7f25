/*
 * Wraps a step-point pair flow so every collection re-collects it and sends each pair through
 * StepGoalCollector, which reads the view model's remote flag per value.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState

/**
 * 입력을 stepGoal (Int?) 로 변환하는 wrapper Flow.
 */
class StepGoalFlow(
    private val flow: Flow<Pair<StepPointState, Boolean>>,
    private val viewModel: MainViewModel,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow.collect(StepGoalCollector(collector, viewModel))
    }
}
