/*
 * Loads the watch list into state, emitting a generic error effect on failure.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

private suspend fun WearableViewModel.getWatchListCoroutine() {
    wearableRepository.getWatches().onSuccess {
        watches.value = it
    }.onFailure {
        sendEffect(WearableEffect.ShowError)
    }
}
