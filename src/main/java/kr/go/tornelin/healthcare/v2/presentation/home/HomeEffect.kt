/*
 * Closed set of one-off home-screen effects: an API error whose code and message may both be null,
 * a network error, a toast, two popups and a wearable step send.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

sealed interface HomeEffect {
    data class ApiError(val code: Int? = null, val message: String? = null) : HomeEffect
    object NetworkError : HomeEffect
    object ShowPastMidnightToast : HomeEffect
    object ShowRecommendLoginPopup : HomeEffect
    object ShowRandomRewardPopup : HomeEffect
    object SendStepDataToWearable : HomeEffect
}
