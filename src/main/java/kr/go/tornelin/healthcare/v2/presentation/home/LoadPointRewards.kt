/*
 * Fetches point rewards, converts each to a PointBenefitItem, and publishes the list in
 * _pointRewards. A failure leaves the list untouched and sends ApiError with the exception's code
 * and message, or NetworkError for other errors.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException

internal class LoadPointRewards(
    private val model: HomeViewModel,
) {
    suspend operator fun invoke() {
        model.homeRepository
            .getRewards()
            .onSuccess { rewards ->
                // Rewards with an unknown type or status are skipped
                val rewardItems =
                    rewards.mapNotNull { reward ->
                        val type = PointBenefitType.fromString(reward.type)
                        val status = PointBenefitStatus.fromString(reward.status)
                        // Both lookups must succeed. For example, with three rewards where one
                        // status does not parse, that one maps to null and mapNotNull drops it, so
                        // two items remain.
                        if (type != null && status != null) {
                            PointBenefitItem(
                                type = type,
                                description = reward.description,
                                status = status,
                            )
                        } else {
                            null
                        }
                    }
                // The whole list is replaced; if every reward is dropped, an empty list is
                // published.
                model._pointRewards.value = rewardItems
            }.onFailure { error ->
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
