/*
 * Shows a time picker in a bottom sheet so the user can set a start or end time, then reports the
 * choice to the hosting WearableStressSettingActivity. newInstance packs the hour, minute, am/pm
 * marker and StartEnd value into the fragment arguments. initViews reads them back, converts the
 * time to 24-hour form for the picker and wires the OK button. On OK the picked time is converted
 * back to an hour plus "am"/"pm" and passed to requestTime before the sheet closes.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.model.ManualHealthTrace
import kr.go.tornelin.healthcare.databinding.FragmentWearableStressTimePickerBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class WearableStressTimePickerBottomSheet : BindBottomSheetDialogFragment<FragmentWearableStressTimePickerBottomsheetBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableStressTimePickerBottomsheetBinding = FragmentWearableStressTimePickerBottomsheetBinding.inflate(layoutInflater)

    private lateinit var menstruationType: Menstruation
    private var value: Int = 0

    /**
     * Built on first access as every integer from menstruationType.min to menstruationType.max
     * inclusive, so min 1 and max 3 gives [1, 2, 3]; menstruationType must be assigned before this
     * is read.
     */
    private val list: List<Int> by lazy {
        val min = menstruationType.min
        val max = menstruationType.max

        mutableListOf<Int>().apply {
            for (i in min..max) {
                add(i)
            }
        }
    }

    companion object {
        const val EXTRA_HOUR = "EXTRA_HOUR"
        const val EXTRA_MIN = "EXTRA_MIN"
        const val EXTRA_AMPM = "EXTRA_AMPM"
        const val EXTRA_TYPE = "EXTRA_TYPE"

        const val TAG = "WearableStressTimePickerBottomSheet"

        /**
         * The type is stored as its string value, and the OK handler turns it back into a StartEnd
         * with StartEnd.from.
         */
        fun newInstance(time: ManualHealthTrace.Time, type: StartEnd): WearableStressTimePickerBottomSheet {
            val fragment = WearableStressTimePickerBottomSheet()
            fragment.arguments = Bundle().apply {
                putInt(EXTRA_HOUR, time.hour)
                putInt(EXTRA_MIN, time.min)
                putString(EXTRA_AMPM, time.ampm)
                putString(EXTRA_TYPE, type.value)
            }

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.v("onViewCreated")

        this.initViews()
    }

    private fun initViews() {
        this.binding.tvTitle.text = this.getString(R.string.setting_time)

        // The 0 fallback applies only when there are no arguments at all; Bundle.getInt already
        // returns 0 for a missing key.
        val hour = arguments?.getInt(EXTRA_HOUR) ?: 0
        val min = arguments?.getInt(EXTRA_MIN) ?: 0
        val ampm = arguments?.getString(EXTRA_AMPM)
        val type = arguments?.getString(EXTRA_TYPE)

        // Without the am/pm marker or the type, the OK handler could not build a result, so the
        // sheet closes before any listener is set.
        if (ampm == null || type == null) {
            dismissAllowingStateLoss()
            return
        }

        var fixedHour = hour

        // The picker works with 24-hour values
        if (ampm == "pm") {
            // For example, 3 "pm" becomes 15 for the picker.
            fixedHour += 12
        }

        Timber.v(" • initViews : $fixedHour, $min, $ampm, $type")

        this.binding.timePicker.setHour(fixedHour)
        this.binding.timePicker.setMinute(min)

        this.binding.timePicker.setOnTimeChangedListener { view, hour, minute ->
            Timber.v(" • setOnTimeChangedListener : $hour, $minute")

            CommonUtil.performHapticFeedback()
        }


        // Turns the picker's 24-hour value back into the stored form: 15 becomes 3 with "pm",
        // while values of 12 or below keep their hour and get "am".
        this.binding.tvOk.setOnClickListener { view ->
            (activity as? WearableStressSettingActivity)?.let {
                val hour = binding.timePicker.getHour()
                var h = hour
                var ampm = "am"

                if (hour > 12) {
                    h = hour - 12
                    ampm = "pm"
                }

                val time = ManualHealthTrace.Time(h, binding.timePicker.getMinute(), ampm)

                // type is non-null here because of the earlier check.
                it.requestTime(StartEnd.from(type), time)
            }

            // Runs whether or not the host activity matched, so the sheet always closes on OK.
            this@WearableStressTimePickerBottomSheet.dismissAllowingStateLoss()

        }

    }

}
