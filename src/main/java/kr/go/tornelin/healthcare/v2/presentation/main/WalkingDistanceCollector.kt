/*
 * Converts each emitted step count, truncated to Int, into walking distance, reading the view
 * model's user height anew on every emission.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.presentation.main.step.StepMetricsCalculator

class WalkingDistanceCollector<T>(
    private val collector: FlowCollector<Double>,
    private val viewModel: MainViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val steps = (value as Number).toInt()
        collector.emit(StepMetricsCalculator.calculateWalkingDistance(steps, viewModel.getUserHeight()))
    }
}
