/*
 * Forwards the last VOD item to _updateVodLastData: null input emits nothing, and an id of zero or
 * less emits null.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

suspend fun SoundViewModel.sendVodLastData(last: VodInfoResponse.VodContent?)
{
    if (last == null)
    {
        return
    }
    
    if (last.id > 0)
    {
        _updateVodLastData.emit(last)
    }
    else
    {
        _updateVodLastData.emit(null)
    }
}
