package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 걸음수 data Flow 를 걸음 거리 Flow 로 변환하는 wrapper. 변환 로직은 [StepMetricsCalculator.calculateWalkingDistance]
 * 한 줄로 위임. 사용자 신장은 emission 마다 ViewModel 의 [MainViewModel.userHeight] 에서 읽는다.
 */
class WalkingDistanceFlow(
    private val flow: Flow<Any?>,
    private val viewModel: MainViewModel,
) : Flow<Double> {
    /**
     * Every collect builds a new collector bound to the same ViewModel, so each one sees its
     * current userHeight.
     */
    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(WalkingDistanceCollector(collector, viewModel))
    }
}
