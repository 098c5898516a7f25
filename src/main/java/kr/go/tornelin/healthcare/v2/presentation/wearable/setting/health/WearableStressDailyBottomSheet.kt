/*
 * Shows a bottom sheet of seven day toggles, lets the user flip them, and hands the edited
 * selection back to the host screen. newInstance packs the days into the arguments as a boolean
 * array. initViews reads that array back, sets each entry as the selected state of one day view,
 * and updates the array on every tap. OK passes the array as a list to
 * WearableStressSettingActivity.requestDaily and closes the sheet. Without arguments or the array,
 * the sheet closes at once.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableStressDailyBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WearableStressDailyBottomSheet : BindBottomSheetDialogFragment<FragmentWearableStressDailyBottomsheetBinding>() {
    override fun setBinding(layoutInflater: LayoutInflater) : FragmentWearableStressDailyBottomsheetBinding = FragmentWearableStressDailyBottomsheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.tvTitle.text = getString(R.string.alarm_week)
        arguments?.let {
            val daily = it.getBooleanArray(EXTRA_DAILY)
            // A missing array leaves nothing to show, so the sheet closes, and the return skips
            // setting the listeners below.
            if (daily == null) {
                dismissAllowingStateLoss()
                return
            }
            Timber.v(" • initViews : ${daily.toList()}")
            // Index 0 is Monday through index 6 Sunday, so an array starting true, false selects
            // Monday and clears Tuesday. Entries past index 6 match no branch and are ignored.
            daily.forEachIndexed { index, b ->
                when (index) {
                    0 -> binding.tvMonday.isSelected = b
                    1 -> binding.tvTuesday.isSelected = b
                    2 -> binding.tvWednesday.isSelected = b
                    3 -> binding.tvThursday.isSelected = b
                    4 -> binding.tvFriday.isSelected = b
                    5 -> binding.tvSaturday.isSelected = b
                    6 -> binding.tvSunday.isSelected = b
                }
            }

            // Each listener toggles its own view and writes the new state into the matching slot
            // of daily, so the array matches the screen when OK is pressed.
            binding.tvMonday.setOnClickListener {
                CommonUtil.performHapticFeedback()
                binding.tvMonday.isSelected = !binding.tvMonday.isSelected
                daily[0] = binding.tvMonday.isSelected
            }
            binding.tvTuesday.setOnClickListener {
                CommonUtil.performHapticFeedback()
                binding.tvTuesday.isSelected = !binding.tvTuesday.isSelected
                daily[1] = binding.tvTuesday.isSelected
            }
            binding.tvWednesday.setOnClickListener {
                CommonUtil.performHapticFeedback()
                binding.tvWednesday.isSelected = !binding.tvWednesday.isSelected
                daily[2] = binding.tvWednesday.isSelected
            }
            binding.tvThursday.setOnClickListener {
                CommonUtil.performHapticFeedback()
                binding.tvThursday.isSelected = !binding.tvThursday.isSelected
                daily[3] = binding.tvThursday.isSelected
            }
            binding.tvFriday.setOnClickListener {
                CommonUtil.performHapticFeedback()
                binding.tvFriday.isSelected = !binding.tvFriday.isSelected
                daily[4] = binding.tvFriday.isSelected
            }
            binding.tvSaturday.setOnClickListener {
                CommonUtil.performHapticFeedback()
                binding.tvSaturday.isSelected = !binding.tvSaturday.isSelected
                daily[5] = binding.tvSaturday.isSelected
            }
            binding.tvSunday.setOnClickListener {
                CommonUtil.performHapticFeedback()
                binding.tvSunday.isSelected = !binding.tvSunday.isSelected
                daily[6] = binding.tvSunday.isSelected
            }

            // The result is sent only when the host is WearableStressSettingActivity. With any
            // other host the safe cast gives null and the sheet just closes.
            binding.tvOk.setOnClickListener {
                (activity as? WearableStressSettingActivity)?.requestDaily(daily.toList())
                dismissAllowingStateLoss()
            }
        } ?: kotlin.run {
            // Reached when the fragment has no arguments at all.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "WearableStressDailyBottomSheet"
        const val EXTRA_DAILY = "EXTRA_DAILY"

        /**
         * The list becomes a boolean array so it fits in the Bundle. Its order must be Monday
         * first to match the index mapping in initViews.
         */
        fun newInstance(list: List<Boolean>): WearableStressDailyBottomSheet =
            WearableStressDailyBottomSheet().apply {
                arguments = Bundle().apply {
                    putBooleanArray(EXTRA_DAILY, list.toBooleanArray())
                }
            }
    }
}
