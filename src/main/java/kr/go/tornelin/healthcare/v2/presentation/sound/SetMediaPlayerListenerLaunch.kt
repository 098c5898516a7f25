/*
 * Emits true to _updateNextSound on each call, with no input or other effect.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

suspend fun SoundViewModel.setMediaPlayerListenerLaunch()
{
    
    _updateNextSound.emit(true)
    
}
