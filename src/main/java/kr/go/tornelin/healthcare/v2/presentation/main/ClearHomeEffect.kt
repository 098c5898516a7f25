/*
 * Clears the home effect by emitting None; this suspends until emitted.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

suspend fun MainViewModel.clearHomeEffect() {
    _homeEffect.emit(FragmentEffect.Home.None)
}
