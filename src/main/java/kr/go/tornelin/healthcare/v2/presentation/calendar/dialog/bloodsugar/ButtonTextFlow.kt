/*
 * Exposes a BloodSugarState flow as a flow of its button text. Each collect call collects the
 * source once, through a ButtonTextCollector that wraps the caller's collector.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.core.common.StringValue

class ButtonTextFlow(
    private val source: Flow<@JvmSuppressWildcards BloodSugarState>,
) : Flow<StringValue> {
    override suspend fun collect(collector: FlowCollector<StringValue>) {
        source.collect(ButtonTextCollector(collector))
    }
}
