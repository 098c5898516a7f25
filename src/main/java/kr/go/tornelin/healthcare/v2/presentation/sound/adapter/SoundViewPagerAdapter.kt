/*
 * Supplies the three pages of the sound screen's ViewPager2 as fragments, with page titles read
 * from string resources through the application instance.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.SoundTabContentFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.SoundTabFavoriteFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.SoundTabHistoryFragment

class SoundViewPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The titles are in page order: contents, play history, favorite. Their count sets
     * getItemCount.
     */
    val tabItems = listOf(
        SHCPApplication.instance.getString(R.string.contents),
        SHCPApplication.instance.getString(R.string.play_history),
        SHCPApplication.instance.getString(R.string.favorite)
    )

    override fun getItemCount(): Int = tabItems.size

    override fun createFragment(position: Int): Fragment {
        // Position 0, and any position other than 1 or 2, falls to the contents tab. A title added
        // without a matching branch here would therefore open a contents page.
        return when (position) {
            1 -> SoundTabHistoryFragment.newInstance()
            2 -> SoundTabFavoriteFragment.newInstance()
            else -> SoundTabContentFragment.newInstance()
        }
    }

}
