/*
 * Maps each upstream BloodSugarState to its currentDate string: collecting runs the upstream with
 * a collector that forwards only that field downstream.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentDateTextFlow(private val upstream: Flow<BloodSugarState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CurrentDateTextFlowCollector(collector))
    }
}
