/*
 * Forwards each received BloodSugarState's currentTimeState downstream in the order it arrives.
 * Because the downstream emit suspends, a slow downstream holds back the source.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState

class CurrentTimeStateCollector<T : BloodSugarTimeState>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<@JvmSuppressWildcards BloodSugarState> {
    override suspend fun emit(value: BloodSugarState) {
        downstream.emit(
            (value).currentTimeState as T,
        )
    }
}
