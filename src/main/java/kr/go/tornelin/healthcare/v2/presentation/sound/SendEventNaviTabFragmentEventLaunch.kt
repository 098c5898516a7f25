/*
 * Emits the given tab navigation event on _updateEventNaviTab for its collectors.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

suspend fun SoundViewModel.sendEventNaviTabFragmentEventLaunch(event: NaviTabFragmentEvent){
    _updateEventNaviTab.emit(event)
}
