/*
 * Exposes only the current date string of each upstream blood sugar state by wrapping the
 * collector passed to collect.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentDateFlow(private val upstream: Flow<BloodSugarState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CurrentDateFlowCollector(collector))
    }
}
