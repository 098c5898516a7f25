/*
 * Shows a month calendar of heart-rate records from a watch, with the month's average, marked days
 * and a max/min summary for one day. updateUiAll loads the month's WatchHR list off the main
 * thread through the shared WatchLogViewModel, groups it by its day string, and passes the result
 * to updateTitle, updateUiCalendar and, when a day is given, updateUiSummary. Tapping a date
 * queries that single day instead. Months passed between these methods are 0-based like
 * Calendar.MONTH, while CalendarDay months are treated as 1-based, so each crossing adds or
 * subtracts one.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.format.TitleFormatter
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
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
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogHrMonthBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.presentation.watch.EventDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.TodayDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class WatchLogHrMonthFragment: Hilt_WatchLogHrMonthFragment<FragmentWatchLogHrMonthBinding>() {

    companion object {
        const val TAG = "WatchLogHrMonthFragment"

        fun newInstance(): WatchLogHrMonthFragment = WatchLogHrMonthFragment()
    }

    /**
     * Highlight decorator for today. It is created and added only while still null, and removed
     * from the calendar whenever a date is tapped.
     */
    var todayDeco: DayViewDecorator ?= null
    /**
     * The current month load. It is cancelled before each new load so that a slower query for a
     * previously shown month cannot overwrite the newer month's title and markers.
     */
    private var monthJob: Job? = null

    private val activityViewModel: WatchLogViewModel by activityViewModels()

    // 첫 번째로 페어링된 기기의 이름
    private val _name: String by lazy {
        val pairedDeviceInfo = PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.getInstance())
        pairedDeviceInfo.firstOrNull()?.deviceNm ?: ""
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogHrMonthBinding = FragmentWatchLogHrMonthBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.v("onViewCreated")
        initViews()
    }

    private fun initViews() = with(binding) {
        calendar.setTitleFormatter(TitleFormatter { day ->
            "${day.year}년 ${day.month}월"
        })

        // The day stays at its default of 0 here, so swiping to another month refreshes the title
        // and markers but leaves the day summary as it was.
        calendar.setOnMonthChangedListener { widget, date ->
            CommonUtil.performHapticFeedback()

            val year = date.year
            val month = date.month
            Timber.d("Month changed to: ${year}년 ${month}월")
            updateUiAll(year, month - 1)
        }

        calendar.setOnDateChangedListener { widget, date, selected ->
            Timber.v("click : $date")
            todayDeco?.let {
                calendar.removeDecorator(it)
            }
            // Builds the same yyyy-MM-dd key that the month list is grouped by, using the 1-based
            // CalendarDay month directly; for example, month 3 and day 5 end in "-03-05".
            val day = String.format(
                Locale.getDefault(),
                "%04d-%02d-%02d",
                date.year, date.month, date.day
            )
            // The query runs on IO, then updateUiSummary runs on Main while the view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                val list = withContext(Dispatchers.IO) { activityViewModel.selectHr(_name, day) }
                Timber.v("list : $list")

                // The month is converted to 0-based because updateUiSummary adds one back when
                // printing the day.
                updateUiSummary(list, date.month - 1, date.day)
            }
        }


        // 오늘 날짜를 기준으로 UI & 타이틀 업데이트
        Calendar.getInstance().let {
            val year = it.get(Calendar.YEAR)
            val month = it.get(Calendar.MONTH)
            // Passing today's day makes the first load also fill the summary card for today.
            updateUiAll(year, month, it.get(Calendar.DAY_OF_MONTH))
        }
    }

    /**
     * month is 0-based, and a day of 0 means the summary is not touched.
     */
    private fun updateUiAll(year: Int, month: Int, day: Int = 0) {
        Timber.v("updateUiAll : $year, $month, $day")
        monthJob?.cancel()
        monthJob = viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { activityViewModel.getMonthlyHr(_name, year, month) }
            // Keys are expected to be yyyy-MM-dd strings, because both the summary lookup below
            // and the parsing in updateUiCalendar depend on that shape.
            val calendarDayMap = list.groupBy { it.day }

            updateTitle(list, month)
            updateUiCalendar(calendarDayMap)
            if (day > 0) {    // 초기 값(0)일 때는 생략
                val dateString = String.format(
                    Locale.getDefault(),
                    "%04d-%02d-%02d",
                    year, month + 1, day
                )
                // A day with no records gets an empty list, so the summary switches to its empty
                // view instead of keeping the previous day's values.
                calendarDayMap[dateString]?.let {
                    updateUiSummary(it, month, day)
                } ?: updateUiSummary(emptyList(), month, day)
            }
        }
    }

    private fun updateTitle(list: List<WatchHR>, month: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.tvMonthTitle.text = "${month + 1}월 평균 심박수"
            // The integer conversion truncates the average; for example, readings of 70 and 75
            // average 72.5 and show "72". An empty month shows "0".
            binding.tvHrAvg.text = if (list.isEmpty()) "0" else {
                list.map { it.hr }.average().toInt().toString()
            }

        }
    }

    fun updateUiSummary(list: List<WatchHR>, month: Int, day: Int) {
        // Guards against the "no day" value 0 that updateUiAll passes by default.
        if (day == 0) return
        viewLifecycleOwner.lifecycleScope.launch {
            // This empty check must come first, since maxBy and minBy below throw on an empty
            // list.
            if (list.isEmpty()) {
                binding.clSummary.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
                return@launch
            }

            binding.clSummary.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE


            binding.tvDay.text = String.format(
                Locale.getDefault(),
                "%02d.%02d",
                month + 1,
                day
            )

            // The time shown comes from the same record that holds the highest max. The min below
            // works the same way, using the record with the lowest min.
            val maxHr = list.maxBy { it.max }
            binding.tvMax.text = "${maxHr.max.toInt()} BPM"
            binding.tvMaxTime.text = DateUtil.getDate(maxHr.createTimeMillis, "a h시 mm분")

            val minHr = list.minBy { it.min }
            binding.tvMin.text = "${minHr.min.toInt()} BPM"
            binding.tvMinTime.text = DateUtil.getDate(minHr.createTimeMillis, "a h시 mm분")
        }

    }

    private fun updateUiCalendar(map: Map<String, List<WatchHR>>) {
        viewLifecycleOwner.lifecycleScope.launch {

            val eventDays = arrayListOf<CalendarDay>()
            // Keys are parsed by fixed positions: the year at 0-4, the month at 5-7 and the day at
            // 8-10. A key that is too short or not numeric is logged and skipped rather than
            // failing the whole batch.
            map.keys.forEach {date ->
                try {
                    val year = date.substring(0, 4).toInt()
                    val month = date.substring(5, 7).toInt()
                    val day = date.substring(8, 10).toInt()
                    CalendarDay.from(year, month, day)
                }catch (e: Exception) {
                    Timber.e(e)
                    null
                }?.let {
                    eventDays.add(it)
                }
            }
            // Every day that has at least one record is marked in the main color.
            binding.calendar.addDecorator(EventDecorator(ContextCompat.getColor(requireContext(), R.color.main_color), eventDays))

            if (todayDeco == null) {
                todayDeco = TodayDecorator(setOf(CalendarDay.today()))
                binding.calendar.addDecorator(todayDeco)
            }
        }
    }
}
