/*
 * Emits the given like-view delete event on _updateMusicLikeViewDeleteEvent for its collectors.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

suspend fun SoundViewModel.sendEventMusicLikeViewDeleteLaunch(event: MusicLikeViewDeleteEvent){
    _updateMusicLikeViewDeleteEvent.emit(event)
}
