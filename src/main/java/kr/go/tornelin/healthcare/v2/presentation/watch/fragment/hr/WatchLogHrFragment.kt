/*
 * Shows the heart-rate log screen: three tabs (day, week, month) and a container, R.id.fcv,
 * holding the matching child fragment. Tapping a tab gives a haptic tick, marks only that tab as
 * selected and swaps in the child, which is tagged with its class's simple name. initViews reads
 * those tags back from the child fragment manager, so after the view is recreated the tab
 * highlight matches the child that was kept. onViewCreated restores that state before it attaches
 * the click listeners.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogHrBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

/**
 * 심박수 로그 화면 (replace로 day, week, month 프래그먼트 붙이기)
 */
class WatchLogHrFragment : BaseFragment<FragmentWatchLogHrBinding>() {

    companion object {
        fun newInstance() = WatchLogHrFragment()
    }

    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentWatchLogHrBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
    }

    /**
     * 뷰 세팅
     */
    private fun initViews() {
        // The three checks run in order, so if more than one tagged child were found, the later
        // match (month over week over day) would set the final highlight; replace in fcv normally
        // leaves just one.
        if (childFragmentManager.findFragmentByTag(WatchLogHrDayFragment::class.java.simpleName)?.tag != null) {
            Timber.v(WatchLogHrDayFragment::class.java.simpleName)
            updateUiDayWeekMonth(day = true, week = false, month = false)
        }

        if (childFragmentManager.findFragmentByTag(WatchLogHrWeekFragment::class.java.simpleName)?.tag != null) {
            Timber.v(WatchLogHrWeekFragment::class.java.simpleName)
            updateUiDayWeekMonth(day = false, week = true, month = false)
        }

        if (childFragmentManager.findFragmentByTag(WatchLogHrMonthFragment::class.java.simpleName)?.tag != null) {
            Timber.v(WatchLogHrMonthFragment::class.java.simpleName)
            updateUiDayWeekMonth(day = false, week = false, month = true)
        }
    }

    /**
     * 클릭 리스너
     */
    private fun setListeners() {
        //day
        binding.tvDay.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = true, week = false, month = false)
            replaceFragment(
                WatchLogHrDayFragment.newInstance(),
                WatchLogHrDayFragment::class.java.simpleName
            )
        }

        //week
        binding.tvWeek.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = false, week = true, month = false)
            replaceFragment(
                WatchLogHrWeekFragment.newInstance(),
                WatchLogHrWeekFragment::class.java.simpleName
            )
        }

        //month
        binding.tvMonth.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = false, week = false, month = true)
            replaceFragment(
                WatchLogHrMonthFragment.newInstance(),
                WatchLogHrMonthFragment::class.java.simpleName
            )
        }
    }

    /**
     * 프래그먼트를 교체한다. (fade 전환, 이미 같은 태그면 건너뜀)
     */
    private fun replaceFragment(targetFragment: Fragment, tag: String) {
        val fragment = childFragmentManager.findFragmentByTag(tag)
        // findFragmentByTag only returns a fragment carrying that tag, so this is true whenever
        // the target is already shown; tapping the current tab then keeps the existing child, and
        // the new instance is simply dropped.
        if (tag == fragment?.tag) {
            Timber.v(" • current fragment, skip move!")
            return
        }

        // commitAllowingStateLoss still commits if the host state is already saved, but the change
        // can be lost if that state is later restored.
        childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fcv, targetFragment, tag)
            .commitAllowingStateLoss()

        Timber.v("replace fragment : " + tag)
    }

    /**
     * Every caller passes exactly one true, which keeps the tabs mutually exclusive.
     */
    private fun updateUiDayWeekMonth(day: Boolean, week: Boolean, month: Boolean) {
        binding.tvDay.isSelected = day
        binding.tvWeek.isSelected = week
        binding.tvMonth.isSelected = month
    }
}
