/*
 * Requests home images and only logs the result at verbose level, storing nothing in the model.
 * Failures are logged and then reported as ApiError with code and message, or NetworkError.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import timber.log.Timber

internal class LoadHomeImageUrl(
    private val model: HomeViewModel,
) {
    suspend operator fun invoke() {
        model.homeRepository
            .getHomeImages()
            .onSuccess { images ->
                Timber.v("getHomeImages : $images")
            }.onFailure { error ->
                Timber.e(error)
                // Every failure reaches Timber before its effect is sent.
                when (error) {
                    is ApiException -> {
                        model.sendEffect(HomeEffect.ApiError(error.code, error.message))
                    }

                    else -> {
                        model.sendEffect(HomeEffect.NetworkError)
                    }
                }
            }
    }
}
