/*
 * Lets the user pick a 12- or 24-hour clock format in a bottom sheet and passes the choice to the
 * hosting settings activity. newInstance stores the current format as a string argument.
 * onViewCreated turns that string back into a DisplayClockFormat, falling back to HOUR_12 when no
 * value comes back. Tapping a row only changes the held format and redraws both rows. Nothing is
 * sent until OK, which calls requestTimeDisplay on the activity and then closes the sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.model.DisplayClockFormat
import kr.go.tornelin.healthcare.databinding.FragmentWearableTimeDisplayBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class WearableTimeDisplayBottomSheet :
    BindBottomSheetDialogFragment<FragmentWearableTimeDisplayBottomsheetBinding>() {

    /**
     * This initial value is only a placeholder: onViewCreated replaces it from the argument before
     * refreshView first runs.
     */
    private var timeDisplay: DisplayClockFormat = DisplayClockFormat.HOUR_12

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableTimeDisplayBottomsheetBinding {
        return FragmentWearableTimeDisplayBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is re-read on every view creation, so a recreated sheet resets to the
        // format given to newInstance and drops any unconfirmed tap.
        timeDisplay =
            arguments?.getString(BUNDLE_KEY_TIME_DISPLAY)?.let { DisplayClockFormat.fromValue(it) }
                ?: DisplayClockFormat.HOUR_12
        initViews()
        refreshView()
    }

    private fun initViews() {
        binding.tv12Hour.setOnClickListener {
            timeDisplay = DisplayClockFormat.HOUR_12
            refreshView()
        }
        binding.tv24Hour.setOnClickListener {
            timeDisplay = DisplayClockFormat.HOUR_24
            refreshView()
        }
        binding.tvOk.setOnClickListener {
            (activity as? WearableDefaultSettingActivity)?.requestTimeDisplay(timeDisplay)
            dismissAllowingStateLoss()
        }
    }

    private fun refreshView() {
        setUpChecked(binding.tv12Hour, timeDisplay == DisplayClockFormat.HOUR_12)
        setUpChecked(binding.tv24Hour, timeDisplay == DisplayClockFormat.HOUR_24)
    }


    /**
     * A checked row gets the tinted background and a check icon on the right; the id 0 clears the
     * icon when the row is unchecked.
     */
    private fun setUpChecked(textView: TextView, isChecked: Boolean) {
        textView.setBackgroundColor(
            if (isChecked) textView.resources.getColor(R.color.c_ebf5f8, null) else textView.resources.getColor(
                R.color.c_ffffff,
                null
            )
        )
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isChecked) R.drawable.ic_check_main else 0, 0)
    }

    companion object {
        const val TAG = "WearableTimeDisplayBottomSheet"
        private const val BUNDLE_KEY_TIME_DISPLAY = "timeDisplay"
        /**
         * The string is stored under the timeDisplay key and parsed with
         * DisplayClockFormat.fromValue only when the view is created.
         */
        fun newInstance(timeFormatterValue: String): WearableTimeDisplayBottomSheet {
            return WearableTimeDisplayBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_KEY_TIME_DISPLAY, timeFormatterValue)
                }
            }
        }
    }
}
