/*
 * Sends a favorite add-or-remove request for the positive ids in list. When sendEvent is true, the
 * outcome is reported as a delete-view success or error event; otherwise it is only logged.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeRequest

import timber.log.Timber

/**
 * 즐겨 찾기 업데이트
 * - 추가 또는 삭제 상태
 */
suspend fun SoundViewModel.postMusicLikeLaunch(list: List<Int>, saveYn: String, sendEvent: Boolean) {
    // ifEmpty returns from the whole function, so no request is sent when no id is positive. For
    // example, [3, 0, 7] sends 3 and 7, while [0, -1] sends nothing.
    val soundIds = list.filter { it > 0 }.ifEmpty { return@postMusicLikeLaunch }

    val vodIds = mutableListOf<VodLikeRequest.VodLikeInfo>()
    soundIds.forEach { vodIds.add(VodLikeRequest.VodLikeInfo(it)) }

    val vodLike = VodLikeRequest.create(saveYn, vodIds)
    vodRepository.postMusicLike(vodLike).onSuccess {
        Timber.d("postMusicLike : $it")
        when(sendEvent) {
            true -> {
                sendEventMusicLikeViewDelete(MusicLikeViewDeleteEvent.DeleteMusicLikeViewSuccess())
            }

            false -> {
                // SUCCESS
            }
        }
    }.onFailure {
        Timber.e("postMusicLike : ${it.message}")
        when(sendEvent) {
            true -> {
                sendEventMusicLikeViewDelete(MusicLikeViewDeleteEvent.DeleteMusicLikeViewError())
            }

            false -> {
                // FAIL
            }
        }
    }
}
