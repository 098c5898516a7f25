/*
 * Supplies ViewPager2 with three VOD tabs, contents, history and favorites, and their titles. The
 * page count comes from the title list.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.v2.presentation.vod.fragment.VodContentFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.fragment.favoite.VodFavoriteFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.fragment.history.VodHistoryFragment

class VodViewPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * The titles are read from the application's string resources once, when the adapter is built.
     * Their order must match the positions used in createFragment.
     */
    val tabItems: List<String> = listOf(
        SHCPApplication.instance.getString(R.string.contents),
        SHCPApplication.instance.getString(R.string.history),
        SHCPApplication.instance.getString(R.string.favorite)
    )
    override fun getItemCount(): Int = tabItems.size
    override fun createFragment(position: Int): Fragment {
        // Position 0 gives contents and 1 gives history. Any other position falls through to
        // favorites. A new fragment instance is made each time one is requested.
        return when (position) {
            0 -> VodContentFragment.newInstance()
            1 -> VodHistoryFragment.newInstance()
            else -> VodFavoriteFragment.newInstance()
        }
    }
}
