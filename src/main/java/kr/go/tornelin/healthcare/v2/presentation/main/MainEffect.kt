/*
 * Defines a sealed set of main-screen effects, so a `when` over them can be exhaustive; objects
 * mark fixed actions, while data classes carry a point payment, an error or a navigation target.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointType

sealed class MainEffect {
    object Loading : MainEffect()

    object HideLoading : MainEffect()

    object NONE : MainEffect()

    object MoveToHealthInfo : MainEffect()

    object StartWearableService : MainEffect()

    object ShowBluetoothOnPopup : MainEffect()

    object ShowBluetoothPermissionPopup : MainEffect()

    object ShowLoginDialog : MainEffect()

    object LaunchCitizenCertification: MainEffect()

    object LaunchLogin: MainEffect()

    object ShowCitizenVerifyStatusWaitingPopup: MainEffect()

    data class PayPointSuccess(val type: StepPointType, val point: Int): MainEffect()

    /**
     * Both fields default to null, so an Error may carry a code, a message, both or neither.
     */
    data class Error(
        val errorCode: Int? = null,
        val errorMessage: String? = null
    ) : MainEffect()

    data class MoveToPage(val bottomNavType: BottomNavType): MainEffect()
}
