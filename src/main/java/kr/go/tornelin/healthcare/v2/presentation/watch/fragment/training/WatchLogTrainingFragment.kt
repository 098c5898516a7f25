/*
 * Hosts the training log screen. It swaps day, week and month child fragments into the fcv
 * container and marks the matching tab view as selected. A tab click updates the selection through
 * updateUiDayWeekMonth, then calls replaceFragment with that child's tag. When the view is
 * recreated, initViews reads the same tags back from childFragmentManager, so the selected tab
 * follows the child that survived. The day tag comes from WatchLogTrainingDayFragment.TAG, while
 * week and month use literal strings that must match in both places.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogTrainingBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WatchLogTrainingFragment : BaseFragment<FragmentWatchLogTrainingBinding>() {

    companion object {

        fun newInstance(): WatchLogTrainingFragment = WatchLogTrainingFragment()
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogTrainingBinding {
        return FragmentWatchLogTrainingBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
    }

    private fun initViews() {
        // The checks run in day, week, month order. Because replace keeps only one child in fcv,
        // at most one branch normally runs, and none runs before any child is added.
        childFragmentManager.findFragmentByTag(WatchLogTrainingDayFragment.TAG)?.tag?.let {
            Timber.v(WatchLogTrainingDayFragment.TAG)
            updateUiDayWeekMonth(day = true, week = false, month = false)
        }
        childFragmentManager.findFragmentByTag("WatchLogTrainingWeekFragment")?.tag?.let {
            Timber.v("WatchLogTrainingWeekFragment")
            updateUiDayWeekMonth(day = false, week = true, month = false)
        }
        childFragmentManager.findFragmentByTag("WatchLogTrainingMonthFragment")?.tag?.let {
            Timber.v("WatchLogTrainingMonthFragment")
            updateUiDayWeekMonth(day = false, week = false, month = true)
        }
    }

    private fun setListeners() {
        // day
        binding.tvDay.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = true, week = false, month = false)
            // The selection is updated before the transaction, so the tab reflects the tap even
            // when replaceFragment skips because that child is already shown.
            replaceFragment(
                WatchLogTrainingDayFragment.newInstance(),
                WatchLogTrainingDayFragment.TAG
            )
        }

        // week
        binding.tvWeek.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = false, week = true, month = false)
            replaceFragment(
                WatchLogTrainingWeekFragment.newInstance(),
                "WatchLogTrainingWeekFragment"
            )
        }

        // month
        binding.tvMonth.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            updateUiDayWeekMonth(day = false, week = false, month = true)
            replaceFragment(
                WatchLogTrainingMonthFragment.newInstance(),
                "WatchLogTrainingMonthFragment"
            )
        }
    }

    /**
     * Skips the transaction when a child with the same tag is already attached, so repeated taps
     * neither restart the shown fragment nor replay the fade.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {

        // 현재 보여지고 있는 fragment 확인
        val current = childFragmentManager.findFragmentByTag(tag)
        if (tag == current?.tag) {
            Timber.v(" • current fragment, skip move!")
            return
        }

        // replace removes whatever child sits in fcv before adding the new one under tag, which is
        // what lets the tag lookup identify the shown child. commitAllowingStateLoss allows the
        // commit after state is saved, in which case this change may not be restored.
        childFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.fcv, fragment, tag)
            .commitAllowingStateLoss()
        Timber.v("replace fragment : $tag")
    }

    /**
     * Each flag drives one tab's selected state, and both the listeners and initViews always pass
     * exactly one true flag.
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
