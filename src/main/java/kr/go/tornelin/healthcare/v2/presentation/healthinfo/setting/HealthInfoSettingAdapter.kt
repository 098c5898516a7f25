/*
 * Backs a ViewPager2 with one settings page for each ScreenType constant, building the height,
 * weight or BMI fragment for a position.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.HealthInfoSettingFragment.ScreenType
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoSettingBmiFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.height.HealthInfoSettingHeightFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.weight.HealthInfoSettingWeightFragment

class HealthInfoSettingAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The page count follows the enum. A new constant therefore adds a page, and because the
     * `when` in createFragment is exhaustive, it will need a matching branch.
     */
    override fun getItemCount(): Int = ScreenType.values().size

    /**
     * ScreenType.toScreenType decides which page appears at each position, and every call builds a
     * fresh fragment through the page's newInstance.
     */
    override fun createFragment(position: Int): Fragment {
        return when (ScreenType.toScreenType(position)) {
            ScreenType.HEIGHT -> HealthInfoSettingHeightFragment.newInstance()
            ScreenType.WEIGHT -> HealthInfoSettingWeightFragment.newInstance()
            ScreenType.BMI -> HealthInfoSettingBmiFragment.newInstance()
        }
    }
}
