package kr.go.tornelin.healthcare.v2.presentation.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.go.tornelin.healthcare.calendar.RecordFragment
import kr.go.tornelin.healthcare.v2.presentation.home.HomeFragment
import kr.go.tornelin.healthcare.v2.presentation.menu.MenuFragment

/**
 * Main ViewPager2 Fragment Adapter.
 *
 * ViewPager2에서 사용할 Fragment를 생성하는 어댑터.
 *
 * MainFragmentType enum을 사용하여 타입 안전성 확보
 */
class MainViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Main Fragment 타입
     */
    enum class MainFragmentType {
        /**
         * Declaration order is page order: position 0 is HOME, 1 is RECORD and 2 is MENU.
         */
        HOME,       // 홈 화면
        RECORD,     // 건강 기록
        MENU,       // 더보기 메뉴
    }

    override fun createFragment(position: Int): Fragment {
        val fragmentType = position.toMainFragmentType()

        return when (fragmentType) {
            MainFragmentType.HOME -> HomeFragment.newInstance()
            MainFragmentType.RECORD -> RecordFragment.newInstance()
            MainFragmentType.MENU -> MenuFragment.newInstance()
        }
    }

    /**
     * Should equal the number of MainFragmentType entries, because any extra positions would fall
     * back to HOME pages.
     */
    override fun getItemCount(): Int = 3
}
