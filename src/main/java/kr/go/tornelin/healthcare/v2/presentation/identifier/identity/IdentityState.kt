/*
 * Immutable display state of one input field; the defaults give an empty, enabled, error-free,
 * hidden, unfocused, unselected field.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.v2.core.common.StringValue

data class IdentityState(
    val text: String = "",
    val isError: Boolean = false,
    val errorMessage: StringValue = StringValue.Empty,
    val isVisible: Boolean = false,
    val isFocused: Boolean = false,
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false
)
