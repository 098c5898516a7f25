/*
 * Supplies a ViewPager2 with exactly two NoonBodyFragment pages, whatever the length of imageList,
 * each built from its position and the image string at that index. Every page receives the same
 * NoonBodyManager, and the pages follow the lifecycle of the given owner.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.NoonBodyManager

class NoonBodyViewPagerAdapter(
    supportFragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    private val imageList: List<String>,
    private val noonBodyManager: NoonBodyManager,
) : FragmentStateAdapter(supportFragmentManager, viewLifecycleOwner.lifecycle) {

    private val itemCount : Int = 2

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun createFragment(position: Int): Fragment {
        // getOrNull lets an imageList shorter than two, such as one entry, still build page 1
        // without throwing.
        val fragment = NoonBodyFragment.newInstance(position, imageList.getOrNull(position) ?: "")
        // NoonBodyManager를 직접 전달
        fragment.setNoonBodyManager(noonBodyManager)
        return fragment
    }
}
