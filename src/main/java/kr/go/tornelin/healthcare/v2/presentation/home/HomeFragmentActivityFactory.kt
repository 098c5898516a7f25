/*
 * Returns the host activity's default view model factory, looked up per call; requireActivity
 * throws if the fragment is detached.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class HomeFragmentActivityFactory(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
