/*
 * Reducer that marks an IdentityState as errored and sets its message to the
 * identity-number-length warning string resource, leaving every other field of the copied state
 * unchanged.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.core.common.StringValue

internal data object IdentityNumberLengthErrorUpdate : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState): IdentityState {
        return state.copy(
            isError = true,
            errorMessage = StringValue.StringResource(R.string.cert_num_identity_number_length_warning)
        )
    }
}
