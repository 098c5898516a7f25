package kr.go.tornelin.healthcare.common.widget

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Repeats the pages of adapter many times over, so a pager can keep scrolling either way.
 * Page p shows the wrapped page p modulo its count.
 */
class InfinitePagerAdapter(private val adapter: PagerAdapter) : PagerAdapter() {

    val realCount: Int get() = adapter.count

    override fun getCount(): Int = realCount * LOOPS

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        adapter.instantiateItem(container, position % realCount)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
        adapter.destroyItem(container, position % realCount, `object`)

    override fun isViewFromObject(view: android.view.View, `object`: Any): Boolean = adapter.isViewFromObject(view, `object`)

    override fun getItemPosition(`object`: Any): Int = adapter.getItemPosition(`object`)

    companion object {
        const val LOOPS = 1000
    }
}
