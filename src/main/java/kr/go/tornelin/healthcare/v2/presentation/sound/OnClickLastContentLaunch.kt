package kr.go.tornelin.healthcare.v2.presentation.sound

import kotlinx.coroutines.delay

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

/**
 * 최근 재생된 VOD 컨텐츠 클릭 이벤트
 * @param vodContent 재생할 VOD 데이터
 */
suspend fun SoundViewModel.onClickLastContentLaunch(vodContent: VodInfoResponse.VodContent) {
    // 컨텐츠 클릭 딜레이
    delay(500L)

    // continuePlay asks to resume the item rather than restart it.
    playHealingSound(
        listOf<Int>(vodContent.id),
        continuePlay = true
    )
}
