/*
 * Suspends for withDelay milliseconds, where zero or less means no wait, then emits the content on
 * _updateEventContent.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kotlinx.coroutines.delay
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

suspend fun SoundViewModel.sendEventContentLaunch(withDelay: Long, content: VodInfoResponse.VodContent){
    delay(withDelay)
    _updateEventContent.emit(content)
}
