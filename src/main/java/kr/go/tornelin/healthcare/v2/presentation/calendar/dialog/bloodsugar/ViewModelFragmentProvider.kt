/*
 * Function0 that returns the same fragment, the one given at construction, on every call.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
