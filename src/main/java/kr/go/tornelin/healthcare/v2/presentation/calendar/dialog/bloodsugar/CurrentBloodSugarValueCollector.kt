/*
 * Forwards the currentBloodSugarValue of each received BloodSugarState downstream, null included,
 * suspending until the downstream emit returns.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

class CurrentBloodSugarValueCollector<T : Int?>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<@JvmSuppressWildcards BloodSugarState> {
    override suspend fun emit(value: BloodSugarState) {
        downstream.emit(
            (value).currentBloodSugarValue as T,
        )
    }
}
