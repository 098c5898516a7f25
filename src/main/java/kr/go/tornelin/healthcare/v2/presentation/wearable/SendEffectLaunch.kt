/*
 * Passes the effect to collectors through the view model's _effect flow.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

suspend fun WearableViewModel.sendEffectLaunch(effect: WearableEffect) {
    _effect.emit(effect)
}
