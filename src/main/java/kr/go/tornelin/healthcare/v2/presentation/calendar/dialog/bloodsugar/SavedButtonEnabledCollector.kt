/*
 * Forwards the savedButtonEnabled flag of each received BloodSugarState to the downstream
 * collector, one Boolean per state, in the order received.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

class SavedButtonEnabledCollector<T : Boolean>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<@JvmSuppressWildcards BloodSugarState> {
    override suspend fun emit(value: BloodSugarState) {
        downstream.emit(
            (value).savedButtonEnabled as T,
        )
    }
}
