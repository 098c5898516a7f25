/*
 * Routes each fragment effect to a view model flow by its subtype.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

internal class SendFragmentEffectLaunch(
    private val viewModel: MainViewModel,
    private val effect: FragmentEffect,
) {

    suspend fun execute() {
        // Home and Record have dedicated flows, and any other subtype goes to the general fragment
        // flow.
        when (effect) {
            is FragmentEffect.Home -> viewModel._homeEffect.emit(effect)
            is FragmentEffect.Record -> viewModel._recordEffect.emit(effect)
            else -> viewModel._fragmentEffect.emit(effect)
        }
    }
}
