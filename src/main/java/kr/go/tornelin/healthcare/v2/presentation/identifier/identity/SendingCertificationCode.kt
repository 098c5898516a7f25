/*
 * Only sets isError to true, leaving errorMessage and every other field as they were.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal object SendingCertificationCode : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(isError = true)
}
