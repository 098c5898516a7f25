/*
 * Forwards the currentMinutesString of each received value, cast to BloodSugarState, to the
 * downstream string collector.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

class MinutesTextFlowCollector<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit((value as BloodSugarState).currentMinutesString)
    }
}
