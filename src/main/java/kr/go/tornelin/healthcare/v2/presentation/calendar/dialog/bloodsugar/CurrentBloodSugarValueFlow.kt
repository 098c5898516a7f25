/*
 * Maps a BloodSugarState flow to its current blood sugar values. Each collection collects the
 * source again through a CurrentBloodSugarValueCollector.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentBloodSugarValueFlow(
    private val source: Flow<@JvmSuppressWildcards BloodSugarState>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(CurrentBloodSugarValueCollector(collector))
    }
}
