package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

/**
 * Marks an error but keeps whatever errorMessage the state already held.
 */
internal data object SendCertificationCodeUpdate2 : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState): IdentityState {
        return state.copy(
            isError = true,
        )
    }
}
