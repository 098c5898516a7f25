/*
 * Forwards the currentDate of each value downstream after casting it to BloodSugarState, which
 * throws for any other type.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

class CurrentDateTextFlowCollector<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit((value as BloodSugarState).currentDate)
    }
}
