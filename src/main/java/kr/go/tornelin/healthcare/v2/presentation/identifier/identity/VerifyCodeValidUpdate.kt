/*
 * Reducer configured with a list of errors and a message. It marks the state as errored when the
 * list is non-empty and always applies the given message.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.v2.core.common.StringValue

internal class VerifyCodeValidUpdate(
    private val errors: List<StringValue.StringResource>,
    private val errorMessage: StringValue
) : (IdentityState) -> IdentityState {
    override fun invoke(state: IdentityState): IdentityState {
        return state.copy(
            isError = errors.isNotEmpty(),
            errorMessage = errorMessage
        )
    }
}
