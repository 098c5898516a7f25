/*
 * Sets isEnabled to the given flag, giving the same result as IdentityNumberEnabledRefresh for
 * equal input.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal class IdentityNumberEnabledUpdate(private val isEnabled: Boolean) : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(
        isEnabled = isEnabled
    )
}
