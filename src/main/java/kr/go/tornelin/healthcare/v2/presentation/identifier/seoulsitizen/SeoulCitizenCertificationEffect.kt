/*
 * Closed set of effects for Seoul citizen certification: singleton objects cover dialogs, loading,
 * keyboard, focus, reset and finish. NetworkError is the only case that carries data. Because the
 * interface is sealed, a when over these cases can be exhaustive without an else branch.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen

sealed interface SeoulCitizenCertificationEffect {
    object None : SeoulCitizenCertificationEffect
    object Finish : SeoulCitizenCertificationEffect
    object Reset : SeoulCitizenCertificationEffect
    object FocusIdLastNumber : SeoulCitizenCertificationEffect
    object ShowInputNotFoundDialog : SeoulCitizenCertificationEffect
    object ShowDataMismatchDialog : SeoulCitizenCertificationEffect
    object ShowSuccessCertificationDialog : SeoulCitizenCertificationEffect
    /**
     * As a data class, two instances with equal errorCode compare equal.
     */
    data class NetworkError(val errorCode: Int) : SeoulCitizenCertificationEffect
    object ShowLoading : SeoulCitizenCertificationEffect
    object HideLoading : SeoulCitizenCertificationEffect
    object HideKeyboard : SeoulCitizenCertificationEffect
    object Error : SeoulCitizenCertificationEffect
}
