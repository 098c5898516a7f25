/*
 * Turns each upstream BloodSugarState into a pair of its currentViewHour number and its
 * currentHourString text, emitted in upstream order.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HourFlow(private val upstream: Flow<BloodSugarState>) : Flow<Pair<Int, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        upstream.collect(HourFlowCollector(collector))
    }
}
