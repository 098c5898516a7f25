/*
 * Runs token, step-point, banner and user-point setup calls in a fixed order; only
 * collectUserPointIn receives the caller's scope.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.CoroutineScope

suspend fun MainViewModel.initPointsAndBanners(scope: CoroutineScope) {
    updateToken()
    getStepPointStatus()
    getBannersApp()
    fetchUserPoint()
    collectUserPoint()
    collectRecordDataChanged()
    collectUserPointIn(scope)
    collectUserPointDebounced()
}
