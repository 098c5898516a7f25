/*
 * Lets the user pick a date from a calendar in a bottom sheet and returns it to
 * WearableMenstruationSettingActivity. newInstance packs year, month and day into the arguments,
 * and initViews reads them, swaps a 1900-01-01 placeholder for today and seeds the calendar
 * widget. The date-change listener keeps the three fields current, and the OK button passes them
 * to the activity before dismissing.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import java.util.Calendar
import kr.go.tornelin.healthcare.databinding.FragmentWearableMenstruationCalendarBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import timber.log.Timber

class WearableMenstruationCalendarBottomSheet : BindBottomSheetDialogFragment<FragmentWearableMenstruationCalendarBottomsheetBinding>() {

    /**
     * Holds the selection with a 1-based month, while the calendar widget and Calendar use 0-based
     * months.
     */
    private var _year: Int = 0
    private var _month: Int = 0
    private var _day: Int = 0

    override fun setBinding(layoutInflater: LayoutInflater) = FragmentWearableMenstruationCalendarBottomsheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        _year = arguments?.getInt(EXTRA_YEAR)
            ?: return dismissAllowingStateLoss()
        initViews()
    }

    private fun initViews() {
        _year = arguments?.getInt(EXTRA_YEAR)
            ?: return dismissAllowingStateLoss()
        _month = arguments?.getInt(EXTRA_MONTH)
            ?: return dismissAllowingStateLoss()
        _day = arguments?.getInt(EXTRA_DAY)
            ?: return dismissAllowingStateLoss()

        // Replace the 1900-01-01 default with today's date
        if (_year == 1900 && _month == 1 && _day == 1) {
            val now = Calendar.getInstance()
            _year = now.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based, so adding 1 turns 2 (March) into 3.
            _month = now.get(Calendar.MONTH) + 1
            _day = now.get(Calendar.DAY_OF_MONTH)
        }

        Timber.v(" • date : $_year, $_month, $_day")

        // Converts back to the widget's 0-based month; the listener adds 1 again so _month stays
        // 1-based, and picking April stores 4.
        binding.calendar.init(_year, _month - 1, _day) { view, year, month, day ->
            this._year = year
            this._month = month + 1
            this._day = day
            Timber.v(" • OnDateChangedListener : ${this._year}, ${this._month}, ${this._day}")
        }
        // Caps the selectable range at the current moment so future dates cannot be chosen.
        binding.calendar.maxDate = System.currentTimeMillis()

        binding.tvOk.setOnClickListener {
            (activity as? WearableMenstruationSettingActivity)?.requestCalendar(_year, _month, _day)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "WearableMenstruationCalendarBottomSheet"

        const val EXTRA_YEAR = "EXTRA_YEAR"
        const val EXTRA_MONTH = "EXTRA_MONTH"
        const val EXTRA_DAY = "EXTRA_DAY"

        fun newInstance(year: Int, month: Int, day: Int): WearableMenstruationCalendarBottomSheet {
            return WearableMenstruationCalendarBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_YEAR, year)
                    putInt(EXTRA_MONTH, month)
                    putInt(EXTRA_DAY, day)
                }
            }
        }
    }

}
