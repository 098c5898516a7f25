/*
 * Shows one week of watch sleep records as a total average, a stacked bar chart and per-day goal
 * marks, and lets the user step the week backward or forward. The current week start lives in
 * _weekStartCalendar. Every change of it is followed by getData on the IO dispatcher, which asks
 * the activity-scoped WatchLogViewModel for the records and label of that range. updateUiAll then
 * fans the result out to the week label, average, chart and goal views. Each of those UI steps
 * launches its own coroutine on the view lifecycle scope, so they run on Main in launch order
 * after updateUiAll returns.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep

import android.graphics.Color
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogSleepWeekBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class WatchLogSleepWeekFragment : Hilt_WatchLogSleepWeekFragment<FragmentWatchLogSleepWeekBinding>() {

    /**
     * newInstance takes no arguments because the week to show comes from the shared activity view
     * model, not from fragment arguments.
     */
    companion object {
        const val TAG = "WatchLogSleepWeekFragment"
        fun newInstance() = WatchLogSleepWeekFragment()
    }

    // -----------------------------------------------------
    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogSleepWeekBinding {
        return FragmentWatchLogSleepWeekBinding.inflate(layoutInflater)
    }

    // -----------------------------------------------------
    private lateinit var _weekStartCalendar: Calendar
    /**
     * Only the left-arrow handler takes this lock, so rapid taps on it run the step back, fetch
     * and render one after another instead of interleaving.
     */
    private val _weekMutex = Mutex()

    // -----------------------------------------------------
    private val _activityViewModel: WatchLogViewModel by activityViewModels()
    // -----------------------------------------------------

    // -----------------------------------------------------
    private val _name: String by lazy {
        // Only the first paired device is read; with no paired device the name is empty and is
        // still passed to getWeeklySleep.
        val pairedDeviceInfo = PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance)
        val deviceInfo = pairedDeviceInfo.getOrNull(0)
        deviceInfo?.deviceNm ?: ""
    }

    // -------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initViews()
    }

    // -------------------------------------------------------------------------------------
    private fun initViews() {
        // This must run before any getData call, since getData reads the lateinit week start and
        // would throw if it were unset.
        _weekStartCalendar = _activityViewModel.getWeeklyStartCalendar()

        // getData runs on the IO dispatcher. The updateUi methods then run on Main while the view
        // exists.
        viewLifecycleOwner.lifecycleScope.launch {
            val pair = withContext(Dispatchers.IO) { getData() }
            Timber.v("list : ${pair.first.size}, ${pair.first}")
            updateUiAll(pair)
        }

        // --------------------------------------------------------
        // ● 왼쪽 날짜 클릭
        binding.ivLeft.setOnClickListener {
            CommonUtil.performHapticFeedback()
            viewLifecycleOwner.lifecycleScope.launch {
                // The lock is held across the IO fetch, so a second tap waits until the first
                // week's data has been handed to the UI.
                _weekMutex.withLock {
                    setPreviousStartCalendar()
                    val pair = withContext(Dispatchers.IO) { getData() }
                    Timber.v("pair : $pair")
                    updateUiAll(pair)
                }
            }
        }

        // --------------------------------------------------------
        // ● 오른쪽 날짜 클릭
        binding.ivRight.setOnClickListener {
            CommonUtil.performHapticFeedback()

            // ---------------------------------------------
            // 오늘 이후 클릭 안되게!!
            val update = setNextStartCalendar()
            // setNextStartCalendar has already moved the week when it returns true; false means
            // the next week would start after now, so nothing is fetched.
            if (!update) {
                return@setOnClickListener
            }

            // ---------------------------------------------
            viewLifecycleOwner.lifecycleScope.launch {
                val pair = withContext(Dispatchers.IO) { getData() }
                Timber.v("pair : $pair")
                updateUiAll(pair)
            }
        }
    }

    // -------------------------------------------------------------------------------------
    fun updateUiAll(pair: Pair<List<WatchSleep>, String>) {

        // 전체
        var total = 0
        // The total is in the same unit as getDuration, and the chart's limit line and average
        // reuse it.
        if (pair.first.isNotEmpty()) {
            pair.first.forEach {
                total += it.getDuration()
            }
        }

        updateUiWeek(pair.second)
        // The average divides by the record count, as the chart's average line does.
        updateUiAvg(if (pair.first.isNotEmpty()) total / pair.first.size else 0)

        // chart
        val calendar = _weekStartCalendar.clone() as Calendar
        // A copy is passed because createBarEntry advances the calendar it gets by one day per
        // bar; the shared week start would otherwise end up six days later.
        updateChart(calendar, pair.first, total)

        // -----------------------------------------------------------
        val map = mutableMapOf<String, MutableList<WatchSleep>>()
        // Records are grouped by their day string, so a day with two records, for example a night
        // sleep and a nap, counts once toward the goal tally and is judged as a whole.
        pair.first.forEach {
            val key = it.day
            val o = map[key]
            if (o == null) {
                map[key] = mutableListOf(it)
            } else {
                o.add(it)
            }
        }

        // -----------------------------------------------------------
        updateUiWeekly(map)
    }

    // -------------------------------------------------------------------------------------
    private fun updateUiWeek(week: String) {
        // Launching here defers the text change until the current Main task ends, keeping the
        // ordering with the other update steps.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.tvWeek.text = week
        }
    }

    // -------------------------------------------------------------------------------------
    private fun updateUiAvg(sec: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            var sec = sec

            // The value is split as minutes, not seconds. An average of 450 shows 7 hours and 30
            // minutes.
            val hour = sec / 60
            // After this step only the remainder below 60 is left, which becomes the minute text.
            sec %= 60

            val minute = sec

            binding.tvHour.text = "$hour"
            binding.tvMinute.text = "$minute"
        }
    }

    // -------------------------------------------------------------------------------------
    private fun createBarEntry(start: Calendar, list: List<WatchSleep>): List<BarEntry> {
        val barEntries = mutableListOf<BarEntry>()

        // The grouping key is the record's day string; only keys written as yyyy-MM-dd match the
        // dates built below, and records with any other form get no bar.
        val map = list.groupBy { it.day }

        // The first pass adds zero and each later pass adds one day, so x index i is day i of the
        // week and lines up with the weekday labels set in initBarChart.
        for (i in 0..6) {
            // 주간차트 한 주의 시작 요일은 월요일로 한다.
            start.add(Calendar.DAY_OF_MONTH, if (i == 0) 0 else 1)
            val key = DateUtil.getDate(start.timeInMillis, "yyyy-MM-dd")
            val value = map[key]

            if (value != null) {
                // Stack order is deep, light, rem, awake; it must stay matched to the four colors
                // in updateChart.
                barEntries.add(BarEntry(i.toFloat(), floatArrayOf(
                    value.sumOf { it.deep }.toFloat(),
                    value.sumOf { it.light }.toFloat(),
                    value.sumOf { it.rem }.toFloat(),
                    value.sumOf { it.awake }.toFloat()
                )))
            } else {
                // A day without records still gets an all-zero stack, so every index from 0 to 6
                // exists and each label keeps its slot.
                val values = floatArrayOf(0f, 0f, 0f, 0f)
                barEntries.add(BarEntry(i.toFloat(), values))
            }

            // The whole entry list is logged on every pass, so the last pass prints all seven
            // entries.
            Timber.d("[${i}]------------------------")
            barEntries.forEach {
                Timber.v("$it")
            }
        }

        return barEntries
    }

    /**
     * Called on every chart update, so styling is reapplied and the one-second Y animation replays
     * each time the week changes.
     */
    private fun initBarChart() {
        // Setup chart
        binding.chart.description.isEnabled = false
        binding.chart.legend.isEnabled = false

        binding.chart.setDrawBarShadow(false)
        binding.chart.setDrawValueAboveBar(true)
        binding.chart.setPinchZoom(false)
        binding.chart.setDrawGridBackground(false)     // chart 배경 grid 안보이게함.

        // Setup Y-axis
        binding.chart.axisLeft.isEnabled = true
        binding.chart.axisLeft.setDrawGridLines(false)     // 가로줄 안보이게 처리
        binding.chart.axisLeft.setDrawAxisLine(false)
        binding.chart.axisLeft.setDrawLabels(false)
        binding.chart.axisLeft.axisMinimum = 0f

        // Disable right axis
        binding.chart.axisRight.isEnabled = false

        // Setup X-axis
        binding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chart.xAxis.setDrawGridLines(false)        // 세로줄 안보이게 처리
        binding.chart.xAxis.setDrawAxisLine(true)
        binding.chart.xAxis.setCenterAxisLabels(false)
        // chart 하단 레이블 글자크기 및 색상 설정
        binding.chart.xAxis.textSize = 16f
        binding.chart.xAxis.textColor = Color.parseColor("#4C4D52")
        // Position 0 is Monday and position 6 is Sunday, matching the x indices produced by
        // createBarEntry.
        val list = mutableListOf("월", "화", "수", "목", "금", "토", "일")
        val xAxisValueFormatter = IndexAxisValueFormatter(list)
        binding.chart.xAxis.valueFormatter = xAxisValueFormatter
        binding.chart.extraBottomOffset = 10f

        binding.chart.animateY(1000)
    }

    /**
     * Builds the chart inside a launched coroutine, so all chart changes happen on Main after the
     * view exists.
     */
    fun updateChart(start: Calendar, list: List<WatchSleep>, total: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                initBarChart()

                // Create data entries
                val barEntries = createBarEntry(start, list)

                // Setup bar colors
                val colors = listOf(
                    Color.parseColor("#3E7BFF"),
                    Color.parseColor("#73BCFF"),
                    Color.parseColor("#40D4C8"),
                    Color.parseColor("#FF686B"))

                // 슬립 기준점 세팅.
                // Old limit lines are removed first, also for a week without data, so no earlier
                // average line stays shown.
                binding.chart.axisLeft.removeAllLimitLines()
                if (total > 0) {
                    // total greater than zero implies the list is not empty, so this division is
                    // safe. For example, a total of 2700 over 6 records gives 450, which the label
                    // shows as 7시간 30분.
                    val average = total / list.size
                    val hours = average / 60
                    val minutes = average % 60
                    val text = String.format(Locale.getDefault(), "%d시간 %d분", hours, minutes)
                    // The line sits at the average value on the left axis, whose minimum is fixed
                    // at 0 in initBarChart.
                    val limitLine = LimitLine(average.toFloat(), text).apply {
                        lineWidth = 1f
                        lineColor = Color.parseColor("#999999")
                        textColor = Color.parseColor("#007ca3")
                        textSize = 14f
                        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        enableDashedLine(5f, 5f, 0f)
                    }
                    binding.chart.axisLeft.addLimitLine(limitLine)
                }

                // Create dataset and data
                val label = "weekly sleep bar chart" // label은 무의미한 값이므로 임의 설정
                // setDrawValues(false) below hides per-segment numbers even though
                // setDrawValueAboveBar is on.
                val dataSet = BarDataSet(barEntries, label)
                dataSet.setDrawValues(false)
                dataSet.colors = colors

                val barData = BarData(dataSet)
                // The width is in x-axis units, so each bar fills half of the one-unit gap between
                // days.
                barData.barWidth = 0.5f

                binding.chart.data = barData
                binding.chart.invalidate()

            } catch (e: Exception) {
                // Any failure is only logged, and the chart keeps whatever it showed before.
                Timber.e(e)
            }
        }
    }

    // -------------------------------------------------------------------------------------
    private fun updateUiWeekly(data: MutableMap<String, MutableList<WatchSleep>>) {
        viewLifecycleOwner.lifecycleScope.launch {

            // Counts day groups that satisfy WatchSleep.isGoal; days without records are absent
            // from the map and never count.
            val count = data.entries.count {
                val values = it.value
                WatchSleep.isGoal(values)
            }

            // 1일 달성
            binding.tvGoal.text = "${count}일 달성"

            // -------------------------------
            // 요일별 수면 목표 달성 여부 표시
            binding.ivMon.isActivated = false
            // All seven marks are cleared before any are set, so goal marks from the previously
            // shown week do not carry over.
            binding.ivTue.isActivated = false
            binding.ivWed.isActivated = false
            binding.ivThurs.isActivated = false
            binding.ivFri.isActivated = false
            binding.ivSat.isActivated = false
            binding.ivSun.isActivated = false

            data.entries.forEach {
                val values = it.value

                if (!WatchSleep.isGoal(values)) {
                    return@forEach
                }

                // The when has no else branch, so a value outside Calendar.SUNDAY to
                // Calendar.SATURDAY marks nothing.
                val day = WatchSleep.dayOfWeek(values)     // 1: Sunday, 2: Monday, ...
                Timber.v("day : $day, $day")

                when(day) {
                    Calendar.SUNDAY -> binding.ivSun.isActivated = true
                    Calendar.MONDAY -> binding.ivMon.isActivated = true
                    Calendar.TUESDAY -> binding.ivTue.isActivated = true
                    Calendar.WEDNESDAY -> binding.ivWed.isActivated = true
                    Calendar.THURSDAY -> binding.ivThurs.isActivated = true
                    Calendar.FRIDAY -> binding.ivFri.isActivated = true
                    Calendar.SATURDAY -> binding.ivSat.isActivated = true
                }
            }
        }
    }

    // --------------------------------------------------------------
    private suspend fun getData(): Pair<List<WatchSleep>, String> {
        // -----------------------------
        // 데이터 조회
        val toCalendar = _activityViewModel.getWeeklyEndCalendar(_weekStartCalendar)
        // The end of the range is derived by the view model from the current start, so both calls
        // below use the same week bounds.
        val sleeps = _activityViewModel.getWeeklySleep(_name, _weekStartCalendar, toCalendar)

        // -----------------------------
        // 주간 달력 문자열
        val label = _activityViewModel.getWeeklyLabel(_weekStartCalendar, toCalendar)

        // first holds the records, second the week label text shown in tvWeek.
        return Pair(sleeps, label)
    }

    // ------------------------------------
    fun setPreviousStartCalendar() {
        // No lower bound is checked, so the user can step back any number of weeks.
        _weekStartCalendar = _activityViewModel.getWeeklyPreviousStartCalendar(_weekStartCalendar)
    }

    // -------------------------------------------------------------------------------------
    private fun setNextStartCalendar(): Boolean {

        // 오늘 먼저 가져옴.
        val today = Calendar.getInstance()

        // A copy is used so the real week start only changes if the check below passes.
        val workEndCalendar = _weekStartCalendar.clone() as Calendar
        // Calendar is lenient by default, so a day past month end rolls over; a start on 28 June
        // becomes 5 July.
        workEndCalendar.set(Calendar.DAY_OF_MONTH, workEndCalendar.get(Calendar.DAY_OF_MONTH) + 7)

        Timber.v(" • today : ${DateUtil.getDate(today.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v(" • work : ${DateUtil.getDate(workEndCalendar.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v("   - start : ${DateUtil.getDate(_weekStartCalendar.timeInMillis, "yy-MM-dd HH:mm")}")

        // If the following week's start is still ahead of now, for example when the current week
        // is shown, the move is refused and the state is left unchanged.
        if (workEndCalendar.timeInMillis > today.timeInMillis) {
            return false
        }

        _weekStartCalendar = _activityViewModel.getWeeklyNextStartCalendar(_weekStartCalendar)
        return true
    }

}
