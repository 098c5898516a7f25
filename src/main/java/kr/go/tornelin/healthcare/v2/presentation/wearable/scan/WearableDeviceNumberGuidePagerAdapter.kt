/*
 * Supplies guide pages to ViewPager2. Each page is a WearableDeviceNumberItemFragment built from
 * the title array, the content array and the image array at the same index. Indexes past the end
 * of an array give null through getOrNull instead of throwing.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import kr.go.tornelin.healthcare.R

class WearableDeviceNumberGuidePagerAdapter(
    private val context: Context,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Both string arrays are read once, when the adapter is constructed.
     */
    private val titles = context.resources.getStringArray(R.array.watch_guid_title)
    private val contents = context.resources.getStringArray(R.array.watch_guid_content)

    private val imageResIds = arrayOf(
        R.drawable.img_watch_howto_15,
        R.drawable.img_watch_howto_2,
        R.drawable.img_watch_howto_3,
        R.drawable.img_watch_howto_4,
        R.drawable.img_watch_howto_15
    )

    companion object {
        private const val PAGE_VALUE = 5
    }

    /**
     * The page count is fixed at 5 whatever the array lengths are. For example, with four titles,
     * page 4 gets a null title.
     */
    override fun getItemCount(): Int = PAGE_VALUE

    override fun createFragment(position: Int): Fragment {
        return WearableDeviceNumberItemFragment.newInstance(
            title = titles.getOrNull(position),
            content = contents.getOrNull(position),
            imageResId = imageResIds.getOrNull(position)
        )
    }
}
