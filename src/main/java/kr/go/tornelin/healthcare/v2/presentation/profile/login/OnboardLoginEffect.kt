/*
 * Lists the one-shot events that the onboarding login view model sends to its UI.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.login

sealed interface OnboardLoginEffect {
    object SuccessSignIn : OnboardLoginEffect
    object ShowVersionUpdateSuggestDialog : OnboardLoginEffect
    object NetworkError : OnboardLoginEffect
}
