/*
 * Hosts the sleep log's day, week and month tabs, swapping the matching child fragment into
 * R.id.fcv under a fixed tag. Clicking a tab gives haptic feedback, marks only that tab as
 * selected, and replaces the child unless one with that tag is already present. On view creation,
 * tab highlighting is derived from whichever tagged child the child manager already holds; no
 * child is added here.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogSleepBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import timber.log.Timber

/**
 * 수면
 */
class WatchLogSleepFragment : BaseFragment<FragmentWatchLogSleepBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogSleepBinding {
        return FragmentWatchLogSleepBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.v("onViewCreated")

        initViews()

        setListeners()
    }

    /**
     * views
     */
    private fun initViews() {
        // This restores the highlight from an existing child, for example one restored with the
        // child fragment manager. When several tagged children are found, the last matching check
        // wins.
        childFragmentManager.findFragmentByTag(WatchLogSleepDayFragment.TAG)?.tag?.let {
            Timber.v("WatchLogSleepDayFragment")
            updateUiDayWeekMonth(true, false, false)
        }
        childFragmentManager.findFragmentByTag("WatchLogSleepWeekFragment")?.tag?.let {
            Timber.v("WatchLogSleepWeekFragment")
            updateUiDayWeekMonth(false, true, false)
        }

        childFragmentManager.findFragmentByTag("WatchLogSleepMonthFragment")?.tag?.let {
            Timber.v("WatchLogSleepMonthFragment")
            updateUiDayWeekMonth(false, false, true)
        }
    }
    private fun setListeners() {
        // Selection state is updated before the replace, so the highlight changes even when
        // replaceFragment skips.
        binding.tvDay.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(true, false, false)
            replaceFragment(WatchLogSleepDayFragment.newInstance(), WatchLogSleepDayFragment.TAG)
        }

        binding.tvWeek.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(false, true, false)
            replaceFragment(WatchLogSleepWeekFragment.newInstance(), "WatchLogSleepWeekFragment")
        }

        binding.tvMonth.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(false, false, true)
            replaceFragment(WatchLogSleepMonthFragment.newInstance(), "WatchLogSleepMonthFragment")
        }
    }

    /**
     * replace fragment, when day/week/month is moved
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        // The lookup returns a fragment only if one with this tag is in the child manager, so
        // clicking the current tab does nothing.
        if (tag == this.childFragmentManager.findFragmentByTag(tag)?.tag) { // 같은 탭을 클릭한 경우 처리하지 않기
            Timber.v(" • current fragment, skip move!")
            return
        }

        // The commit uses commitAllowingStateLoss, so it does not throw after state is saved, but
        // such a change may not survive restoration.
        this.childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fcv, fragment, tag)
            .commitAllowingStateLoss()

        Timber.v("replace fragment : $tag")
    }

    /**
     * update selected state of the day/week/month tabs
     */
    private fun updateUiDayWeekMonth(day: Boolean, week: Boolean, month: Boolean) {
        // Callers always pass exactly one true, keeping a single tab selected.
        binding.tvDay.isSelected = day
        binding.tvWeek.isSelected = week
        binding.tvMonth.isSelected = month
    }

    companion object {
        /**
         * newInstance pattern
         */
        fun newInstance() = WatchLogSleepFragment()
    }
}
