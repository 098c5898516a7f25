/*
 * Shows a bottom sheet with a time picker for a watch alarm and reports the chosen time to
 * WearableAlarmSettingDetailActivity. newInstance stores the hour and minute in the arguments. The
 * lazy hour and min fields read them back, using -1 when they are absent. initViews runs once the
 * view exists, presets the picker and wires the OK button.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.databinding.FragmentWearableWatchAlarmTimePickerBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

class WearableAlarmSettingDetailTimePickerBottomSheet : BindBottomSheetDialogFragment<FragmentWearableWatchAlarmTimePickerBottomsheetBinding>() {

    companion object {
        const val TAG = "WearableAlarmSettingDetailTimePickerBottomSheet"

        const val EXTRA_HOUR = "EXTRA_HOUR"
        const val EXTRA_MIN = "EXTRA_MIN"

        fun newInstance(hour: Int?, min: Int?): WearableAlarmSettingDetailTimePickerBottomSheet {
            val fragment = WearableAlarmSettingDetailTimePickerBottomSheet()
            val args = Bundle()

            // The two values are written only as a pair, so if either is null both keys are left
            // out and the picker shows its default time.
            if (hour != null && min != null) {
                args.putInt(EXTRA_HOUR, hour)
                args.putInt(EXTRA_MIN, min)
            }
            fragment.arguments = args
            return fragment
        }
    }

    // -1 means no time was passed, so the picker keeps its default
    private val hour: Int by lazy { arguments?.getInt(EXTRA_HOUR, -1) ?: -1 }
    private val min: Int by lazy { arguments?.getInt(EXTRA_MIN, -1) ?: -1 }

    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentWearableWatchAlarmTimePickerBottomsheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Each field is checked on its own, so a negative value keeps the picker's current value
        // for that field; for example, hour 7 and min 30 preset the picker to 07:30.
        if (hour >= 0) binding.picker.hour = hour
        if (min >= 0) binding.picker.minute = min

        // Gives haptic feedback on every change without storing the value; the time is read from
        // the picker only when OK is pressed.
        binding.picker.setOnTimeChangedListener { _, _, _ ->
            CommonUtil.performHapticFeedback()
        }

        // Reports the hour and minute the picker shows, then closes; a host other than
        // WearableAlarmSettingDetailActivity receives nothing.
        binding.tvOk.setOnClickListener {
            (activity as? WearableAlarmSettingDetailActivity)?.requestTimePicker(binding.picker.hour, binding.picker.minute)
            dismissAllowingStateLoss()
        }
    }
}
