/*
 * Supplies a ViewPager2 with watch log pages, where the WatchLogAdapterType given at construction
 * decides which pages exist. getItems returns that type's tab label list, which a tab layout can
 * use for titles, and getItemCount returns the size of the same list. createFragment maps each
 * position to a new page fragment in the same order as the labels. Because the four lists and the
 * position branches are kept in step by hand, adding, removing or reordering a tab means editing
 * both the label list and its matching when branch.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr.WatchLogHrFragment
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep.WatchLogSleepFragment
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02.WatchLogSp02Fragment
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress.WatchLogStressFragment
import kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training.WatchLogTrainingFragment

class WatchLogPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val type: WatchLogAdapterType
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Each list's order is the page order that createFragment follows for the matching type, so
     * label index N always titles page N.
     */
    private val tabItemsAll = listOf("운동기록", "심박수", "산소포화도", "스트레스", "수면")
    private val tabItemsNoStress = listOf("운동기록", "심박수", "산소포화도", "수면")
    private val tabItemsNoSp02Stress = listOf("운동기록", "심박수", "수면")
    private val tabItemsNoSp02StressSleep = listOf("운동기록", "심박수")

    /**
     * Selects the label list for the type fixed at construction; the list cannot change later
     * because type is a val.
     */
    fun getItems(): List<String> {
        return when (type) {
            WatchLogAdapterType.ALL -> tabItemsAll
            WatchLogAdapterType.NO_STRESS -> tabItemsNoStress
            WatchLogAdapterType.NO_SP02_STRESS -> tabItemsNoSp02Stress
            WatchLogAdapterType.NO_SP02_STRESS_SLEEP -> tabItemsNoSp02StressSleep
        }
    }

    /**
     * The count comes from the same list as the labels, so pages and tab titles always match in
     * number, e.g. NO_SP02_STRESS gives 3.
     */
    override fun getItemCount(): Int {
        return when (type) {
            WatchLogAdapterType.ALL -> tabItemsAll.size
            WatchLogAdapterType.NO_STRESS -> tabItemsNoStress.size
            WatchLogAdapterType.NO_SP02_STRESS -> tabItemsNoSp02Stress.size
            WatchLogAdapterType.NO_SP02_STRESS_SLEEP -> tabItemsNoSp02StressSleep.size
        }
    }

    /**
     * FragmentStateAdapter calls this with positions below getItemCount and stores the state of
     * the fragments it returns, so each call builds a new instance. The final else in each branch
     * serves the last page and also any higher position, e.g. ALL at 4 gives the sleep page and
     * NO_STRESS at 3 gives the sleep page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (type) {
            WatchLogAdapterType.ALL -> {
                if (position == 0) WatchLogTrainingFragment.newInstance()
                else if (position == 1) WatchLogHrFragment.newInstance()
                else if (position == 2) WatchLogSp02Fragment.newInstance()
                else if (position == 3) WatchLogStressFragment.newInstance()
                else WatchLogSleepFragment.newInstance()
            }
            WatchLogAdapterType.NO_STRESS -> {
                if (position == 0) WatchLogTrainingFragment.newInstance()
                else if (position == 1) WatchLogHrFragment.newInstance()
                else if (position == 2) WatchLogSp02Fragment.newInstance()
                else WatchLogSleepFragment.newInstance()
            }
            WatchLogAdapterType.NO_SP02_STRESS -> {
                if (position == 0) WatchLogTrainingFragment.newInstance()
                else if (position == 1) WatchLogHrFragment.newInstance()
                else WatchLogSleepFragment.newInstance()
            }
            WatchLogAdapterType.NO_SP02_STRESS_SLEEP -> {
                if (position == 0) WatchLogTrainingFragment.newInstance()
                else WatchLogHrFragment.newInstance()
            }
        }
    }

    /**
     * Each constant names the pages it drops compared with ALL, and every constant needs a branch
     * in all three when expressions for them to compile.
     */
    enum class WatchLogAdapterType {
        ALL,
        NO_STRESS,
        NO_SP02_STRESS,
        NO_SP02_STRESS_SLEEP
    }
}
