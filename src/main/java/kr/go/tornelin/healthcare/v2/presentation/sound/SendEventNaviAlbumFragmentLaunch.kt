/*
 * Emits the given album navigation event on _updateEventNaviAlbumFragment for its collectors.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

suspend fun SoundViewModel.sendEventNaviAlbumFragmentLaunch(event: NaviAlbumFragmentEvent){
    _updateEventNaviAlbumFragment.emit(event)
}
