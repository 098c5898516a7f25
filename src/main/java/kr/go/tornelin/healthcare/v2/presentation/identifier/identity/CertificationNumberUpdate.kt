/*
 * Returns a copy of the state whose text is the certification number passed in, other fields
 * unchanged.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal class CertificationNumberUpdate(private val certificationNumber: String) : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(text = certificationNumber)
}
