/*
 * Splits the full menu into pages of six items, with one HomeMenuFragment per page. Each page's
 * clicks are forwarded to this adapter's listener.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.go.tornelin.healthcare.v2.presentation.home.HomeIconItem
import kotlin.math.ceil

class HomeMenuPagerAdapter(
    fragment: Fragment,
    private val menuPages: List<HomeIconItem>
) : FragmentStateAdapter(fragment) {

    companion object {
        private const val MAX_COUNT = 6
    }

    private var onMenuClickListener: ((HomeIconItem) -> Unit)? = null

    override fun getItemCount(): Int {
        // Rounds up so a partial last page still gets a fragment: 13 items give ceil(2.17) = 3
        // pages, and an empty list gives 0.
        return ceil(menuPages.size / MAX_COUNT.toFloat()).toInt()
    }

    override fun createFragment(position: Int): Fragment {
        // With 13 items, page 2 drops the first 12 and takes the single item left.
        val list = menuPages.drop(position * MAX_COUNT).take(MAX_COUNT)
        val fragment = HomeMenuFragment.newInstance(list, position)
        fragment.setOnMenuClickListener {
            onMenuClickListener?.invoke(it)
        }
        return fragment
    }

    fun setOnMenuClickListener(onMenuClickListener: (HomeIconItem) -> Unit) {
        this.onMenuClickListener = onMenuClickListener
    }
}
