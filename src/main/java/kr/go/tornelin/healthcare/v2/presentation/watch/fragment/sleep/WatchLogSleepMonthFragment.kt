/*
 * Shows a month of watch sleep records for the first paired device: a calendar marking days that
 * have records, the month's total sleep, a chosen day's stage breakdown and heart-rate extremes,
 * and progress toward a yearly goal. initViews wires the calendar listeners and loads today's
 * month through updateUiAll. updateUiAll reads the month on the IO dispatcher, groups it by day
 * key and passes it to the title, calendar and summary updaters, and the summary feeds the pie and
 * heart-rate updaters. Every updateUi* method launches on viewLifecycleOwner's scope, so they may
 * only be called once the view exists; monthJob and todayDeco are the state shared between calls.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep

import android.graphics.Color
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.format.TitleFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogSleepMonthBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep
import kr.go.tornelin.healthcare.v2.presentation.watch.EventDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.TodayDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import androidx.core.content.ContextCompat

@AndroidEntryPoint(BaseFragment::class)
class WatchLogSleepMonthFragment :
    Hilt_WatchLogSleepMonthFragment<FragmentWatchLogSleepMonthBinding>() {

    companion object {
        const val TAG = "WatchLogSleepMonthFragment"
        fun newInstance() = WatchLogSleepMonthFragment()
    }

    private val activityViewModel: WatchLogViewModel by activityViewModels()
    /**
     * Created once by updateUiCalendar and removed on the first date tap; because it stays
     * non-null afterwards, later month loads never add it again.
     */
    private var todayDeco: DayViewDecorator? = null
    /**
     * Holds the newest month load; updateUiAll cancels the previous one so a slower query for an
     * earlier month cannot overwrite the month the user swiped to.
     */
    private var monthJob: Job? = null
    @Inject lateinit var watchHrDao: WatchHRDao
    // 첫 번째 페어링된 기기 이름
    private val _name by lazy {
        // Falls back to an empty name when nothing is paired; the same value keys the view model
        // queries, and an empty name turns off the name filter in updateUiHr.
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.getInstance()).firstOrNull()?.deviceNm ?: ""
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogSleepMonthBinding =
        FragmentWatchLogSleepMonthBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initViews()
    }

    private fun initViews() {
        // MaterialCalendarView 상단 제목
        val customTitleFormatter = TitleFormatter { day ->
            day.year.toString() + "년 " +
                    day.month + "월"
        }
        // The title prints CalendarDay.month unchanged, so that month is 1-based here, while
        // updateUiAll and the summary take 0-based Calendar months.
        binding.calendar.setTitleFormatter(customTitleFormatter)
        binding.calendar.setOnMonthChangedListener { widget, date ->
            CommonUtil.performHapticFeedback()

            val year = date.year
            val month = date.month
            Timber.d("Month changed to: ${year}년 ${month}월")

            // Converts to a 0-based month (March arrives as 3 and is passed as 2); day keeps its
            // default of 0, so only the title and calendar refresh and the summary keeps showing
            // the last selected day.
            updateUiAll(year, month - 1)
        }

        // MaterialCalendarView 날짜 선택시 변경
        binding.calendar.setOnDateChangedListener { widget, date, selected ->
            Timber.v("click : $date")

            todayDeco?.apply {
                binding.calendar.removeDecorator(this)
            }

            // Builds the zero-padded year-month-day key with the 1-based month, the same form
            // updateUiAll rebuilds, so a tapped day and the grouped month data use matching keys.
            val dateKey = String.format(Locale.getDefault(), "%04d-%02d-%02d", date.year, date.month, date.day)
            // The query runs on IO, then updateUiSummary runs on Main while the view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                val selectedList = withContext(Dispatchers.IO) { activityViewModel.selectSleep(_name, dateKey) }
                Timber.v("list : $selectedList")

                // The month is turned back to 0-based because updateUiSummary adds 1 when it
                // prints the date.
                updateUiSummary(selectedList, date.month - 1, date.day)
            }
        }

        // UI 업데이트
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is already 0-based, and a non-zero day makes the first load also fill the
        // summary for today.
        updateUiAll(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

        // 연간 목표 업데이트
        viewLifecycleOwner.lifecycleScope.launch {
            // Adds up getDuration over every record of the year read when the view was built;
            // swiping to another year does not reload this total.
            val total = withContext(Dispatchers.IO) { activityViewModel.getAnnuallySleep(_name, calendar[Calendar.YEAR]) }.let {
                var sum = 0
                it.forEach { sum += it.getDuration() }
                sum
            }
            Timber.v("annually total : $total")

            updateUiAnnually(total)
        }
    }

    private fun updateUiAnnually(total: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Example: a total of 87600 gives 87600 / 175200 * 100 = 50, shown as "50.00%".
            val percent = (total / 175200f) * 100
            binding.tvYearGoal.text = String.format(Locale.getDefault(), "%.2f", percent) + "%"
            binding.progressBar.setProgressPercentage(percent, true)
        }
    }

    private fun updateUiAll(year: Int, month: Int, day: Int = 0) {
        Timber.v("updateUiAll : $year, $month, $day")

        // Cancel before launching, so at most one month load is active at a time.
        monthJob?.cancel()
        monthJob = viewLifecycleOwner.lifecycleScope.launch {
            val monthList = withContext(Dispatchers.IO) {
                activityViewModel.getMonthlySleep(_name, year, month)
            }
            val groupedByDay = mutableMapOf<String, MutableList<WatchSleep>>()

            // Records are grouped by their day string; several records on the same day end up in
            // one list, in query order.
            monthList.forEach {
                val key = it.day
                val list = groupedByDay.getOrPut(key) { mutableListOf() }
                list.add(it)
            }

            updateUiTitle(monthList, month)
            updateUiCalendar(groupedByDay)
            // Day 0 means the call came from month navigation, so the summary is left as it is.
            if(day > 0) {
                // month + 1 rebuilds the 1-based key; a day with no records goes to the summary as
                // an empty list, which shows the empty state.
                val dateKey = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day)
                groupedByDay[dateKey]?.let {
                    updateUiSummary(it, month, day)
                }?: kotlin.run {
                    updateUiSummary(emptyList(), month, day)
                }
            }
        }
    }

    private fun updateUiTitle(list: List<WatchSleep>, month: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.tvMonthTitle.text = "${month + 1}월 총 수면시간"

            // The total is split with / 60 and % 60, so 485 becomes 8 and 5.
            val sum =
                if(list.isEmpty()) 0
                else list.sumOf { it.getDuration() }
            binding.tvHour.text = (sum / 60).toString()
            binding.tvMinute.text = (sum % 60).toString()
        }
    }

    private fun updateUiSummary(list: List<WatchSleep>, month: Int, day: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.tvDay.text = String.format(Locale.getDefault(), "%02d.%02d", month + 1, day)
            // With day 0 only the date label changes.
            if(day == 0) return@launch

            // An empty day hides both detail panels and skips the pie and heart-rate updates.
            if(list.isEmpty()) {
                binding.clSummary.visibility = View.GONE
                binding.clSleepDayInfo.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
                return@launch
            } else {
                binding.clSleepDayInfo.visibility = View.VISIBLE
                binding.clSummary.visibility = View.VISIBLE
                binding.tvEmpty.visibility = View.GONE
            }

            // The duration text adds up every record of the day, but the pie and heart-rate views
            // below use only the last record.
            val sum = list.sumOf { it.getDuration() }
            binding.tvSleepDuration.text = String.format(Locale.getDefault(), "%d시간 %d분", sum / 60, sum % 60)

            updateUiPie(list.last())
            updateUiHr(list.last())
        }
    }

    private fun updateUiCalendar(groupedByDay: Map<String, List<WatchSleep>>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val dates = arrayListOf<CalendarDay>()
            groupedByDay.forEach {
                try {
                    // The fixed substring positions expect the key's zero-padded year-month-day
                    // layout; a key that does not parse is logged and skipped instead of stopping
                    // the loop.
                    val year = it.key.substring(0,4).toInt()
                    val month = it.key.substring(5,7).toInt()
                    val day = it.key.substring(8,10).toInt()
                    CalendarDay.from(year, month, day)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }?.let {
                    dates.add(it)
                }
            }
            // Marks every parsed day with the app's main color.
            binding.calendar.addDecorator(EventDecorator(ContextCompat.getColor(requireContext(), kr.go.tornelin.healthcare.R.color.main_color), dates))

            // Today's decorator is added only once, on the first month load.
            if(todayDeco == null) {
                todayDeco = TodayDecorator(setOf(CalendarDay.today()))
                binding.calendar.addDecorator(todayDeco)
            }
        }
    }

    private fun updateUiHr(chartData: WatchSleep) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Reads heart-rate rows inside the sleep record's start and end time; when a device
            // name is known, rows whose name does not contain it are dropped.
            var hrdList = watchHrDao.select(chartData.startTimeMillis, chartData.endTimeMillis)
            if(_name.isNotEmpty()) hrdList = hrdList.filter { it.name.contains(_name) }

            if(hrdList.isEmpty()) {
                binding.tvMax.text = "--"
                binding.tvMaxTime.text = "--"
                binding.tvMin.text = "--"
                binding.tvMinTime.text = "--"
                return@launch
            }

            // The highest max and the lowest min may come from different rows, and each time shown
            // belongs to its own row.
            val maxHr = hrdList.maxBy { it.max }
            binding.tvMax.text = "${maxHr.max.toInt()} BPM"
            binding.tvMaxTime.text = DateUtil.getDate(maxHr.createTimeMillis, "a h시 mm분")

            val minHr = hrdList.minBy { it.min }
            binding.tvMin.text = "${minHr.min.toInt()} BPM"
            binding.tvMinTime.text = DateUtil.getDate(minHr.createTimeMillis, "a h시 mm분")
        }
    }

    private fun updateUiPie(chartData: WatchSleep) {
        viewLifecycleOwner.lifecycleScope.launch {
            // 깊은수면, 얕은수면, 렘수면, 각성 - 시간 텍스트 업데이트
            binding.tvDeepDuration.text = activityViewModel.getDurationToText(chartData.deep.toInt())
            binding.tvLightDuration.text = activityViewModel.getDurationToText(chartData.light.toInt())
            binding.tvRemDuration.text = activityViewModel.getDurationToText(chartData.rem.toInt())
            binding.tvAwakeDuration.text = activityViewModel.getDurationToText(chartData.awake.toInt())

            // pie 업데이트
            val entries = listOf(
                PieEntry(chartData.deep.toFloat()),
                PieEntry(chartData.light.toFloat()),
                PieEntry(chartData.rem.toFloat()),
                PieEntry(chartData.awake.toFloat())
            )
            // The colors are matched to entries by position, so the deep, light, rem, awake order
            // must stay the same in both lists.
            val dataSet = PieDataSet(entries, "").apply {
                sliceSpace = 3f  // 간격 설정

                // 색상 설정
                setColors(
                    Color.parseColor("#3E7BFF"), // 깊은수면 색상
                    Color.parseColor("#73BCFF"), // 얕은수면 색상
                    Color.parseColor("#40D4C8"), // 렘수면 색상
                    Color.parseColor("#FF686B")  // 각성 색상
                )
                // Slice values are not drawn; the durations appear in the text views above.
                setDrawValues(false)
            }

            // 차트 설정
            binding.pie.apply {
                description.isEnabled = false
                legend.isEnabled = false
                isRotationEnabled = false
                setNoDataText("")
                holeRadius = 60f
                setTouchEnabled(false)

                // 데이터 설정
                data = PieData(dataSet)
                // The chart is set up again and animated from scratch on every summary update.
                animateY(1000, Easing.EaseInOutCubic)
            }
        }
    }
}
