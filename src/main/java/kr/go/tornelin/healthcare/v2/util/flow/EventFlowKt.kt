@file:JvmName("EventFlowKt")

package kr.go.tornelin.healthcare.v2.util.flow

/**
 * @param replay 이벤트를 구독하고 있지 않아도 이벤트는 복사되어 관리됩니다. 따라서 이벤트를 구독하는 객체가 있을 때, replay 횟수만큼 이벤트를 재생해줍니다.
 * replay 횟수 이상의 이벤트가 발행된 경우부터 이벤트는 사용자의 시선에서 유실될 수 있습니다.
 */
fun <T> MutableEventFlow(replay: Int = EventFlow.DEFAULT_REPLAY): MutableEventFlow<T> {
    return EventFlowImpl(replay)
}

/**
 * Hand this to observers; only the owner keeps the reference that can emit.
 */
fun <T> MutableEventFlow<T>.asEventFlow(): EventFlow<T> {
    return ReadOnlyEventFlow(this)
}
