/*
 * Unpacks each received value as BloodSugarState and emits the pair of currentViewHour and
 * currentHourString downstream. A value that is not a state fails the cast with
 * ClassCastException.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

class HourFlowCollector<T>(private val downstream: FlowCollector<Pair<Int, String>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state: BloodSugarState = value as BloodSugarState
        this.downstream.emit(
            Pair(state.currentViewHour, state.currentHourString)
        )
    }
}
