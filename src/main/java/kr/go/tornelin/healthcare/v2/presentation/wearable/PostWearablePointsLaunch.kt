/*
 * Claims the wear-connect reward points only while grantConditionFulfilled holds. On success it
 * emits the received points and refreshes the receivable total.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException

suspend fun WearableViewModel.postWearablePointsLaunch() {
    if (grantConditionFulfilled) {
        // An ApiException reports its code through Error; any other failure becomes ShowError.
        wearableRepository.postWearConnectPoints()
            .onSuccess {
                sendEffect(WearableEffect.PostConnectPoint(it.receivedPoints))
                getReceivablePoints()
            }
            .onFailure { throwable ->
                when (throwable) {
                    is ApiException -> sendEffect(WearableEffect.Error(throwable.code))
                    else -> sendEffect(WearableEffect.ShowError)
                }
            }
    } else {
        sendEffect(WearableEffect.ShowError)
    }
}
