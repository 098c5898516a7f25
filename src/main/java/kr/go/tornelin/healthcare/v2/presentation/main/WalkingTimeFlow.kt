package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 걸음수 data Flow 를 걸음 시간 Flow 로 변환하는 wrapper. 변환 로직은 [StepMetricsCalculator.calculateWalkingTime].
 */
class WalkingTimeFlow(
    private val flow: Flow<Any?>,
) : Flow<Double> {
    /**
     * Each collect re-collects the upstream, and every step count yields one walking-time value.
     */
    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(WalkingTimeCollector(collector))
    }
}
