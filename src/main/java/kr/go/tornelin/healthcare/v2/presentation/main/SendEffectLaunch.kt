/*
 * Emits the given main effect into the view model's main effect flow.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

internal class SendEffectLaunch(
    private val viewModel: MainViewModel,
    private val effect: MainEffect,
) {

    suspend fun execute() {
        viewModel._mainEffect.emit(effect)
    }
}
