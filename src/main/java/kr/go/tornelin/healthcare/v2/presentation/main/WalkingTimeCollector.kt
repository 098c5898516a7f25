/*
 * Maps each emitted step count to walking time: the value is cast to Number, truncated to Int,
 * then passed to calculateWalkingTime.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.presentation.main.step.StepMetricsCalculator

class WalkingTimeCollector<T>(
    private val collector: FlowCollector<Double>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val steps = (value as Number).toInt()
        collector.emit(StepMetricsCalculator.calculateWalkingTime(steps))
    }
}
