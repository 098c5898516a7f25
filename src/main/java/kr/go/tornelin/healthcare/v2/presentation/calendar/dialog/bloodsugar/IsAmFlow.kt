/*
 * Projects each upstream BloodSugarState onto its currentIsAm flag with no filtering, so repeated
 * equal flags are emitted again.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAmFlow(private val upstream: Flow<BloodSugarState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsAmFlowCollector(collector))
    }
}
