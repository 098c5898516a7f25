/*
 * Converts each emitted step count into calories for the wrapped collector.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.presentation.main.step.StepMetricsCalculator

class StepCaloriesCollector<T>(
    private val collector: FlowCollector<Double>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value must be a Number and is truncated, so 2.9 counts as 2 steps; null or
        // non-numbers throw.
        val steps = (value as Number).toInt()
        collector.emit(StepMetricsCalculator.calculateCalories(steps))
    }
}
