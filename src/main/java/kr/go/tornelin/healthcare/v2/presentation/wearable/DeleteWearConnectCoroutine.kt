/*
 * Deletes the server-side connection for the selected watch, then reloads the watch list and
 * returns to selection; errors become effects.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException

private suspend fun WearableViewModel.deleteWearConnectCoroutine() {
    val mac = selectedWatch.value?.mac.orEmpty()
    // A missing selection or MAC yields an empty string, and no request is sent.
    if (mac.isBlank()) {
        sendEffect(WearableEffect.ShowError)
    } else {
        wearableRepository.deleteWearConnects(mac).onSuccess {
            getWatchList()
            updateScreenType(WearableScreenType.SELECT)
        }.onFailure {
            when(it) {
                is ApiException -> sendEffect(WearableEffect.Error(it.code))
                else -> sendEffect(WearableEffect.ShowError)
            }
        }
    }
}
