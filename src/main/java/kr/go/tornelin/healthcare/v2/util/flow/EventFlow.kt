package kr.go.tornelin.healthcare.v2.util.flow

import kotlinx.coroutines.flow.Flow

/**
 * A read-only flow that is used for one-off events.
 *
 * [SharedFlow]의 replay를 1 혹은 그 이상의 크기로 설정하는 경우, 구독자가 과거에 방출된 동일한 객체를 한번 더 받을 수 있습니다.
 * 이를 막기 위해 방출되는 값을 [EventFlowSlot]에 담아, 각 값이 한 번만 소비되도록 합니다.
 */
interface EventFlow<out T> : Flow<T> {

    /**
     * Up to three events emitted while no collector is active are replayed to the next collector.
     */
    companion object {
        /**
         * 이벤트 flow의 기본 replay 값입니다.
         */
        const val DEFAULT_REPLAY = 3
    }
}
