/*
 * Hosts the day, week and month oxygen-log tabs and swaps the matching child fragment into the
 * R.id.fcv container. When the view is created, the tab highlight is restored from whichever child
 * tag the child fragment manager still holds, for example after recreation. A tab click gives a
 * haptic tick, moves the highlight and replaces the child under that tag. The tag strings are the
 * only link between the restore step and the replace step, so they must match in both places. The
 * code here adds a child only on a tab click.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogSp02Binding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WatchLogSp02Fragment : BaseFragment<FragmentWatchLogSp02Binding>() {

    companion object {
        fun newInstance() = WatchLogSp02Fragment()
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogSp02Binding {
        return FragmentWatchLogSp02Binding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setListeners()
    }

    //==============================================================================================
    // # INIT
    //==============================================================================================
    private fun initViews() {
        // The three lookups run in the order day, week, month. If several tags were found, the
        // last matching call would set the highlight.
        val fragDay = childFragmentManager.findFragmentByTag(WatchLogSp02DayFragment.TAG)
        if (fragDay?.tag != null) {
            Timber.v(WatchLogSp02DayFragment.TAG)
            updateUiDayWeekMonth(day = true, week = false, month = false)
        }

        val fragWeek = childFragmentManager.findFragmentByTag("WatchLogSp02WeekFragment")
        if (fragWeek?.tag != null) {
            Timber.v("WatchLogSp02WeekFragment")
            updateUiDayWeekMonth(day = false, week = true, month = false)
        }

        val fragMonth = childFragmentManager.findFragmentByTag("WatchLogSp02MonthFragment")
        if (fragMonth?.tag != null) {
            Timber.v("WatchLogSp02MonthFragment")
            updateUiDayWeekMonth(day = false, week = false, month = true)
        }
    }

    private fun setListeners() {
        binding.tvDay.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = true, week = false, month = false)
            replaceFragment(
                fragment = WatchLogSp02DayFragment.newInstance(),
                tag = WatchLogSp02DayFragment.TAG,
            )
        }

        binding.tvWeek.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = false, week = true, month = false)
            replaceFragment(
                fragment = WatchLogSp02WeekFragment.newInstance(),
                tag = "WatchLogSp02WeekFragment",
            )
        }

        binding.tvMonth.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = false, week = false, month = true)
            replaceFragment(
                fragment = WatchLogSp02MonthFragment.newInstance(),
                tag = "WatchLogSp02MonthFragment",
            )
        }
    }

    /**
     * If a fragment under this tag is already registered, the freshly built instance passed in is
     * dropped. Re-tapping the active tab therefore keeps its current child.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        val fragCurr = childFragmentManager.findFragmentByTag(tag)
        if (tag == fragCurr?.tag) {
            Timber.v(" • current fragment, skip move!")
            return
        }

        // Because replace is used, the container holds a single child. commitAllowingStateLoss
        // lets the swap run even after the host's state was saved, though such a change may not
        // survive restoration.
        childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fcv, fragment, tag)
            .commitAllowingStateLoss()
        Timber.v("replace fragment : $tag")
    }

    /**
     * Each flag is written directly to its tab's selected state, and every caller passes exactly
     * one true.
     */
    private fun updateUiDayWeekMonth(day: Boolean, week: Boolean, month: Boolean) {
        binding.tvDay.isSelected = day
        binding.tvWeek.isSelected = week
        binding.tvMonth.isSelected = month
    }
}
