package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.v2.core.common.StringValue

/**
 * Clears the error flag and message together, so no stale message stays behind.
 */
internal data object ClearAllErrorsUpdate2 : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState): IdentityState {
        return state.copy(
            isError = false,
            errorMessage = StringValue.Empty
        )
    }
}
