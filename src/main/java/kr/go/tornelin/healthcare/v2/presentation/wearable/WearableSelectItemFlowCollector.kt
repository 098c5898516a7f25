/*
 * Converts each upstream list of Watch into one list of selection rows and emits it downstream.
 * The list holds a header, then a Wear OS section and a Seoul Health watch section. Each section
 * is a title between Empty spacer entries, followed by the watches that map to it.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kotlinx.coroutines.flow.FlowCollector

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WearableSelectItem
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.toSeoulHealthWatchItem
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.toWearOsWatchItem

class WearableSelectItemFlowCollector(
    private val collector: FlowCollector<List<WearableSelectItem>>
) : FlowCollector<List<Watch>> {

    override suspend fun emit(value: List<Watch>) {
        val items = buildList<WearableSelectItem> {
                add(WearableSelectItem.Header)
                add(WearableSelectItem.Empty(36))
                add(WearableSelectItem.Title(R.string.wearable_select_os_title))
                add(WearableSelectItem.Empty(8))
                // mapNotNull drops watches whose conversion returns null, so a watch can appear in
                // either section, in both or in neither. An empty input still yields the seven
                // fixed entries, with both titles and no watches under them.
                value.mapNotNull { it.toWearOsWatchItem() }.forEach { add(it) }
                add(WearableSelectItem.Empty(50))
                add(WearableSelectItem.Title(R.string.wearable_select_seoul_health_watch_title))
                add(WearableSelectItem.Empty(8))
                value.mapNotNull { it.toSeoulHealthWatchItem() }.forEach { add(it) }
            }

        collector.emit(items)
    }
}
