/*
 * Maps each step-point pair to a step goal, or to null when a condition fails; the Boolean half is
 * ignored.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState

class StepGoalCollector<T>(
    private val collector: FlowCollector<Int?>,
    private val viewModel: MainViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (stepPointState, _) = @Suppress("UNCHECKED_CAST") (value as Pair<StepPointState, Boolean>)
        // All three must hold: remote value received, requireStep not negative, daily goal
        // fulfilled; requireStep 0 passes, −1 yields null.
        val stepGoal = if (viewModel.receivedRequiredStepFromRemote &&
            stepPointState.requireStep >= 0 &&
            stepPointState.isDailyStepGoalFulfilled
        ) {
            stepPointState.requireStep
        } else {
            null
        }
        collector.emit(stepGoal)
    }
}
