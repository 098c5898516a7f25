package kr.go.tornelin.healthcare.v2.util.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal class EventFlowImpl<T>(replay: Int) : MutableEventFlow<T> {

    /**
     * Slots are shared by all collectors, so each event reaches only the first collector that
     * reads it.
     */
    private val flow = MutableSharedFlow<EventFlowSlot<T>>(replay)

    /**
     * [MutableSharedFlow]가 방출하는 [EventFlowSlot] 중 아직 소비되지 않은 슬롯의 값만 collector로 전달합니다.
     * replay로 다시 방출된 슬롯은 이미 소비되었으므로 건너뜁니다.
     */
    override suspend fun collect(collector: FlowCollector<T>) = flow.collect { slot ->
        if (!slot.markConsumed()) collector.emit(slot.value)
    }

    /**
     * 값을 [EventFlowSlot]에 담아 방출합니다.
     */
    override suspend fun emit(value: T) = flow.emit(EventFlowSlot(value))
}
