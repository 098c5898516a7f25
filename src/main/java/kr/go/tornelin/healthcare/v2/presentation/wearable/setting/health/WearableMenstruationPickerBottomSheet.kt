/*
 * Presents a number picker for one Menstruation setting and reports the chosen number to
 * WearableMenstruationSettingActivity. newInstance stores the type's string value and the current
 * number, and onViewCreated restores the type with Menstruation.fromString. Only after that can
 * the lazy list of allowed values, running from the type's min to its max, be built. initViews
 * labels each row with a suffix that depends on the type and preselects the current number. On OK
 * it translates the selected row back into a value.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableMenstruationPickerBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class WearableMenstruationPickerBottomSheet : BindBottomSheetDialogFragment<FragmentWearableMenstruationPickerBottomsheetBinding>() {

    private lateinit var menstruationType: Menstruation
    private var value: Int = 0
    /**
     * Lazy because menstruationType is only assigned in onViewCreated, and reading an
     * uninitialized lateinit throws. For example, min 3 and max 5 give [3, 4, 5].
     */
    private val list: List<Int> by lazy { menstruationType.min.rangeTo(menstruationType.max).toList() }

    override fun setBinding(layoutInflater: LayoutInflater) = FragmentWearableMenstruationPickerBottomsheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a type string the sheet is dismissed and setup stops here.
        val param = arguments?.getString(EXTRA_PARAM) ?: dismissAllowingStateLoss().let { return@onViewCreated }
        menstruationType = Menstruation.fromString(param)
        value = arguments?.getInt(EXTRA_VALUE) ?: 0

        // -1 marks an unset value, which falls back to the type's minimum so it is present in the
        // list.
        if (value == -1) {
            value = menstruationType.min
        }

        Timber.v("onViewCreated : $param, $menstruationType, $value")

        initViews()
    }

    private fun initViews() {
        binding.tvTitle.text = getString(menstruationType.titleId)

        val suffix = when (menstruationType) {
            Menstruation.START, Menstruation.OVULATION -> {
                getString(R.string.before_day)
            }
            Menstruation.PERIOD, Menstruation.DURATION -> getString(R.string.day)
            Menstruation.LAST_DATE -> ""
        }

        binding.numberPicker.apply {
            minValue = 0
            maxValue = list.size - 1
            displayedValues = list.map { "$it$suffix" }.toTypedArray()

            // Qualified because inside apply a bare value is the picker's own property; with list
            // [3, 4, 5] and value 4 the picker row becomes index 1.
            value = list.indexOf(this@WearableMenstruationPickerBottomSheet.value)
            Timber.v(" • list : $list, ${list.indexOf(this@WearableMenstruationPickerBottomSheet.value)}")

            setOnValueChangedListener { _, _, _ ->
                CommonUtil.performHapticFeedback()
            }
        }

        binding.tvOk.setOnClickListener {
            (activity as? WearableMenstruationSettingActivity)?.requestMenstruation(menstruationType, list[binding.numberPicker.value])
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "WearableMenstruationPickerBottomSheet"

        const val EXTRA_PARAM = "EXTRA_PARAM"
        const val EXTRA_VALUE = "EXTRA_VALUE"

        fun newInstance(menstruation: Menstruation, value: Int): WearableMenstruationPickerBottomSheet {
            return WearableMenstruationPickerBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PARAM, menstruation.value)
                    putInt(EXTRA_VALUE, value)
                }
            }
        }
    }

}
