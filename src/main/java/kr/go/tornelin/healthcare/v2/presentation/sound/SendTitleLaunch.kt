/*
 * Emits the given title string on _updateDataTitle for its collectors.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

suspend fun SoundViewModel.sendTitleLaunch(title: String){
    _updateDataTitle.emit(title)
}
