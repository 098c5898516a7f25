/*
 * Returns a copy of the state whose isEnabled equals the flag passed in, nothing else changed.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal class IdentityNumberEnabledRefresh(private val isEnabled: Boolean) : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(
        isEnabled = isEnabled,
    )
}
