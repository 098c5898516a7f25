/*
 * Reducer that returns a copy of the given IdentityState with isVisible set to true and every
 * other field unchanged.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal data object CheckNameVisibleUpdate : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState): IdentityState {
        return state.copy(
            isVisible = true
        )
    }
}
