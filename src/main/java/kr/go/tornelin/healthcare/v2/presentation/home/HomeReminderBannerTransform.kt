package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus

// Pairs the login state with the citizen verification status.
internal object HomeReminderBannerTransform {
    /**
     * Passes both values through unchanged; RemindBannerFlow maps such pairs to a banner.
     */
    suspend operator fun invoke(isLoggedIn: Boolean, citizenVerifyStatus: CitizenVerifyStatus): Pair<Boolean, CitizenVerifyStatus> =
        Pair(isLoggedIn, citizenVerifyStatus)
}
