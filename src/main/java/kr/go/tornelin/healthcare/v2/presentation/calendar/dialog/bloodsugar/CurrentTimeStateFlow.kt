/*
 * Turns a BloodSugarState flow into a flow of currentTimeState values. Every collect call collects
 * the source afresh through a CurrentTimeStateCollector, so nothing is shared between collectors.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState

class CurrentTimeStateFlow(
    private val source: Flow<@JvmSuppressWildcards BloodSugarState>,
) : Flow<BloodSugarTimeState> {
    override suspend fun collect(collector: FlowCollector<BloodSugarTimeState>) {
        source.collect(CurrentTimeStateCollector(collector))
    }
}
