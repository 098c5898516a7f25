package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

/**
 * Pure update: only isFocused is turned on; error and visibility are kept.
 */
internal data object FocusChangedUpdate4 : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState): IdentityState {
        return state.copy(
            isFocused = true
        )
    }
}
