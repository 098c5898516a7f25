/*
 * Lists the one-shot outcomes of the identity-check screen's view model, which the screen observes
 * to navigate or show errors.
 */
package kr.go.tornelin.healthcare.v2.presentation.passauth

sealed interface PassAuthEffect {
    object None : PassAuthEffect
    data class ShowNetworkError (val errorCode : Int) : PassAuthEffect
    object MoveToNickNameInput : PassAuthEffect
    object MoveToMain : PassAuthEffect
    object SuccessExit : PassAuthEffect
    object ShowCiMismatch: PassAuthEffect
}
