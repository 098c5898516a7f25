/*
 * Holds one consent term row's state; isChecked starts false and policyType stays null unless a
 * caller supplies it.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term

import kr.go.tornelin.healthcare.v2.core.common.StringValue

data class IdentityTerm(
    val id: Long,
    val isChecked: Boolean = false,
    val content: StringValue,
    val isEssential: Boolean,
    val type: IdentityTermType,
    val policyType: PolicyType? = null,
)
