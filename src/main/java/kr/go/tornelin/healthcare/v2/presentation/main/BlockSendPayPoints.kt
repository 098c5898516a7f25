/*
 * Waits timeMillis, then lets the view model send pay points again.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.delay

suspend fun MainViewModel.blockSendPayPoints(timeMillis: Long) {
    delay(timeMillis)
    _canSendPayPoints = true
}
