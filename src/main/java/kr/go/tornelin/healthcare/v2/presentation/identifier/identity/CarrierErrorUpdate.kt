/*
 * Returns a copy of the state flagged as an error, with the carrier selection title resource as
 * its message.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.core.common.StringValue

internal object CarrierErrorUpdate : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(
        isError = true,
        errorMessage = StringValue.StringResource(R.string.identity_carrier_select_title)
    )
}
