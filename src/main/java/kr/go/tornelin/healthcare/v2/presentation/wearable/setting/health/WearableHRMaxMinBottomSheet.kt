/*
 * Shows a bottom sheet with a number picker for choosing a heart-rate minimum or maximum.
 * newInstance packs the mode string and current rate into the arguments. onViewCreated reads them
 * back and then calls initViews, which builds the picker and wires the OK button. On OK, the
 * chosen rate goes to the hosting WearableHRNotiSettingActivity through requestHRMin or
 * requestHRMax, and the sheet closes. The mode is only ever compared to "min", so any other string
 * is treated as max.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableHrMaxMinBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WearableHRMaxMinBottomSheet : BindBottomSheetDialogFragment<FragmentWearableHrMaxMinBottomsheetBinding>() {
    companion object {
        const val TAG = "WearableHRMaxMinBottomSheet"
        const val EXTRA_MAX_MIN = "EXTRA_MAX_MIN"
        const val EXTRA_VALUE = "EXTRA_VALUE"

        /**
         * Pass "min" for the minimum mode. The value should be one of the picker's rates, because
         * a rate outside the list makes indexOf return -1 when the picker is preselected.
         */
        fun newInstance(minMax: String, value: Int): WearableHRMaxMinBottomSheet {
            return WearableHRMaxMinBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_MAX_MIN, minMax)
                    putInt(EXTRA_VALUE, value)
                }
            }
        }
    }

    // Selectable heart rates: 50 to 150 in steps of 10
    private val list by lazy {
        // The list has eleven entries, 5*10 through 15*10, so index 0 is 50 and index 10 is 150.
        mutableListOf<Int>().apply {
            val start = 5
            val end = 15
            for (i in start..end) {
                add(i * 10)
            }
        }
    }

    /**
     * Holds the rate to preselect, read from the arguments in onViewCreated.
     */
    private var value = 50

    /**
     * Holds the mode string that picks the title and which host method receives the result.
     */
    private var minMax = ""

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableHrMaxMinBottomsheetBinding {
        return FragmentWearableHrMaxMinBottomsheetBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no mode argument the sheet closes at once, and the early return skips initViews.
        minMax = arguments?.getString(EXTRA_MAX_MIN) ?: run {
            dismissAllowingStateLoss()
            return
        }
        value = arguments?.getInt(EXTRA_VALUE) ?: -1
        if (value == -1) {
            value = if (minMax == "min") 50 else 100
        }
        Timber.v("onViewCreated : $minMax, $value")

        initViews()
    }

    private fun initViews() {
        binding.tvWearableSettingNoticeTitle.text = if (minMax == "min") {
            getString(R.string.wearable_health_setting_hr_min)
        } else {
            getString(R.string.wearable_health_setting_hr_max)
        }

        binding.numberPicker.apply {
            minValue = 0
            maxValue = list.size - 1
            displayedValues = list.map { it -> it.toString() }.toTypedArray()
            // The picker works on indices, so the stored rate is converted to its position. For
            // example, 80 becomes index 3.
            this.value = list.indexOf(this@WearableHRMaxMinBottomSheet.value)
            // The listener only gives haptic feedback and stores nothing; the selection is read
            // from the picker when OK is pressed.
            setOnValueChangedListener { picker, oldVal, newVal ->
                CommonUtil.performHapticFeedback()
            }
        }
        binding.tvOk.setOnClickListener {
            (activity as? WearableHRNotiSettingActivity)?.let {
                if (minMax == "min") {
                    // Converts the picker index back to a rate. For example, index 3 gives 80.
                    it.requestHRMin(list[binding.numberPicker.value])
                } else {
                    it.requestHRMax(list[binding.numberPicker.value])
                }
            }
            dismissAllowingStateLoss()
        }

    }
}
