/*
 * Presents a BloodSugarState flow as a Boolean flow of its savedButtonEnabled flag, collecting the
 * source through a SavedButtonEnabledCollector on each collect.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavedButtonEnabledFlow(
    private val source: Flow<@JvmSuppressWildcards BloodSugarState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SavedButtonEnabledCollector(collector))
    }
}
