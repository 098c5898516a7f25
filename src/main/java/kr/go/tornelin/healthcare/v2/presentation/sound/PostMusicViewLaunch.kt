/*
 * Sends view records for entries with positive ids to the repository and, when waitServerResponse
 * is true, reports the outcome as a like-view delete event.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import timber.log.Timber

suspend fun SoundViewModel.postMusicViewLaunch(
    info: List<VodViewRequest.VodViewInfo>,
    saveYn: String,
    waitServerResponse: Boolean
) {
    Timber.d("postMusicView")
    val validInfo = info.filter { it.id > 0 }
    // If no id is above zero, no request is sent and no event fires.
    if(validInfo.isEmpty()) return
    val vodViewRequest = VodViewRequest.create(saveYn, validInfo)

    vodRepository.postMusicView(
        vodViewRequest
    ).onSuccess {
        Timber.d("postMusicView : $it")
        // When waitServerResponse is false, the result is only logged.
        if(waitServerResponse){
            sendEventMusicLikeViewDelete(MusicLikeViewDeleteEvent.DeleteMusicLikeViewSuccess())
        }
    }.onFailure {
        Timber.e("postMusicView : ${it.message}")
        if(waitServerResponse){
            sendEventMusicLikeViewDelete(MusicLikeViewDeleteEvent.DeleteMusicLikeViewError())
        }
    }
}
