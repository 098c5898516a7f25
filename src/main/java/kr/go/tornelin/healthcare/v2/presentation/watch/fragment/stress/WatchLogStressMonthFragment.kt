/*
 * Shows a month of stress records on a calendar, with a monthly average, a monthly high and low,
 * and a summary for a tapped day. initViews wires the calendar listeners and loads the current
 * month. updateUiAll fetches the month's records on the IO dispatcher, groups them by their day
 * string and passes the results to the title, calendar, day-summary and monthly-summary updaters;
 * each updater writes the binding from its own coroutine on the view lifecycle scope. Months move
 * between methods zero-based, as in java.util.Calendar, while CalendarDay months and the stored
 * day keys are one-based. monthJob and todayDeco hold the state shared across calls.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.format.TitleFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogStressMonthBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchStress
import kr.go.tornelin.healthcare.v2.presentation.watch.EventDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.TodayDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

/**
 * Hilt generates Hilt_WatchLogStressMonthFragment as the superclass, and it extends the
 * BaseFragment named in the annotation.
 */
@AndroidEntryPoint(BaseFragment::class)
class WatchLogStressMonthFragment : Hilt_WatchLogStressMonthFragment<FragmentWatchLogStressMonthBinding>() {
    companion object {
        const val TAG = "WatchLogStressMonthFragment"

        fun newInstance(): WatchLogStressMonthFragment {
            return WatchLogStressMonthFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogStressMonthBinding {
        return FragmentWatchLogStressMonthBinding.inflate(layoutInflater)
    }

    private val activityViewModel: WatchLogViewModel by activityViewModels()
    /**
     * Kept so a new month request can cancel the previous load before its results reach the views.
     */
    private var monthJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")
        initViews()
    }

    private fun initViews() {
        // Built from the one-based CalendarDay year and month, so the header shows the year and
        // then the month number.
        val formatter = TitleFormatter { day -> day.year.toString() + "년 " + day.month + "월" }
        binding.calendar.setTitleFormatter(formatter)
        binding.calendar
            .setOnMonthChangedListener(object : OnMonthChangedListener {
                override fun onMonthChanged(
                    widget: MaterialCalendarView,
                    date: CalendarDay,
                ) {
                    CommonUtil.performHapticFeedback()
                    val year = date.year
                    val month = date.month
                    Timber.d("Month changed to: " + year + "년 " + month + "월")
                    // CalendarDay months are one-based, so month 3 becomes Calendar index 2 here.
                    // No day is passed, so the day summary keeps whatever it showed before.
                    updateUiAll(year, month - 1)
                }
            })
        binding.calendar
            .setOnDateChangedListener(object : OnDateSelectedListener {
                override fun onDateSelected(
                    widget: MaterialCalendarView,
                    date: CalendarDay,
                    selected: Boolean,
                ) {
                    Timber.v("click : " + date)
                    // Once a date is picked the today highlight is dropped
                    if (todayDeco != null) {
                        binding!!.calendar.removeDecorator(todayDeco)
                    }
                    // Uses the same yyyy-MM-dd layout as the month map keys, with the one-based
                    // month, so month 3, day 5 ends in -03-05.
                    val dateString = String.format(Locale.getDefault(), "%04d-%02d-%02d", date.year, date.month, date.day)
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The query runs on the IO dispatcher. The result comes back to the main
                        // thread, and updateUiSummary receives the month converted back to
                        // zero-based.
                        val list = withContext(Dispatchers.IO) { activityViewModel!!.selectStress(_name, dateString) }
                        Timber.v("list : " + list)
                        updateUiSummary(list, date.month - 1, date.day)
                    }
                }
            })
        val today = Calendar.getInstance()
        // The first load passes today's zero-based month and today's day, so the day summary is
        // filled for today at start.
        updateUiAll(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
    }

    /**
     * A day of 0 means no particular day, and the day summary is then skipped.
     */
    private fun updateUiAll(
        year: Int,
        month: Int,
        day: Int = 0,
    ) {
        Timber.v("updateUiAll : $year, $month, $day")
        // Cancelling first matters when months are swiped quickly: an older load cancelled during
        // its IO wait cannot overwrite a newer month's views.
        monthJob?.cancel()
        monthJob = viewLifecycleOwner.lifecycleScope.launch {
            // This is where _name is first read, so the lazy paired-device lookup runs on the IO
            // thread.
            val list = withContext(Dispatchers.IO) { activityViewModel.getMonthlyStress(_name, year, month) }
            // LinkedHashMap keeps day keys in the order the records arrive, and each value gathers
            // every record with that day string.
            val map: MutableMap<String, MutableList<WatchStress>> = LinkedHashMap()
            for (stress in list) {
                val key = stress.day
                if (!map.containsKey(key)) {
                    map[key] = ArrayList()
                }
                var value = map[key]
                value!!.add(stress)
            }
            updateUiTitle(list, month)
            updateUiCalendar(map)
            if (day > 0) {
                // month is zero-based, so it is raised by one to match the stored keys. A day with
                // no records gets an empty list, which makes the summary show its empty state.
                val key = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day)
                if (map.containsKey(key)) {
                    val values = map[key]
                    updateUiSummary(values!!, month, day)
                } else {
                    updateUiSummary(ArrayList(), month, day)
                }
            }
            // The monthly high and low come from the whole flat list, not from the per-day map.
            updateUiMonthlySummary(list)
        }
    }

    private fun updateUiMonthlySummary(dayList: List<WatchStress>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // With no records the four text fields show a placeholder, and the two value-suffix
            // fields are left unchanged. The early return is needed because maxBy and minBy throw
            // on an empty list.
            if (dayList.isEmpty()) {
                binding!!.tvMax.text = "-- • --"
                binding!!.tvMaxTime.text = "-- • --"
                binding!!.tvMin.text = "-- • --"
                binding!!.tvMinTime.text = "-- • --"
                return@launch
            }
            // The high is the record with the largest max field. Its max is truncated to an int,
            // and its createTimeMillis supplies the date shown. The low mirrors this using the min
            // field.
            binding!!.tvMax.text = dayList.maxBy { it.max }.max.toInt().toString()
            binding!!.tvMaxValue.text = " • " + activityViewModel!!.getStressToText(dayList.maxBy { it.max }.max.toInt())
            binding!!.tvMaxTime.text = DateUtil.getDate(dayList.maxBy { it.max }.createTimeMillis, "M월 d일")
            binding!!.tvMin.text = dayList.minBy { it.min }.min.toInt().toString()
            binding!!.tvMinValue.text = " • " + activityViewModel!!.getStressToText(dayList.minBy { it.min }.min.toInt())
            binding!!.tvMinTime.text = DateUtil.getDate(dayList.minBy { it.min }.createTimeMillis, "M월 d일")
        }
    }

    private fun updateUiTitle(
        dayList: List<WatchStress>,
        month: Int,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding!!.tvMonthTitle.text = (month + 1).toString() + "월 평균 스트레스"
            var avg = 0
            if (dayList.isNotEmpty()) {
                var sum = 0.0
                for (stress in dayList) {
                    sum += stress.stress
                }
                // The sum is divided by the count and truncated by toInt: 40, 45 and 50 give 45,
                // while 40 and 41 give 40. An empty month keeps 0.
                avg = (sum / dayList.size).toInt()
            }
            binding!!.tvAvg.text = avg.toString()
            // The colour and the label both come from the view model for the same truncated
            // average.
            binding!!.tvAvg.setTextColor(activityViewModel!!.getStressToColor(avg))
            binding!!.tvAvgUnit.text = activityViewModel!!.getStressToText(avg)
        }
    }

    fun updateUiSummary(
        dayList: List<WatchStress>,
        month: Int,
        day: Int,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Returns early for calls made without a chosen day.
            if (day == 0) return@launch
            if (dayList.isEmpty()) {
                binding!!.clSummary.visibility = View.GONE
                binding!!.tvEmpty.visibility = View.VISIBLE
                return@launch
            }
            binding!!.clSummary.visibility = View.VISIBLE
            binding!!.tvEmpty.visibility = View.GONE
            // Shown as month.day, so zero-based month 2 and day 5 give 03.05.
            binding!!.tvDay.text = String.format(Locale.getDefault(), "%02d.%02d", month + 1, day)
            var avg = 0
            if (dayList.isNotEmpty()) {
                var sum = 0.0
                for (item in dayList) {
                    sum += item.stress
                }
                avg = (sum / dayList.size).toInt()
            }
            binding!!.tvDayAvgStress.text = avg.toString()
            binding!!.tvDayAvgStress.setTextColor(activityViewModel!!.getStressToColor(avg))
        }
    }

    /**
     * Set on the first calendar update. It stays non-null after a date tap removes it, so later
     * month loads do not add the today highlight again.
     */
    var todayDeco: DayViewDecorator? = null
    private fun updateUiCalendar(result: Map<String, List<WatchStress>>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val eventDay = ArrayList<CalendarDay>()
            // Only the keys are used, each parsed by character position as yyyy-MM-dd. A key that
            // is too short or not numeric throws, is logged and is skipped.
            for ((key) in result) {
                var calendarDay: CalendarDay?
                try {
                    val year = key.substring(0, 4).toInt()
                    val month = key.substring(5, 7).toInt()
                    val day = key.substring(8, 10).toInt()
                    calendarDay = CalendarDay.from(year, month, day)
                } catch (e: Exception) {
                    calendarDay = null
                    Timber.e(e)
                }
                if (calendarDay != null) eventDay.add(calendarDay)
            }
            // Each month load adds one more EventDecorator, marking every parsed day in the main
            // colour.
            binding!!.calendar.addDecorator(
                EventDecorator(
                    ContextCompat.getColor(requireContext(), R.color.main_color),
                    eventDay,
                ),
            )
            if (todayDeco == null) {
                todayDeco = TodayDecorator(setOf(CalendarDay.today()))
                binding!!.calendar.addDecorator(todayDeco)
            }
        }
    }

    /**
     * The first paired device's name, or empty if none is paired. It is computed once on first
     * access and reused for every query.
     */
    private val _name: String by lazy {
        val list = PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance)
        list.firstOrNull()?.deviceNm ?: ""
    }
}
