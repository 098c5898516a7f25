package kr.go.tornelin.healthcare.v2.presentation.sound

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest

import timber.log.Timber

/**
 * 음원 재생 수행
 * - 마지막 플레이 타임으로 위치 이동
 */
suspend fun SoundViewModel.playHealingSoundLaunch(ids: List<Int>, addToPlayList: Boolean, continuePlay: Boolean) {
    // ids must be non-empty, because first() below throws on an empty list.
    if (addToPlayList) {
        addPlayList(ids)
    }

    if (isPlaying()) {
        // 플레이 중이었음 마무리
        postMusicView(
            "Y",
            listOf(
                VodViewRequest.VodViewInfo(
                    id = _playId,
                    playingTime = (_mediaPlayer.currentPosition / 1000).toString()
                )
            )
        )

        Timber.d("재생중인 경우 보관시간 업데이트")
        // Stores the position in whole seconds, e.g. 95400 ms gives 95.
        setTotalPlayTime((_mediaPlayer.currentPosition / 1000).toLong())
    }

    // 첫번째 컨텐츠를 재생합니다.
    getContent(ids.first())?.apply {
        // 최근 재생된 헬링사운드 정보 방출
        sendEventContent(this)

        // 실제 미디어 재생 시작
        if (continuePlay) {
            // Resumes at playingTime in seconds; otherwise playback starts at 0.
            openMediaPlayer(this.id, this.url, getPlayingSeconds())
        } else {
            openMediaPlayer(this.id, this.url, 0)
        }
    }
}
