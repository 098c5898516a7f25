/*
 * Observer body for main user data: each value replaces the point label in the fragment's binding,
 * so the latest emission is what shows.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserMainData

internal class HomeFragmentPointObserver(
    private val fragment: HomeFragment,
) : (UserMainData) -> Unit {
    /**
     * Shows currentPoint as text.
     */
    override fun invoke(it: UserMainData) {
        fragment.binding.tvPoint.text = it.currentPoint.toString()
    }
}
