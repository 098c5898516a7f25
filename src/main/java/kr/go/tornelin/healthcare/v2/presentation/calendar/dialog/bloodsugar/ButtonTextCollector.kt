/*
 * Forwards the buttonText of each BloodSugarState it receives to the downstream collector, one
 * emission per state, suspending until that emit returns.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.core.common.StringValue

class ButtonTextCollector<T : StringValue>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<@JvmSuppressWildcards BloodSugarState> {
    override suspend fun emit(value: BloodSugarState) {
        downstream.emit(
            (value).buttonText as T,
        )
    }
}
