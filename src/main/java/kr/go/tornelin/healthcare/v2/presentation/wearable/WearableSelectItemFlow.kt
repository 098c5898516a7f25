/*
 * A cold flow that turns each list of Watch from the wrapped flow into a list of
 * WearableSelectItem. Every collect call collects the upstream again, through a fresh
 * WearableSelectItemFlowCollector.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WearableSelectItem

class WearableSelectItemFlow(
    private val flow: Flow<List<Watch>>
) : Flow<List<WearableSelectItem>> {

    override suspend fun collect(collector: FlowCollector<List<WearableSelectItem>>) {
        flow.collect(WearableSelectItemFlowCollector(collector))
    }
}
