/*
 * Returns a copy of the state with isSelected set true, everything else kept.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal object CarrierSelected : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(
       isSelected = true,
    )
}
