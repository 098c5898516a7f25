/*
 * Shows one week of heart-rate readings from the paired watch as a seven-bar chart, a weekly
 * average and a width-scaled bar, and lets the user page back and forward by week. initViews takes
 * the starting week from the shared WatchLogViewModel. Each load runs getData on the IO dispatcher
 * and passes the resulting list and label to updateUiAll. updateUiAll shows either the empty text
 * or the chart, which updateChart builds through createBarEntry and createColors.
 * _weekStartCalendar is the shared state: initViews must assign it before any getData call, and
 * the left and right buttons replace it with another Calendar instead of changing it in place.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr

import android.graphics.Color
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import kotlin.math.min

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogHrWeekBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * The binding type given to the Hilt base is the one setBinding inflates, and that base is the
 * source of the binding field used throughout.
 */
@AndroidEntryPoint(BaseFragment::class)
class WatchLogHrWeekFragment :
    Hilt_WatchLogHrWeekFragment<FragmentWatchLogHrWeekBinding>() {

    companion object {
        /**
         * Takes no arguments because the week and the readings come from the activity-scoped view
         * model.
         */
        fun newInstance() = WatchLogHrWeekFragment()

        const val TAG = "WatchLogHrWeekFragment"
    }

    /**************************************************/
    // fields
    /**************************************************/
    private val _activityViewModel by activityViewModels<WatchLogViewModel>()
    /**
     * Reads the first paired device's name once, on first use, which is inside getData on the IO
     * dispatcher; an empty name is used when nothing is paired.
     */
    private val _name: String by lazy {
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance).firstOrNull()?.deviceNm
            ?: ""
    }

    /**
     * Replaced by initViews, setPreviousStartCalendar and setNextStartCalendar; code that needs to
     * step through days works on a clone, so this object is never advanced.
     */
    private lateinit var _weekStartCalendar: Calendar
    /**
     * Only the left-button path takes this lock, so taps on it step back and reload strictly one
     * after another.
     */
    private val _weekMutex = Mutex()

    /**************************************************/
    // lifecycle
    /**************************************************/
    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogHrWeekBinding =
        FragmentWatchLogHrWeekBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        // Runs after super so the binding already exists when listeners and loads are set up.
        initViews()
    }

    /**************************************************/
    // inner methods
    /**************************************************/
    private fun initViews() {
        // Must come before the first launch below, because getData reads this lateinit field.
        _weekStartCalendar = _activityViewModel.getWeeklyStartCalendar()

        /** 처음 시작 데이터 로딩 */
        viewLifecycleOwner.lifecycleScope.launch {
            // The first load queries off the main thread. updateUiAll then runs on Main while the
            // view exists.
            withContext(Dispatchers.IO) { getData() }.let {
                Timber.v("list : ${it.first.size}, ${it.first}")
                updateUiAll(pair = it)
            }
        }

        // left button
        binding.ivLeft.setOnClickListener {
            CommonUtil.performHapticFeedback()

            /** 이전 주간으로 감소 후 데이터 로딩 */
            viewLifecycleOwner.lifecycleScope.launch {
                _weekMutex.withLock {
                    // The shift happens inside the lock, so the getData that follows queries the
                    // week it just moved to.
                    setPreviousStartCalendar()
                    withContext(Dispatchers.IO) { getData() }.let {
                        Timber.v("pair : $it")
                        updateUiAll(pair = it)
                    }
                }
            }
        }

        // right button
        binding.ivRight.setOnClickListener {
            CommonUtil.performHapticFeedback()
            // Returns early when the next week would start after the current moment; the haptic
            // feedback has already played by then.
            if (!setNextStartCalendar()) return@setOnClickListener

            /** 다음 주간 데이터 로딩 */
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) { getData() }.let {
                    Timber.v("pair : $it")
                    updateUiAll(pair = it)
                }
            }
        }
    }

    /** 전체 데이터 UI 업데이트 */
    internal fun updateUiAll(pair: Pair<List<WatchHR>, String>) {
        // Computed before the launch; days with only zero readings do not count toward it.
        val avg = getWeeklyAvg(list = pair.first)
        Timber.v("avg : $avg")

        /** UI 업데이트 */
        viewLifecycleOwner.lifecycleScope.launch {
            // UI writes run in a new coroutine on the view's lifecycle scope, so they are dropped
            // if the view goes away before it runs.
            binding.tvWeek.text = pair.second
            binding.tvHrAvg.text = avg.toString()
            updateUiProgress(avg = avg)

            // A list whose readings are all zero is not empty: the chart is shown with zero bars
            // and an average of 0.
            when (pair.first.isEmpty()) {
                true -> {
                    binding.chart.visibility = View.GONE
                    binding.tvEmpty.visibility = View.VISIBLE
                }

                false -> {
                    binding.chart.visibility = View.VISIBLE
                    binding.tvEmpty.visibility = View.GONE
                    // A clone is passed because createBarEntry advances the calendar it receives
                    // by up to six days.
                    updateChart(start = _weekStartCalendar.clone() as Calendar, list = pair.first, avg = avg)
                }
            }
        }
    }

    /** 그래프 상단 위치 막대 업데이트 */
    private fun updateUiProgress(avg: Int) {
        val viewBar = binding.viewBar
        val params = viewBar.layoutParams as ConstraintLayout.LayoutParams
        // Worked example: an avg of 150 gives min(50, 100) * 0.009 = 0.45 of the constrained
        // width. Any avg of 200 or more caps at 0.9, and 100 or below gives 0.
        when (avg <= 100) {
            true -> params.matchConstraintPercentWidth = 0f
            false -> {
                val progress = min(avg - 100, 100) * 0.009f
                params.matchConstraintPercentWidth = progress
            }
        }
        
        // The params are assigned back so the view is laid out again with the new percentage.
        viewBar.layoutParams = params
    }

    /**
     * 그래프 데이터 생성
     *
     * @param start 시작 날짜
     * @param list 데이터
     */
    private fun createBarEntry(start: Calendar, list: List<WatchHR>): List<BarEntry> {
        val entryList = mutableListOf<BarEntry>()

        // list -> {Key = 2023-08-30, Value = [WatchHR, WatchHR, ...]}
        val map = list.groupBy { it.day }

        map.entries.forEach {
            Timber.v(" • ${it.key}, ${it.value.sumOf { data -> data.hr }}")
        }

        // 7일순차 날짜(String) 대상 (2023-08-30 ~ 2023-09-05)
        // 모든 BarEntry 데이터 만들도록 7번 순차대상 진행
        (0..6).forEach {
            // Each step adds one day to the day before, so a week that crosses a month end goes on
            // in the next month. It also changes the caller's calendar in place.
            start.add(Calendar.DATE, if (it == 0) 0 else 1)
            // The calendar has already been moved by this point, so target is the date for index
            // it, counted from the start date.
            val target = DateUtil.getDate(start.timeInMillis, "yyyy-MM-dd")
            Timber.v("target : $target")

            // target에 해당 되는 리스트 데이터 조회
            map[target]?.let { dataList ->
                val x = it.toFloat()
                // The day average counts zero readings, unlike getWeeklyAvg. For example, readings
                // 60, 0 and 90 give a bar of 150 / 3 = 50.
                val y = (dataList.sumOf { data -> data.hr } / dataList.size).toFloat()
                entryList.add(BarEntry(x, y))
            } ?: run {
                // A day with no readings still gets a zero bar, so x always runs 0 to 6 in step
                // with the seven axis labels.
                val x = it.toFloat()
                val y = 0f
                entryList.add(BarEntry(x, y))
            }
        }

        return entryList
    }

    /** 그래프 기본 셋팅 */
    private fun initBarChart() {
        // Called on every updateChart, so the settings are reapplied and the Y animation replays
        // on each week change.
        binding.chart.description.isEnabled = false
        binding.chart.legend.isEnabled = false
        binding.chart.setDrawBarShadow(false)
        binding.chart.setDrawValueAboveBar(true)
        binding.chart.setPinchZoom(false)
        binding.chart.setDrawGridBackground(false)

        /** heart rate bar chart Y축 좌측 설정 */
        binding.chart.axisLeft.isEnabled = true
        binding.chart.axisLeft.setDrawGridLines(false)
        binding.chart.axisLeft.setDrawAxisLine(false)
        binding.chart.axisLeft.setDrawLabels(false)
        // Fixing the minimum at 0 keeps zero bars on the baseline instead of letting the axis
        // range follow the data.
        binding.chart.axisLeft.axisMinimum = 0f     // 최소값 0부터

        /** 그래프 Y축 우측 설정 */
        binding.chart.axisRight.isEnabled = false

        /** 그래프 X축 설정 */
        binding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chart.xAxis.setDrawGridLines(false)
        binding.chart.xAxis.setDrawAxisLine(true)
        binding.chart.xAxis.isCenterAxisLabels = false      // 값에 대한 그래프 X축 라벨 중앙 정렬 안 함
        binding.chart.xAxis.textSize = 16f
        binding.chart.xAxis.textColor = Color.parseColor("#4C4D52")
        // Index x gets the label at the same position, so x 0 always shows the first label. The
        // labels match the real days only when the start date from the view model falls on that
        // first label's day.
        binding.chart.xAxis.valueFormatter = IndexAxisValueFormatter(listOf("월", "화", "수", "목", "금", "토", "일"))
        // X축 하단 오프셋 주기. 높이값 조정을 위한 용도
        binding.chart.setExtraBottomOffset(10f)

        /** 그래프 애니메이션 설정 */
        binding.chart.animateY(1000)
    }

    /** 주단위 일평균 데이터 구하기 */
    private fun getWeeklyAvg(list: List<WatchHR>): Int {
        // 빈값 제외 필터링
        val fList = list.filter { it.hr > 0 }
        // Returns 0 for an empty list or for all-zero readings, which leaves the progress bar at
        // zero width and skips the average line.
        if (fList.isEmpty()) return 0
        return (fList.sumOf { it.hr } / fList.size).toInt()
    }

    /** It adjusts the color for each individual bar. */
    private fun createColors(list: List<BarEntry>): MutableList<Int> {
        val colors: MutableList<Int> = mutableListOf()
        list.forEach {
            // The thresholds are strict. A bar of exactly 181 fails the first test and gets the
            // second color, and any value of 121 or below falls through to the last color.
            val color = when {
                it.y > 181 -> Color.parseColor("#fe4d48")
                it.y > 161 -> Color.parseColor("#ff6b5a")
                it.y > 141 -> Color.parseColor("#ff995a")
                it.y > 121 -> Color.parseColor("#ffb75a")
                else -> Color.parseColor("#ffd85a")
            }
            colors.add(color)
        }
        return colors
    }

    /** UI 그래프 표시 */
    fun updateChart(
        start: Calendar,
        list: List<WatchHR>,
        avg: Int
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                initBarChart()
                val entries = createBarEntry(start = start, list = list)
                val colors = createColors(list = entries)

                /** 평균값이 있을때만 평균값을 그래프에 표시 */
                if (avg > 0) {
                    /** 평균선 표시 */
                    val limitLine = LimitLine(avg.toFloat(), "${avg}BPM")
                    limitLine.lineWidth = 1f
                    limitLine.lineColor = Color.parseColor("#999999")
                    limitLine.textColor = Color.parseColor("#007ca3")
                    limitLine.textSize = 14f
                    limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                    limitLine.enableDashedLine(5f, 5f, 0f)
                    // The earlier line is cleared before adding the new one, so at most one
                    // average line is drawn after each call with a positive average.
                    binding.chart.axisLeft.removeAllLimitLines()
                    binding.chart.axisLeft.addLimitLine(limitLine)
                }

                /** it creates a bar chart. */
                val dataSet = BarDataSet(entries, "weekly hr bar chart").apply {
                    // This single color is then replaced by the per-bar colors list set at the end
                    // of this block.
                    this.color = Color.parseColor("#FE6B6B")
                    this.valueTextColor = Color.parseColor("#4C4D52")
                    this.valueTextSize = 12f
                    this.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // The value above each bar is truncated to a whole number, so 72.9
                            // shows as 72.
                            return value.toInt().toString()
                        }
                    }

                    /** It adjusts the color for each individual bar. */
                    this.colors = colors
                }

                val barData = BarData(dataSet).apply {
                    // The width is in X-axis units, so each bar takes half of its one-unit slot.
                    this.barWidth = 0.5f    // 그래프 막대 가로 넓이
                }

                binding.chart.data = barData
                // Forces a redraw with the new data.
                binding.chart.invalidate()
            } catch (e: Exception) {
                // Failures while building the chart are only logged, and the chart keeps whatever
                // it showed before.
                Timber.e(e)
            }
        }
    }

    /** 주간(시작 ~ 끝)날짜 기준 데이터 */
    private suspend fun getData(): Pair<List<WatchHR>, String> {
        // The end date always comes from the current start through the view model, so the query
        // range, the label and the chart's seven days all begin at the same start.
        val endCalendar = _activityViewModel.getWeeklyEndCalendar(_weekStartCalendar)
        val list = _activityViewModel.getWeeklyHr(_name, _weekStartCalendar, endCalendar)
        val label = _activityViewModel.getWeeklyLabel(_weekStartCalendar, endCalendar)
        return Pair(list, label)
    }

    /** 이전 주간으로 감소 */
    internal fun setPreviousStartCalendar() {
        Timber.v("1 - ${DateUtil.getDate(_weekStartCalendar.timeInMillis, "yy-MM-dd")}")
        // Receives a new Calendar from the view model and drops the old one.
        _weekStartCalendar = _activityViewModel.getWeeklyPreviousStartCalendar(_weekStartCalendar)
        Timber.v("2 - ${DateUtil.getDate(_weekStartCalendar.timeInMillis, "yy-MM-dd")}")
    }

    /** 다음 주간으로 증가 */
    private fun setNextStartCalendar(): Boolean {
        // This includes the current hour and minute, not just today's date.
        val todayCalendar = Calendar.getInstance()

        /** 현재 시작날짜가 현재 날짜를 초과 할 수 없도록 만들기 위해 예비로 날짜+7 만들기 */
        val workCalendar: Calendar = (_weekStartCalendar.clone() as Calendar).apply { this.set(Calendar.DATE, this.get(Calendar.DATE) + 7) }
        Timber.v(" • today : ${DateUtil.getDate(todayCalendar.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v(" • work : ${DateUtil.getDate(workCalendar.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v("   - start : ${DateUtil.getDate(_weekStartCalendar.timeInMillis, "yy-MM-dd HH:mm")}")

        /** 시작날짜+7 > 현재날짜(시/분까지도)를 초과할 수 없음 */
        if (workCalendar.timeInMillis > todayCalendar.timeInMillis) {
            // Example: if the week starts on a Monday at 00:00, the next week is refused until the
            // current time reaches the following Monday at 00:00.
            return false
        }

        // This runs only after the check passes, so a refused tap leaves the current week
        // unchanged.
        _weekStartCalendar = _activityViewModel.getWeeklyNextStartCalendar(_weekStartCalendar)
        return true
    }
}
