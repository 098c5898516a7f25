/*
 * After withDelay milliseconds, packs the play, pause and next flags in that order into one
 * MiniPlayerController and emits it on _updateEventPlayerController.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kotlinx.coroutines.delay

suspend fun SoundViewModel.sendMiniPlayerControllerLaunch(withDelay: Long, play: Boolean, pause: Boolean, next: Boolean){
    delay(withDelay)
    _updateEventPlayerController.emit(
        MiniPlayerController(
            play,
            pause,
            next
        )
    )
}
