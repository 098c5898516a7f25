/*
 * Shows a number picker in a bottom sheet for one of two stress settings, the alert interval or
 * the threshold, and reports the chosen value to the host screen. newInstance stores the type's
 * string value and the current number in the arguments. initViews maps the string back to a
 * StressType, builds the list of allowed values, and starts the picker on the current one. OK
 * sends the type and the picked value to WearableStressSettingActivity.requestPicker.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableStressPickerBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WearableStressPickerBottomSheet : BindBottomSheetDialogFragment<FragmentWearableStressPickerBottomsheetBinding>() {
    override fun setBinding(layoutInflater: LayoutInflater) : FragmentWearableStressPickerBottomsheetBinding = FragmentWearableStressPickerBottomsheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")
        initViews()
    }

    private fun initViews() {
        arguments?.getString(EXTRA_TYPE)?.let {
            val value = arguments?.getInt(EXTRA_INDEX) ?: kotlin.run {
                dismissAllowingStateLoss()
                return
            }
            val type = StressType.from(it)

            Timber.v("initViews : $it, $value, $type")
            binding.tvTitle.text = when (type) {
                StressType.INTERVAL -> getString(R.string.alarm_interval)
                StressType.THRESHOLD -> getString(R.string.stress_critical_point)
            }

            // The argument carries the current value, such as 15 or 80. A value of -1 means none
            // is set, so it falls back to 5 minutes or 70.
            var from = value
            if (value == -1) {
                when (type) {
                    StressType.INTERVAL -> from = 5
                    StressType.THRESHOLD -> from = 70
                }
            }

            val unit = when (type) {
                StressType.INTERVAL -> getString(R.string.every_minute)
                else -> ""
            }

            // Interval offers 5, 10, 15, 30 and 60 minutes. Threshold offers 70 to 200 in steps of
            // 10, which is fourteen entries.
            val list = when (type) {
                StressType.INTERVAL -> listOf(5, 10, 15, 30, 60)
                StressType.THRESHOLD -> (7..20).map { it * 10 }
            }

            // The picker runs over indexes 0 to size-1 and shows labels instead of the numbers, so
            // interval index 2 displays 15 followed by the every_minute text.
            binding.numberPicker.minValue = 0
            binding.numberPicker.maxValue = list.size-1
            binding.numberPicker.displayedValues = list.map { i -> "${i}$unit" }.toTypedArray()
            // The picker starts on the position of the current value, so a threshold of 80 starts
            // at index 1.
            binding.numberPicker.value = list.indexOf(from)
            binding.numberPicker.setOnValueChangedListener { _, _, _, ->
                CommonUtil.performHapticFeedback()
            }
            // The picker value is an index, so it is mapped back through list before it is sent:
            // threshold index 3 sends 100.
            binding.tvOk.setOnClickListener {
                (activity as? WearableStressSettingActivity)?.requestPicker(type, list[binding.numberPicker.value])
                dismissAllowingStateLoss()
            }
        } ?: kotlin.run {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "WearableStressPickerBottomSheet"
        const val EXTRA_TYPE = "EXTRA_TITLE"
        const val EXTRA_INDEX = "EXTRA_INDEX"
        const val EXTRA_VALUE = "EXTRA_VALUE"

        /**
         * value is the number now in effect, or -1 when none is set, which initViews replaces with
         * a default.
         */
        fun newInstance(type: StressType, value: Int): WearableStressPickerBottomSheet {
            return WearableStressPickerBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TYPE, type.value)
                    putInt(EXTRA_INDEX, value)
                }
            }
        }
    }
}
