/*
 * Watches six stored record values and sends a record-changed effect once edits settle.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

suspend fun MainViewModel.collectRecordDataChanged(){
    // Skips the initial combined value so only later record changes are reported
    recordDatastore.run {
        // Combines height, weight and the four meal flows into one array; debounce emits only
        // after DEBOUNCE_TIME passes with no change.
        combine(
            getHeightFlow(),
            getWeightFlow(),
            getBreakfastFlow(),
            getLunchFlow(),
            getDinnerFlow(),
            getSnackFlow(),
        )
        { it }.debounce(MainViewModel.DEBOUNCE_TIME).drop(1)
    }.collectLatest()
    {
        // collectLatest cancels a send still running if a newer change arrives.
        sendFragmentEffect(FragmentEffect.Record.RecordDataChanged)
    }
}
