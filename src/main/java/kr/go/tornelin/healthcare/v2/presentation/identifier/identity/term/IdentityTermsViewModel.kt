/*
 * Holds the list of identity-check terms a user must agree to, with each term's checked state, in
 * a StateFlow. The list is filled once in init with three fixed essential terms. Callers can check
 * or uncheck one term by position or all terms at once, and can ask whether every term is checked.
 * Each change replaces the list with a new one, so collectors receive a new value.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.core.common.StringValue

class IdentityTermsViewModel: ViewModel() {
    private val _identityTerms = MutableStateFlow<List<IdentityTerm>>(emptyList())
    val identityTerms: StateFlow<List<IdentityTerm>> = _identityTerms.asStateFlow()

    init {
        setIdentityTerms()
    }

    fun updateIdentityTermsChecked(position: Int, isChecked: Boolean) {
        // getOrNull makes an out-of-range position do nothing. For example, position 3 with the
        // three seeded terms leaves the state unchanged.
        identityTerms.value.getOrNull(position)?.let { term ->
            _identityTerms.update {
                // A mutable copy is edited and returned, so the flow gets a new list instead of
                // the old one being changed in place. Replacing by index keeps the order and ids
                // of the terms.
                it.toMutableList().apply {
                    set(position, term.copy(isChecked = isChecked))
                }
            }
        }
    }

    /**
     * This checks every term regardless of isEssential. It returns true for an empty list, because
     * all on no elements is true.
     */
    fun checkAllTermsAgreed(): Boolean = identityTerms.value.all { it.isChecked }

    fun updateAllTermsChecked(isChecked: Boolean) {
        _identityTerms.update { identityTerms ->
            identityTerms.map { it.copy(isChecked = isChecked) }
        }
    }

    /**
     * Ids 0 to 2 match the list positions, which are the positions that updateIdentityTermsChecked
     * takes.
     */
    private fun setIdentityTerms() {
        _identityTerms.value = listOf(
            IdentityTerm(
                id = 0,
                content = StringValue.StringResource(R.string.term_age_limit_title),
                isEssential = true,
                type = IdentityTermType.DEFAULT
            ),
            IdentityTerm(
                id = 1,
                content = StringValue.StringResource(R.string.term_use_title),
                isEssential = true,
                type = IdentityTermType.ADDITIONAL,
                policyType = PolicyType.TERMS
            ),
            IdentityTerm(
                id = 2,
                content = StringValue.StringResource(R.string.term_user_info_title),
                isEssential = true,
                type = IdentityTermType.ADDITIONAL,
                policyType = PolicyType.PRIVACY
            )
        )
    }
}
