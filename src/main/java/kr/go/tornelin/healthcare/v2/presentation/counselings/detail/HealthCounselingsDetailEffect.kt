/*
 * Closed set of effects for the counseling detail screen; sealing lets a when over it cover every
 * case without an else branch.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.detail

sealed interface HealthCounselingsDetailEffect {
    data class ShowNetworkErrorPopup(val errorCode: Int) : HealthCounselingsDetailEffect
    data object ShowCommonErrorPopup : HealthCounselingsDetailEffect
    data object Downloading : HealthCounselingsDetailEffect
    data class ShowImageFile(val path: String) : HealthCounselingsDetailEffect
}
