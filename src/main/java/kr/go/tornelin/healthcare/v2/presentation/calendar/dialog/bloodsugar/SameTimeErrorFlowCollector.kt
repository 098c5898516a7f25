/*
 * Casts each received value to BloodSugarState and emits its isSameTimeError flag paired with the
 * nullable sameTimeSavedLog.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.FlowCollector
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarData
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState

class SameTimeErrorFlowCollector<T>(
    private val downstream: FlowCollector<Pair<Boolean, Pair<BloodSugarTimeState, BloodSugarData.BloodSugarLogData>?>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast in the first component smart-casts value, so the second component reads
        // sameTimeSavedLog without another cast.
        this.downstream.emit(
            Pair(
                (value as BloodSugarState).isSameTimeError,
                value.sameTimeSavedLog
            )
        )
    }
}
