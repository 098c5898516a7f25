package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kotlinx.coroutines.delay

internal class CountdownLoop(
    private val endTime: Long,
    private val model: IdentityViewModel
) {
    suspend fun run() {
        while (true) {
            val now = System.currentTimeMillis()
            // endTime is an absolute wall-clock deadline, so late ticks never push expiry back.
            val remainingMillis = endTime - now

            // 남은 시간이 0 이하일 경우: 타이머 중단 + 만료 다이얼로그 띄움
            if (remainingMillis <= 0) {
                model.stopCountdown()
                model.sendEffect(IdentityEffect.ShowTimeOverDialog)
                break
            }

            // 밀리초 → 초 단위 환산
            val totalSeconds = remainingMillis / 1000
            // For example, 125500 ms left gives 125 seconds, shown as 02:05.
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60

            // 타이머 업데이트
            model._countdownTimeText.value = String.format("%02d:%02d", minutes, seconds)

            // 다음 1초 정각까지 대기 (정확한 주기 유지)
            val nextTick = now + 1000
            // Subtracts time spent on this tick, e.g. 30 ms of work gives a 970 ms delay.
            val sleepTime = nextTick - System.currentTimeMillis()
            if (sleepTime > 0) delay(sleepTime)
        }
    }
}
