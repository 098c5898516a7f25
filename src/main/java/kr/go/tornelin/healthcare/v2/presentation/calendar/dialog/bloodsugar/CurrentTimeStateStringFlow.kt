/*
 * Turns a BloodSugarState flow into a String flow by collecting the source through a
 * CurrentTimeStateStringCollector on each collect call.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentTimeStateStringFlow(
    private val source: Flow<@JvmSuppressWildcards BloodSugarState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CurrentTimeStateStringCollector(collector))
    }
}
