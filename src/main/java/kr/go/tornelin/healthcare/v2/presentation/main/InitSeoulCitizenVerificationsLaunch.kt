/*
 * Suspends while the view model loads Seoul citizen verifications.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

internal class InitSeoulCitizenVerificationsLaunch(
    private val viewModel: MainViewModel,
) {

    suspend fun execute() {
        viewModel.getSeoulCitizenVerifications()
    }
}
