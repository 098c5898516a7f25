/*
 * Shows one week of stress readings from the watch for the first paired device. The screen has a
 * week label, the weekly average with its color, a text for the latest reading, two bars sized by
 * percent width, and a seven-day bar chart. The shared state is the week start calendar. The arrow
 * taps move it back or forward, then getData runs on the IO dispatcher. updateUiAll splits the
 * result into label, average and chart updates, each launched on the view lifecycle scope. The
 * calendar must be set in initViews before any load, and forward moves stop once the next week
 * would begin after now.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress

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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogStressWeekBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchStress
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

/**
 * Hilt generates the Hilt_ parent class, which extends BaseFragment with this screen's binding
 * type.
 */
@AndroidEntryPoint(BaseFragment::class)
class WatchLogStressWeekFragment : Hilt_WatchLogStressWeekFragment<FragmentWatchLogStressWeekBinding>() {

    companion object {
        const val TAG: String = "WatchLogStressWeekFragment"

        fun newInstance(): WatchLogStressWeekFragment {
            return WatchLogStressWeekFragment()
        }
    }

    override fun setBinding(
        layoutInflater: LayoutInflater
    ) = FragmentWatchLogStressWeekBinding.inflate(layoutInflater)

    /**
     * Holds the start of the week on screen. The navigation helpers replace it rather than change
     * it in place, and updateUiAll clones it before charting because createBarEntry advances the
     * calendar it receives.
     */
    private lateinit var _weekStartCalendar: Calendar
    /**
     * Held across the calendar step, the load and the UI update on the previous-week path, so the
     * steps of each left tap run in order with later left taps.
     */
    private val _weekMutex = Mutex()
    private val _activityViewModel by activityViewModels<WatchLogViewModel>()

    /**
     * Computed once on first use and passed to getWeeklyStress as the device key. It falls back to
     * an empty string when no paired device is returned.
     */
    private val _name: String by lazy {
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance)
            .firstOrNull()?.deviceNm ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initViews()
    }

    private fun initViews() {
        // Must be assigned before the launch below, because getData reads this calendar.
        _weekStartCalendar = _activityViewModel.getWeeklyStartCalendar()

        viewLifecycleOwner.lifecycleScope.launch {
            val pair = withContext(Dispatchers.IO) { getData() }
            Timber.v("list : ${pair.first.count()}, ${pair.first}")
            updateUiAll(pair)
        }


        with(binding) {
            ivLeft.setOnClickListener {
                CommonUtil.performHapticFeedback()
                viewLifecycleOwner.lifecycleScope.launch {
                    _weekMutex.withLock {
                        setPreviousStartCalendar()
                        val pair = withContext(Dispatchers.IO) { getData() }
                        Timber.v("pair : $pair")
                        updateUiAll(pair)
                    }
                }
            }

            ivRight.setOnClickListener {
                CommonUtil.performHapticFeedback()
                // A false result leaves the calendar unchanged and skips the reload.
                if (!setNextStartCalendar())
                    return@setOnClickListener

                viewLifecycleOwner.lifecycleScope.launch {
                    val pair = withContext(Dispatchers.IO) { getData() }
                    Timber.v("pair : $pair")
                    updateUiAll(pair)
                }
            }
        }
    }

    private fun updateUiAll(pair: Pair<List<WatchStress>, String>) {
        // Sums the readings as Double, divides by the count and truncates to Int. For example, 30,
        // 45 and 52 give 127 / 3 = 42.33, so 42. An empty list gives 0, which updateUiAvg shows as
        // the no-data text.
        val avg = if (pair.first.isNotEmpty()) {
            val avg: Double = pair.first.sumOf { it.stress.toDouble() }
            avg.div(pair.first.count()).toInt()
        } else 0

        // Formats the last element's timestamp with the month.day and AM/PM hour pattern. An empty
        // list gives an empty string.
        val last = if (pair.first.isNotEmpty()) {
            val lastTime = pair.first.last().createTimeMillis
            DateUtil.getDate(lastTime, " • 최근 측정 MM.dd a h시")
        } else ""

        updateUiWeek(pair.second)
        updateUiAvg(avg, last, pair.first.lastOrNull())
        // Cloned so the day-by-day stepping in createBarEntry cannot move the stored week start.
        updateChart(_weekStartCalendar.clone() as Calendar, pair.first, avg)
    }

    private fun updateUiWeek(str: String) {
        viewLifecycleOwner.lifecycleScope.launch { binding.tvWeek.text = str }
    }

    /**
     * The number and its color come from the weekly average, but the description text and the
     * first bar come from the latest single reading. Any exception while setting the views is
     * logged and swallowed.
     */
    private fun updateUiAvg(avg: Int, last: String, lastItem: WatchStress?) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                Timber.v("avg : $avg, last : $last, item : $lastItem")
                binding.tvValue.text = if (avg > 0) "$avg" else "데이터 없음"
                binding.tvValue.setTextColor(_activityViewModel.getStressToColor(avg))

                binding.tvValueDesc.text = lastItem?.let {
                    _activityViewModel.getStressToText(it.stress.toInt())
                } ?: ""

                binding.tvLastValueTime.text = last

                with(binding.viewProgressBar) {
                    val params = this.layoutParams as ConstraintLayout.LayoutParams
                    if (lastItem != null) {
                        val width = convertValue(lastItem.stress.toFloat())
                        Timber.v(" • last stress : $width")
                        // The percent width shrinks as stress rises. For example, stress 40 maps
                        // to 0.36, so the width is 0.54. The coerceIn keeps readings above 100
                        // from going below zero. With no latest reading the bar keeps the full
                        // 0.9.
                        params.matchConstraintPercentWidth = (0.9f - width).coerceIn(0f, 0.9f)
                    } else
                        params.matchConstraintPercentWidth = 0.9f
                    this.layoutParams = params
                }

                with(binding.viewProgressAvgPos) {
                    val params = this.layoutParams as ConstraintLayout.LayoutParams
                    val width = convertValue(avg.toFloat())
                    Timber.v(" • avg stress : $width")
                    params.matchConstraintPercentWidth = (0.9f - width).coerceIn(0f, 0.9f)
                    this.layoutParams = params
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Builds exactly seven entries at x = 0 to 6, matching the seven labels set in initBarChart.
     * Each entry is the mean stress of the readings whose day string matches that date, or 0 when
     * there are none. The first map loop only logs each day's sum.
     */
    private fun createBarEntry(start: Calendar, list: List<WatchStress>): List<BarEntry> {
        val entries = mutableListOf<BarEntry>()

        val map = list.groupBy { it.day }
        map.forEach { (date, item) ->
            val avg = item.sumOf { it.stress.toDouble() }
            Timber.v(" • $date, $avg")
        }

        // Position 0 uses the start date itself, and each later position advances one day. With a
        // start date of the 3rd, positions run from the 3rd to the 9th, and month ends roll over
        // through Calendar.
        repeat(7) { pos ->
            start.add(Calendar.DATE, if (pos == 0) 0 else 1)

            // This format must equal the day field of WatchStress, or the lookup below misses and
            // the bar becomes 0.
            val target = DateUtil.getDate(start.timeInMillis, "yyyy-MM-dd")
            Timber.v("target : $target")

            val item = map[target]
            if (item != null) {
                val avg: Double = item.sumOf { it.stress.toDouble() }
                entries.add(BarEntry(pos.toFloat(), avg.div(item.count()).toFloat()))
            } else
                entries.add(BarEntry(pos.toFloat(), 0f))
        }

        return entries
    }

    /**
     * Runs on every chart update. The left axis stays enabled with its labels hidden because the
     * average limit line is attached to it. Its minimum of 0 keeps bars anchored at zero.
     */
    private fun initBarChart() {
        with(binding) {
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            // 줌 설정
            chart.setPinchZoom(false)
            // draw backgroud 설정
            chart.setDrawGridBackground(false)

            with(chart.axisLeft) {
                isEnabled = true
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(false)
                axisMinimum = 0f
            }
            chart.axisRight.isEnabled = false

            with(chart.xAxis) {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(true) // draw x axis line
                setCenterAxisLabels(false)
                textSize = 16f
                textColor = Color.parseColor("#4C4D52")
                valueFormatter =
                    IndexAxisValueFormatter(mutableListOf("월", "화", "수", "목", "금", "토", "일"))
            }
            chart.setExtraBottomOffset(10f)
            chart.animateY(1000)
        }
    }

    /**
     * An empty list hides the chart and shows the empty view instead. Otherwise the chart is
     * reconfigured and rebuilt from scratch, and any exception is logged.
     */
    fun updateChart(start: Calendar, list: List<WatchStress>, avg: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (list.isEmpty()) {
                binding.chart.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
                return@launch
            }

            binding.chart.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE

            try {
                initBarChart()
                val entries = createBarEntry(start, list)
                val colors = createColors(entries)

                // removeAllLimitLines runs first so repeated navigation does not stack one line
                // per week. An average of 0 adds no new line.
                if (avg > 0) {
                    val limitEmpty = LimitLine(avg.toFloat(), "$avg").apply {
                        lineWidth = 1f
                        lineColor = Color.parseColor("#999999")
                        textColor = Color.parseColor("#FE6B6B")
                        textSize = 14f
                        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        enableDashedLine(5f, 5f, 0f)
                    }
                    with(binding.chart.axisLeft) {
                        removeAllLimitLines()
                        addLimitLine(limitEmpty)
                    }
                }

                val barDataSet = BarDataSet(entries, "weekly sp02 bar chart")
                barDataSet.color = Color.parseColor("#30C783")
                barDataSet.valueTextColor = Color.parseColor("#4C4D52")
                barDataSet.valueTextSize = 12f
                // Bar labels show truncated integers, so 42.7 displays as 42.
                barDataSet.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return "${value.toInt()}"
                    }
                }
                // Setting the colors list replaces the single green color assigned above, giving
                // each bar its own stress color.
                barDataSet.colors = colors

                val barData = BarData(barDataSet)
                barData.barWidth = 0.5f

                with(binding.chart) {
                    data = barData
                    invalidate()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Produces one color per bar from the truncated y value, so a day with no readings gets the
     * view model's color for 0.
     */
    private fun createColors(list: List<BarEntry>): List<Int> {
        return list.map { entry ->
            _activityViewModel.getStressToColor(entry.y.toInt())
        }
    }

    /**
     * The end of the week and the label are both derived from the current start calendar. Callers
     * run this on Dispatchers.IO.
     */
    private suspend fun getData(): Pair<List<WatchStress>, String> {
        val end = _activityViewModel.getWeeklyEndCalendar(_weekStartCalendar)
        val list = _activityViewModel.getWeeklyStress(_name, _weekStartCalendar, end)
        val week = _activityViewModel.getWeeklyLabel(_weekStartCalendar, end)
        return Pair(list, week)
    }

    private fun setPreviousStartCalendar() {
        _weekStartCalendar = _activityViewModel.getWeeklyPreviousStartCalendar(_weekStartCalendar)
    }

    /**
     * Tests a copy set seven days ahead against the current time. If the shown week began five
     * days ago, the copy lies two days in the future, so the method returns false and the week
     * stays. Otherwise the view model supplies the next start.
     */
    private fun setNextStartCalendar(): Boolean {
        val today = Calendar.getInstance()
        val target = (_weekStartCalendar.clone() as Calendar).apply {
            set(Calendar.DATE, this.get(Calendar.DATE) + 7)
        }

        Timber.v(" • today : ${DateUtil.getDate(today.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v(" • work : ${DateUtil.getDate(target.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v("   - start : ${DateUtil.getDate(_weekStartCalendar.timeInMillis, "yy-MM-dd HH:mm")}")

        if (target.timeInMillis > today.timeInMillis)
            return false

        _weekStartCalendar = _activityViewModel.getWeeklyNextStartCalendar(_weekStartCalendar)
        return true
    }

    /**
     * Maps stress linearly from 0–100 onto 0–45, then divides by 45 and scales by 0.9, so the net
     * result is value × 0.009. For example, 50 becomes 22.5, then 0.45.
     */
    fun convertValue(value: Float): Float {
        val stressMin = 0f
        val stressMax = 100f
        val widthMin = 0f
        val widthMax = 45f
        return (((value - stressMin) * (widthMax - widthMin)) / (stressMax - stressMin) + widthMin) / 45f * 0.9f
    }
}
