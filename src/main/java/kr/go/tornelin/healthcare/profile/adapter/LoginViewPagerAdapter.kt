/*
 * Drives the login onboarding pager with one LoginOnboardingFragment per drawable in a fixed list,
 * so the page count and page order follow that list.
 */
package kr.go.tornelin.healthcare.profile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.profile.LoginOnboardingFragment

class LoginViewPagerAdapter(fragment: FragmentActivity) :
    FragmentStateAdapter(fragment) {
    companion object {
        private val LOGIN_PAGE_IMAGE = listOf(
            R.drawable.img_onboarding_intro,
            R.drawable.img_onboarding_seoul,
            R.drawable.img_onboarding_walk,
            R.drawable.img_onboarding_howtouse
        )
    }

    override fun getItemCount(): Int = LOGIN_PAGE_IMAGE.size

    /**
     * position runs from 0 until getItemCount, so position 1 shows the second image in the list.
     */
    override fun createFragment(position: Int): Fragment =
        LoginOnboardingFragment.newInstance(LOGIN_PAGE_IMAGE[position])
}
