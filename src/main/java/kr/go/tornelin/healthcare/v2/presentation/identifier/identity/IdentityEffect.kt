/*
 * Defines, as a sealed hierarchy, the one-off outcomes an identity verification flow can signal,
 * so a when over it can be exhaustive without an else branch.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.verification.IdentityVerificationType

sealed interface IdentityEffect {
    object None : IdentityEffect
    object AlreadyJoinUser : IdentityEffect
    object NewJoinUser : IdentityEffect
    object SignInSuccess : IdentityEffect
    object DeletedAccountPhoneNumber : IdentityEffect
    object InvalidVerifyCode : IdentityEffect
    object OverRequestVerifyCodeCount : IdentityEffect
    object OverVerifyCodeInputTime : IdentityEffect
    object InvalidUserInfo : IdentityEffect
    object NetworkError : IdentityEffect
    object IdentityValid : IdentityEffect
    object ShowNotAdultDialog : IdentityEffect
    object ShowTimeOverDialog : IdentityEffect
    /**
     * Carries the verification type to continue with; as a data class, two instances with the same
     * type compare equal.
     */
    data class MoveNextStep(val type: IdentityVerificationType) : IdentityEffect

    data class SuccessPhoneNumberChange(val phoneNumber: String) : IdentityEffect
    object TooFrequentRequests : IdentityEffect
}
