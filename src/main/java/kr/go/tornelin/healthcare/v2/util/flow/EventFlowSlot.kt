package kr.go.tornelin.healthcare.v2.util.flow

import java.util.concurrent.atomic.AtomicBoolean

/**
 * [SharedFlow]가 방출하는 슬롯입니다. replay 값을 1 혹은 그 이상으로 설정하면 새로 구독할 때 이미 처리된 객체가 다시 방출될 수 있습니다.
 *
 * 따라서 중복이 되지 않도록 이벤트 처리를 진행하기 위해서 [SharedFlow]가 방출하는 객체를 [EventFlowSlot]에 담아서 처리합니다.
 */
internal class EventFlowSlot<T>(val value: T) {

    /**
     * getAndSet checks and marks in one atomic step, so two collectors racing on one slot never
     * both consume it.
     */
    private val consumed = AtomicBoolean(false)

    /**
     * 슬롯을 소비된 상태로 표시하고, 이미 소비된 슬롯이었다면 true를 반환합니다.
     *
     * @see [AtomicBoolean.getAndSet] docs for more information.
     */
    fun markConsumed(): Boolean = consumed.getAndSet(true)
}
