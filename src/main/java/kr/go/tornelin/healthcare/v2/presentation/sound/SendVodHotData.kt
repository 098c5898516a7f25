/*
 * Forwards a hot VOD item to _updateVodHotData: null input emits nothing, and an id of zero or
 * less emits null.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

suspend fun SoundViewModel.sendVodHotData(content: VodInfoResponse.VodContent?)
{
    if (content == null)
    {
        return
    }
    
    if (content.id > 0)
    {
        _updateVodHotData.emit(content)
    }
    else
    {
        _updateVodHotData.emit(null)
    }
}
