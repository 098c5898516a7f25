/*
 * Shows one week of blood-oxygen readings for the first paired watch: a week label, the weekly
 * average with a progress bar, and a seven-bar chart with a dashed average line. The shown week is
 * held in _weekStartCalendar. The arrow buttons move it, then getData reloads the readings on the
 * IO dispatcher. updateUiAll passes the result to the week, average and chart updaters, each of
 * which posts its view work on the view lifecycle scope. A forward move is refused when the next
 * week would start after the current moment.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02

import android.graphics.Color
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogSp02WeekBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class WatchLogSp02WeekFragment : Hilt_WatchLogSp02WeekFragment<FragmentWatchLogSp02WeekBinding>() {

    companion object {
        const val TAG = "WatchLogSp02WeekFragment"

        fun newInstance(): WatchLogSp02WeekFragment {
            return WatchLogSp02WeekFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogSp02WeekBinding? {
        return FragmentWatchLogSp02WeekBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the hosting activity, so this fragment shares the view model instance with any
     * other fragment of that activity that asks for it.
     */
    private val _activityViewModel by activityViewModels<WatchLogViewModel>()
    /**
     * Evaluated once, on first use inside getData, from the first paired device; falls back to an
     * empty string when none is paired.
     */
    private val _name: String by lazy {
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.getInstance()).firstOrNull()?.deviceNm ?: ""
    }

    /**
     * Assigned in initViews before any load; getData and every updater read it, so touching it
     * earlier throws.
     */
    private lateinit var _weekStartCalendar: Calendar
    /**
     * Only the left-arrow handler takes this lock, so repeated left taps shift the week and reload
     * one after another.
     */
    private val _weekMutex = Mutex()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")
        initViews()
    }

    private fun initViews() {
        // Must come before the first getData call below, which reads the start calendar.
        _weekStartCalendar = _activityViewModel.getWeeklyStartCalendar()
        // Data is read off the main thread. Each updateUi step then runs on Main while the view
        // exists.
        viewLifecycleOwner.lifecycleScope.launch {
            val pair = withContext(Dispatchers.IO) { getData() }
            Timber.v("list : ${pair.first.size}, ${pair.first}")
            updateUiAll(pair)
        }
        // Going back has no lower bound; each tap steps one week earlier through the view model.
        binding.ivLeft.setOnClickListener {
            CommonUtil.performHapticFeedback()
            viewLifecycleOwner.lifecycleScope.launch {
                _weekMutex.withLock {
                    setPreviousStartCalendar()
                    val pair = withContext(Dispatchers.IO) { getData() }
                    Timber.v("pair : ${pair}")
                    updateUiAll(pair)
                }
            }
        }
        binding.ivRight.setOnClickListener {
            CommonUtil.performHapticFeedback()
            // The bound check runs before any coroutine starts, so a refused tap neither moves the
            // week nor reloads.
            if (!setNextStartCalendar()) {
                return@setOnClickListener
            }
            viewLifecycleOwner.lifecycleScope.launch {
                val pair = withContext(Dispatchers.IO) { getData() }
                Timber.v("pair : ${pair}")
                updateUiAll(pair)
            }
        }
    }

    /**
     * pair.first holds the week's readings and pair.second the label built by getData.
     */
    private fun updateUiAll(pair: Pair<List<WatchOxygen>, String>) {
        // Days stored with a zero reading are left out of this average.
        val avg = getWeeklyAvg(pair.first)

        updateUiWeek(pair.second)
        updateUiAvg(avg)

        // createBarEntry moves the Calendar it receives day by day, so passing the field itself
        // would leave the shown week starting on its seventh day.
        val clone = _weekStartCalendar.clone() as Calendar
        updateChart(clone, pair.first, avg)
    }

    private fun updateUiWeek(week: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.tvWeek.text = week
        }
    }

    /**
     * For example, an average of 96 gives (96 - 80) * 0.05 = 0.8, so the bar fills 80% of its
     * constrained width.
     */
    private fun updateUiAvg(avg: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.tvAvg.text = avg.toString()
            val view = binding.viewProgress
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // 80% or less shows an empty bar, 100% a full one
            params.matchConstraintPercentWidth = (avg - 80f).coerceAtLeast(0f) * 0.05f
            view.layoutParams = params
        }
    }

    /**
     * Readings are grouped by their day string, and a group is matched only when that string
     * equals the "yyyy-MM-dd" form built here. A day's bar is the sum of its readings divided by
     * their count, so 97 and 95 on one day give 96. A day with no group gets a zero bar. The start
     * argument is mutated and is left on the seventh day.
     */
    private fun createBarEntry(start: Calendar, list: List<WatchOxygen>): List<BarEntry> {
        val entries = mutableListOf<BarEntry>()

        val groupByTime = list.groupBy { it.day }.toMutableMap()
        groupByTime.forEach {
            Timber.v(" • ${it.key}, ${it.value.sumOf { it.oxygen }}")
        }

        val clone = start.clone() as Calendar
        // Positions 0 to 6 line up with the seven axis labels that initBarChart sets.
        for (i in 0..6) {
            // Each day starts again from the copy, so a day past the month's end rolls over into
            // the next month.
            start.timeInMillis = clone.timeInMillis
            start.add(Calendar.DAY_OF_MONTH, i)
            val target = DateUtil.getDate(start.timeInMillis, "yyyy-MM-dd")
            Timber.v("target : $target")
            val subList = groupByTime[target]
            if (subList != null) {
                entries.add(BarEntry(i.toFloat(), subList.sumOf { it.oxygen }.div(subList.size).toFloat()))
            } else {
                entries.add(BarEntry(i.toFloat(), 0f))
            }
        }
        return entries
    }

    /**
     * Runs on every chart update, so the styling is reapplied and the one-second vertical
     * animation replays each time the week changes.
     */
    private fun initBarChart() {
        binding.chart.description.isEnabled = false
        binding.chart.legend.isEnabled = false
        binding.chart.setDrawBarShadow(false)
        binding.chart.setDrawValueAboveBar(true)
        binding.chart.setPinchZoom(false)
        binding.chart.setDrawGridBackground(false)

        binding.chart.axisLeft.isEnabled = true
        binding.chart.axisLeft.setDrawGridLines(false)
        binding.chart.axisLeft.setDrawAxisLine(false)
        binding.chart.axisLeft.setDrawLabels(false)
        // A fixed zero minimum makes the bars rise from zero instead of from the lowest value in
        // the week.
        binding.chart.axisLeft.axisMinimum = 0f

        binding.chart.axisRight.isEnabled = false

        binding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chart.xAxis.setDrawGridLines(false)
        binding.chart.xAxis.setDrawAxisLine(true)
        binding.chart.xAxis.setCenterAxisLabels(false)
        binding.chart.xAxis.textSize = 16f
        binding.chart.xAxis.textColor = Color.parseColor("#4C4D52")

        // Index i of this list labels the bar at x = i.
        val labels =  mutableListOf("월", "화", "수", "목", "금", "토", "일")
        binding.chart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)

        binding.chart.extraBottomOffset = 10f

        binding.chart.animateY(1000)
    }

    /**
     * For example, readings of 98, 0 and 94 keep 98 and 94 and give 96. A list with no positive
     * reading returns 0, which makes updateChart skip the average line.
     */
    private fun getWeeklyAvg(list: List<WatchOxygen>): Int {
        val tmpList = list.filter { it.oxygen > 0 }
        return if (tmpList.isEmpty()) {
            0
        } else {
            tmpList.sumOf { it.oxygen }.div(tmpList.size).toInt()
        }
    }

    /**
     * With no readings the chart is hidden behind tvEmpty and nothing else runs. Otherwise the
     * chart is restyled, refilled and redrawn. Any exception while building it is logged, and the
     * chart keeps whatever it showed before.
     */
    fun updateChart(start: Calendar, list: List<WatchOxygen>, avg: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (list.isEmpty()) {
                binding.chart.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
                return@launch
            } else {
                binding.chart.visibility = View.VISIBLE
                binding.tvEmpty.visibility = View.GONE
            }
            try {
                initBarChart()
                val entries = createBarEntry(start, list)
                if (avg > 0) {
                    val limitAvg = LimitLine(avg.toFloat(), avg.toString() + "%").apply {
                        lineWidth = 1f
                        lineColor = Color.parseColor("#999999")
                        textColor = Color.parseColor("#007ca3")
                        textSize = 14f
                        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        enableDashedLine(5f, 5f, 0f)
                    }
                    // Clearing first keeps only one average line on the axis across week changes.
                    binding.chart.axisLeft.removeAllLimitLines()
                    binding.chart.axisLeft.addLimitLine(limitAvg)
                }
                val dataset = BarDataSet(entries, "weekly sp02 bar chart").apply {
                    this.color = Color.parseColor("#30C783")
                    valueTextColor = Color.parseColor("#4C4D52")
                    valueTextSize = 12f
                    // Bar labels are truncated to whole numbers, so 95.7 shows as 95.
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return value.toInt().toString()
                        }
                    }
                }
                val data = BarData(dataset).apply {
                    barWidth = 0.5f
                }
                binding.chart.data = data
                binding.chart.invalidate()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Suspends. Callers wrap it in withContext(Dispatchers.IO), and the view model derives both
     * the week's end and the label from the current start.
     */
    private suspend fun getData(): Pair<List<WatchOxygen>, String> {
        val endCalendar  = _activityViewModel.getWeeklyEndCalendar(_weekStartCalendar)
        val list = _activityViewModel.getWeeklySp02(_name, _weekStartCalendar, endCalendar)
        val label = _activityViewModel.getWeeklyLabel(_weekStartCalendar, endCalendar)
        return Pair(list, label)
    }

    private fun setPreviousStartCalendar() {
        _weekStartCalendar = _activityViewModel.getWeeklyPreviousStartCalendar(_weekStartCalendar)
    }

    /**
     * Returns true only after moving the start forward. For example, if the shown week began six
     * days ago, start plus seven days is tomorrow, which is later than now, so the call returns
     * false and the week stays put.
     */
    private fun setNextStartCalendar(): Boolean {
        val today = Calendar.getInstance()
        val clone = _weekStartCalendar.clone() as Calendar
        // Calendar normalizes a day past the month's length into the next month, so adding 7 this
        // way also works near the month's end.
        clone.set(Calendar.DAY_OF_MONTH, clone.get(Calendar.DAY_OF_MONTH) + 7)

        Timber.v(" • today : ${DateUtil.getDate(today.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v(" • work : ${DateUtil.getDate(clone.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v("   - start : ${DateUtil.getDate(_weekStartCalendar.timeInMillis, "yy-MM-dd HH:mm")}")

        if (clone.timeInMillis > today.timeInMillis) {
            return false
        }

        // The check above uses its own seven-day step, while the actual move comes from the view
        // model.
        _weekStartCalendar = _activityViewModel.getWeeklyNextStartCalendar(_weekStartCalendar)
        return true
    }
}
