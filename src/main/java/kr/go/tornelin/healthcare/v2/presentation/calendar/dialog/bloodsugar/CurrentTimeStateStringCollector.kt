/*
 * Adapts a String collector so it can receive BloodSugarState values: each state yields exactly
 * one string, in upstream order, and emit suspends until downstream finishes with it.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

class CurrentTimeStateStringCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<@JvmSuppressWildcards BloodSugarState> {
    /**
     * Forwards the name of each state's currentTimeState.
     */
    override suspend fun emit(value: BloodSugarState) {
        downstream.emit(value.currentTimeState.name)
    }
}
