/*
 * Replaces the state's text with the carrier string given at construction.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

internal class CarrierUpdate(private val carrier: String) : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState) = state.copy(text = carrier)
}
