/*
 * Shows a bottom sheet of seven day toggles, Monday through Sunday, for choosing the days a watch
 * alarm repeats. newInstance stores the days as a boolean array in the fragment arguments.
 * initViews runs from onViewCreated, after the binding exists. It reads the array back into a
 * mutable list, sets each day view's selected state from it, and wires every toggle to update that
 * list. The OK button hands the list to WearableAlarmSettingDetailActivity and dismisses the
 * sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.databinding.FragmentWearableWatchAlarmDayPickerBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.extension.toArrayList
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WearableAlarmSettingDetailDayPickerBottomSheet : BindBottomSheetDialogFragment<FragmentWearableWatchAlarmDayPickerBottomsheetBinding>() {

    companion object {
        const val TAG = "WearableAlarmSettingDetailDayPickerBottomSheet"

        const val EXTRA_DAILY = "EXTRA_DAILY"

        /**
         * A null list leaves EXTRA_DAILY unset, so initViews dismisses the sheet as soon as its
         * view is created; an empty list is stored and later shown as every day off.
         */
        fun newInstance(days: List<Boolean>?): WearableAlarmSettingDetailDayPickerBottomSheet {
            val fragment = WearableAlarmSettingDetailDayPickerBottomSheet()
            val args = Bundle()

            if (days != null) {
                args.putBooleanArray(EXTRA_DAILY, days.toBooleanArray())
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentWearableWatchAlarmDayPickerBottomsheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Only a missing array dismisses the sheet, and dismissAllowingStateLoss lets that
        // dismissal go through even if the host has already saved its state.
        val extraDays = arguments?.getBooleanArray(EXTRA_DAILY)
                ?: return dismissAllowingStateLoss()

        // Monday to Sunday; all off when no days were passed
        val days = if (extraDays.isEmpty()) mutableListOf(
                false, false, false, false, false, false, false
        ) else extraDays.toMutableList()

        Timber.v(" • initViews : $days")

        // The index is the position in the week, so [true, false, false, false, false, true,
        // false] selects Monday and Saturday; entries past index 6 are not shown on any view.
        days.forEachIndexed { index, it ->
            when (index) {
                0 -> binding.tvMonday.isSelected = it
                1 -> binding.tvTuesday.isSelected = it
                2 -> binding.tvWednesday.isSelected = it
                3 -> binding.tvThursday.isSelected = it
                4 -> binding.tvFriday.isSelected = it
                5 -> binding.tvSaturday.isSelected = it
                6 -> binding.tvSunday.isSelected = it
            }
        }

        // Each toggle flips the view's selected state first and then copies it into days, so the
        // list sent on OK always matches what the user sees.
        binding.tvMonday.setOnClickListener {
            CommonUtil.performHapticFeedback()
            binding.tvMonday.isSelected = !binding.tvMonday.isSelected
            days[0] = binding.tvMonday.isSelected
        }

        binding.tvTuesday.setOnClickListener {
            CommonUtil.performHapticFeedback()
            binding.tvTuesday.isSelected = !binding.tvTuesday.isSelected
            days[1] = binding.tvTuesday.isSelected
        }

        binding.tvWednesday.setOnClickListener {
            CommonUtil.performHapticFeedback()
            binding.tvWednesday.isSelected = !binding.tvWednesday.isSelected
            days[2] = binding.tvWednesday.isSelected
        }

        binding.tvThursday.setOnClickListener {
            CommonUtil.performHapticFeedback()
            binding.tvThursday.isSelected = !binding.tvThursday.isSelected
            days[3] = binding.tvThursday.isSelected
        }

        binding.tvFriday.setOnClickListener {
            CommonUtil.performHapticFeedback()
            binding.tvFriday.isSelected = !binding.tvFriday.isSelected
            days[4] = binding.tvFriday.isSelected
        }

        binding.tvSaturday.setOnClickListener {
            CommonUtil.performHapticFeedback()
            binding.tvSaturday.isSelected = !binding.tvSaturday.isSelected
            days[5] = binding.tvSaturday.isSelected
        }

        binding.tvSunday.setOnClickListener {
            CommonUtil.performHapticFeedback()
            binding.tvSunday.isSelected = !binding.tvSunday.isSelected
            days[6] = binding.tvSunday.isSelected
        }

        // Sends days converted by toArrayList; if the host is another activity, the safe cast
        // yields null, nothing is sent, and the sheet still closes.
        binding.tvOk.setOnClickListener {
            (activity as? WearableAlarmSettingDetailActivity)?.requestDays(days.toArrayList())
            dismissAllowingStateLoss()
        }
    }
}
