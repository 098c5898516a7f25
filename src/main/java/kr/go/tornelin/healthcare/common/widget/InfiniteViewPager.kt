package kr.go.tornelin.healthcare.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager for an InfinitePagerAdapter: a page set by number starts in the middle of the repeats,
 * so there are pages on both sides.
 */
class InfiniteViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun setCurrentItem(item: Int) = setCurrentItem(item, false)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val real = (adapter as? InfinitePagerAdapter)?.realCount ?: 0
        val middle = real * (InfinitePagerAdapter.LOOPS / 2)
        super.setCurrentItem(if (real > 0 && item < real) middle + item else item, smoothScroll)
    }
}
