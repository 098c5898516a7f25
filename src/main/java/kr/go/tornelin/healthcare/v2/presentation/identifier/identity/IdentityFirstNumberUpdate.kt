/*
 * Returns a copy of the state whose text is the first identity number string, other fields
 * unchanged.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal class IdentityFirstNumberUpdate(private val identityFirstNumber: String) : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(
        text = identityFirstNumber,
    )
}
