package kr.go.tornelin.healthcare.v2.presentation.sound

import kotlinx.coroutines.delay

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

//region Onclick
/**
 * Hot VOD 컨텐츠 클릭 이벤트
 * @param vodContent Hot VOD 데이터
 */
suspend fun SoundViewModel.onClickHotContentLaunch(vodContent: VodInfoResponse.VodContent) {
    // 컨텐츠 클릭 딜레이
    delay(500L)

    // Plays this single item without continuePlay, unlike the recent-content click.
    playHealingSound(listOf(vodContent.id))
}
//endregion
