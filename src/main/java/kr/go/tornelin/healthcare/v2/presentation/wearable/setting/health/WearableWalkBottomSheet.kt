/*
 * Lets the user pick a daily step goal from 2,000 to 30,000 in steps of 1,000, using a number
 * picker in a bottom sheet. newInstance stores the starting goal in the arguments, and
 * onViewCreated reads it back before initViews sets up the picker. The picker works on list
 * indices and shows the step counts as labels. On OK the selected index is mapped back to a step
 * count and sent to the hosting WearableWalkSettingActivity through requestWalkGoal.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.databinding.FragmentWearableWalkBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WearableWalkBottomSheet : BindBottomSheetDialogFragment<FragmentWearableWalkBottomsheetBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableWalkBottomsheetBinding = FragmentWearableWalkBottomsheetBinding.inflate(layoutInflater)

    /**
     * Holds 29 entries, from 2 * 1000 up to 30 * 1000.
     */
    private val list: List<Int> by lazy {
        mutableListOf<Int>().apply {
            for (i in 2..30) {
                add(i * 1000)
            }
        }
    }

    private var goal = 8000

    companion object {
        const val EXTRA_WALK_GOAL = "EXTRA_WALK_GOAL"

        const val TAG = "WearableWalkBottomSheet"

        fun newInstance(goal: Int): WearableWalkBottomSheet {
            val fragment = WearableWalkBottomSheet()
            fragment.arguments = Bundle().apply {
                putInt(EXTRA_WALK_GOAL, goal)
            }

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")

        super.onViewCreated(view, savedInstanceState)

        // 8000 is used only when the fragment has no arguments.
        goal = arguments?.getInt(EXTRA_WALK_GOAL) ?: 8000

        this.initViews()
    }

    private fun initViews() {
        // The picker's value is an index into list, from 0 to 28, and the entries of
        // displayedValues are the step counts it shows.
        this.binding.numberPicker.setMinValue(0)
        this.binding.numberPicker.maxValue = list.size - 1
        this.binding.numberPicker.displayedValues = list.map { "$it" }.toTypedArray()

        // Selects the starting goal by its position in the list; for example, 8000 sits at index
        // 6.
        this.binding.numberPicker.value = list.indexOf(goal)

        this.binding.numberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            CommonUtil.performHapticFeedback()

        }


        this.binding.tvOk.setOnClickListener { view ->
            (activity as? WearableWalkSettingActivity)?.let {
                // Maps the chosen index back to a step count; for example, index 6 gives 8000.
                it.requestWalkGoal(list[this.binding.numberPicker.value])
            }

            // Closes the sheet even when the host is not a WearableWalkSettingActivity.
            this.dismissAllowingStateLoss()
        }

    }

    private fun refreshView() {
    }

}
