/*
 * Closed set of effect values for the write screen, so a `when` over it must cover all five cases;
 * only the network-error popup case carries data, an integer error code.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.write

sealed interface HealthCounselingsWriteEffect {
    data class ShowWriteNetworkErrorPopup(val errorCode: Int) : HealthCounselingsWriteEffect
    data object ShowWriteCommonErrorPopup: HealthCounselingsWriteEffect
    data object SetDefaultCategory: HealthCounselingsWriteEffect
    data object SuccessExit: HealthCounselingsWriteEffect
    data object UpLoading: HealthCounselingsWriteEffect
}
