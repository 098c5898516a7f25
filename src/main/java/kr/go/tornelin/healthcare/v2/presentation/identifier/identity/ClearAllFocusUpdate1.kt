package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

/**
 * Pure update: only isFocused is turned off; error and visibility are kept.
 */
internal data object ClearAllFocusUpdate1 : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState): IdentityState {
        return state.copy(isFocused = false)
    }
}
