/*
 * Loads receivable points and the grant flag into view-model state; failures leave both unchanged.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

private suspend fun WearableViewModel.getReceivablePointsCoroutine() {
    wearableRepository.getWearReceivablePoints().onSuccess {
        _receivablePoints.value = it.receivablePoints
        grantConditionFulfilled = it.grantConditionFulfilled
    }
}
