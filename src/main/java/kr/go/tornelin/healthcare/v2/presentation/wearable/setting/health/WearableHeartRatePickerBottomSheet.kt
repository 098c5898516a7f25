/*
 * Shows a bottom-sheet number picker for an upper heart-rate limit between 160 and 220 bpm and
 * hands the chosen value back to the hosting heart-rate setting activity. newInstance stores the
 * current value in the arguments, and initViews reads it to preselect the matching row. The OK
 * button maps the picker's row index back to a bpm number before dismissing.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableStressPickerBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_.WearableHeartRateSettingActivity
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class WearableHeartRatePickerBottomSheet : BindBottomSheetDialogFragment<FragmentWearableStressPickerBottomsheetBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater) = FragmentWearableStressPickerBottomsheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")
        initViews()
    }

    private fun initViews() {
        val heartRate = arguments?.getInt(EXTRA_INDEX) ?: dismissAllowingStateLoss()
        Timber.v("initViews : $heartRate")
        binding.tvTitle.text = getString(R.string.wearable_default_setting_heart_rate_upper)

        // Each picker row index maps to one bpm value here: 61 entries, so index 0 is 160 and
        // index 60 is 220.
        val list = (160 .. 220).toList()
        binding.numberPicker.apply {
            minValue = 0
            maxValue = list.size - 1
            displayedValues = list.map { "$it bpm" }.toTypedArray()
            // The picker works in row indexes, so the stored bpm is converted; for 180 this gives
            // index 20, shown as "180 bpm".
            value = list.indexOf(heartRate)

            setOnValueChangedListener { _, _, _ ->
                CommonUtil.performHapticFeedback()
            }
        }

        binding.tvOk.setOnClickListener {
            (activity as? WearableHeartRateSettingActivity)?.requestPicker(list[binding.numberPicker.value])
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "WearableHeartRatePickerBottomSheet"

        const val EXTRA_INDEX = "EXTRA_INDEX"

        fun newInstance(heartRate: Int): WearableHeartRatePickerBottomSheet {
            return WearableHeartRatePickerBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_INDEX, heartRate)
                }
            }
        }
    }

}
