package kr.go.tornelin.healthcare.main

import kotlinx.coroutines.delay

/**
 * 로딩 표시
 */
private suspend fun MainActivity.showLoadingForFiveSeconds() {
    showLoading()
    // hideLoading runs only if the delay finishes. If cancelled, the loading indicator stays
    // shown.
    delay(5000)     // 5초 대기
    hideLoading()
}
