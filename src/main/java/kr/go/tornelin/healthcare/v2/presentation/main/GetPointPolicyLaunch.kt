/*
 * Fetches the point policy through the step repository and only logs the outcome: debug on
 * success, error on failure.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import timber.log.Timber

internal class GetPointPolicyLaunch(
    private val viewModel: MainViewModel,
) {

    suspend fun execute() {
        viewModel.stepRepository.getPointPolicy()
            .onSuccess { Timber.d("getPointPolicy : $it") }
            .onFailure { Timber.e("getPointPolicy : ${it.message}") }
    }
}
