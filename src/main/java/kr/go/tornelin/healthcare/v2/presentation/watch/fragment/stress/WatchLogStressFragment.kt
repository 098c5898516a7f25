/*
 * Hosts the stress log screen. It swaps day, week and month child fragments into the fcv container
 * and marks the matching tab view as selected. A click on tvDay, tvWeek or tvMonth first sets the
 * selection through updateUiDayWeekMonth, then calls replaceFragment with a fixed tag string.
 * initViews uses the same tag strings to restore the selection when the view is recreated with a
 * child already attached. For that reason, each tag must be spelled the same in setListeners and
 * initViews.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogStressBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WatchLogStressFragment : BaseFragment<FragmentWatchLogStressBinding>() {

    companion object {

        fun newInstance(): WatchLogStressFragment = WatchLogStressFragment()
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogStressBinding {
        return FragmentWatchLogStressBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
    }

    private fun initViews() {
        // Child fragments stay in childFragmentManager across view recreation, so the tag found
        // here decides which tab shows as selected. If no child has been added yet, no tab is
        // marked.
        childFragmentManager.findFragmentByTag("WatchLogStressDayFragment")?.tag?.let {
            Timber.v("WatchLogStressDayFragment")
            updateUiDayWeekMonth(true, false, false)
        }
        childFragmentManager.findFragmentByTag("WatchLogStressWeekFragment")?.tag?.let {
            Timber.v("WatchLogStressWeekFragment")
            updateUiDayWeekMonth(false, true, false)
        }
        childFragmentManager.findFragmentByTag("WatchLogStressMonthFragment")?.tag?.let {
            Timber.v("WatchLogStressMonthFragment")
            updateUiDayWeekMonth(false, false, true)
        }
    }

    private fun setListeners() {

        // day
        binding.tvDay.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = true, week = false, month = false)
            replaceFragment(WatchLogStressDayFragment.newInstance(), "WatchLogStressDayFragment")
        }

        // week
        binding.tvWeek.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = false, week = true, month = false)
            replaceFragment(
                WatchLogStressWeekFragment.newInstance(),
                "WatchLogStressWeekFragment"
            )
        }

        // month
        binding.tvMonth.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = false, week = false, month = true)
            replaceFragment(
                WatchLogStressMonthFragment.newInstance(),
                "WatchLogStressMonthFragment"
            )
        }
    }

    /**
     * replace removes the other children from fcv, so at most one of the three tags is attached at
     * a time. Finding the requested tag therefore means that child is already showing.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {

        // 현재 보여지고 있는 fragment 확인
        val current = childFragmentManager.findFragmentByTag(tag)
        // current?.tag equals tag whenever a fragment was found. A second tap on the selected tab
        // returns here, and the new instance passed in is dropped without a transaction.
        if (tag == current?.tag) {
            Timber.v(" • current fragment, skip move!")
            return
        }

        // commitAllowingStateLoss lets a tap that arrives after the host's state is saved still
        // commit, but this change may then be absent from restored state.
        childFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fcv, fragment, tag)
            .commitAllowingStateLoss()
        Timber.v("replace fragment : $tag")
    }

    /**
     * Each flag sets one tab's selected state in a single call, and every caller passes exactly
     * one true flag.
     */
    private fun updateUiDayWeekMonth(
        day: Boolean,
        week: Boolean,
        month: Boolean,
    ) {
        binding.tvDay.isSelected = day
        binding.tvWeek.isSelected = week
        binding.tvMonth.isSelected = month
    }
}
