/*
 * Casts each value to BloodSugarState and passes its currentIsAm flag to the downstream collector.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

class IsAmFlowCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit((value as BloodSugarState).currentIsAm)
    }
}
