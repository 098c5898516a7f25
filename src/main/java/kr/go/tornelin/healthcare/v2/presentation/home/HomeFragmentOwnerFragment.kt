/*
 * Returns the wrapped fragment itself, usable as an owner producer.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.fragment.app.Fragment

internal class HomeFragmentOwnerFragment(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
