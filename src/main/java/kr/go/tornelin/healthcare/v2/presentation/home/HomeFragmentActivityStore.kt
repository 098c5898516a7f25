/*
 * Gives the host activity's ViewModelStore, so view models fetched through it are shared at
 * activity scope.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class HomeFragmentActivityStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
