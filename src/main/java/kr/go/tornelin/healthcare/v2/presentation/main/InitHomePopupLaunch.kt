/*
 * Delegates home popup initialisation to the view model's app version suggestion check.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

internal class InitHomePopupLaunch(
    private val viewModel: MainViewModel,
) {

    fun execute() {
        viewModel.checkAppVersionSuggest()
    }
}
