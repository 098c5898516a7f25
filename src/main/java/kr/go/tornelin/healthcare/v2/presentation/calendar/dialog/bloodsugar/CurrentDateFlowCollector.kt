/*
 * Casts each incoming value to BloodSugarState and forwards its currentDate downstream; a value of
 * any other type throws ClassCastException.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

class CurrentDateFlowCollector<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit((value as BloodSugarState).currentDate)
    }
}
