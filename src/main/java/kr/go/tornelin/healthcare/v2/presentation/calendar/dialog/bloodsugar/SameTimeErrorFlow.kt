/*
 * Projects each upstream BloodSugarState onto a pair of its isSameTimeError flag and its
 * sameTimeSavedLog, which may be null. Collecting it collects the upstream through
 * SameTimeErrorFlowCollector, so one pair arrives per state, in upstream order.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarData
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState

class SameTimeErrorFlow(private val upstream: Flow<BloodSugarState>) :
    Flow<Pair<Boolean, Pair<BloodSugarTimeState, BloodSugarData.BloodSugarLogData>?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Pair<BloodSugarTimeState, BloodSugarData.BloodSugarLogData>?>>) {
        upstream.collect(SameTimeErrorFlowCollector(collector))
    }
}
