/*
 * Returns a copy of the state with text replaced by the given name.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal class NameTextUpdate(private val name: String) : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(text = name)
}
