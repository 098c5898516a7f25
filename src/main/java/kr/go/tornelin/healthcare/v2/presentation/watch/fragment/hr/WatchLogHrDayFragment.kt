/*
 * Shows today's heart-rate history for the paired watch: it observes the stored readings for
 * today's date, keeps those whose name contains the first paired device's name, and sorts them by
 * time. Each emission goes through updateUiAll. That method either shows the empty-state view or
 * collapses readings into five-minute buckets, each holding the mean rate. The buckets drive the
 * line chart and the last, average, maximum and minimum text fields. All view updates run in
 * coroutines on the main dispatcher, and every new emission rebuilds all of them from scratch.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogHrDayBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import timber.log.Timber

/**
 * Hilt injects watchHrDao during attachment, so it is set before onViewCreated reaches
 * collectData.
 */
@AndroidEntryPoint(BaseFragment::class)
class WatchLogHrDayFragment :
    Hilt_WatchLogHrDayFragment<FragmentWatchLogHrDayBinding>() {

    @Inject
    lateinit var watchHrDao: WatchHRDao
    override fun setBinding(inflater: LayoutInflater): FragmentWatchLogHrDayBinding =
        FragmentWatchLogHrDayBinding.inflate(inflater)

    /**
     * Resolved once, on first access (the log line in onViewCreated), and kept for the fragment's
     * lifetime. It is an empty string when no device is paired, which turns off name filtering in
     * collectData.
     */
    private val _name : String by lazy {
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance).firstOrNull()?.deviceNm ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated : ${_name}")
        // initViews runs before collectData so any view setup is done before the first emission
        // can update the views.
        initViews()
        collectData()
    }

    private fun initViews() {
    }

    private fun collectData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Every
        // change to today's rows re-runs the whole filter, sort and render pipeline.
        watchHrDao.select(DateUtil.getToday()).observe(viewLifecycleOwner) {
            // A substring match, so a stored name of "Watch 5 ABC" is kept when the paired name is
            // "ABC". With no paired name, every row is kept.
            val list = if(_name.isEmpty()) it else it.filter { item ->  item.name.contains(_name) }

            list.forEach {
                Timber.v(" • HR : ${DateUtil.getDate(it.createTimeMillis, "HH:mm:ss")}, $it")
            }
            // Ascending time order lets the chart start at the first entry and lets updateUiAll
            // take the newest bucket as the last one.
            updateUiAll(list.sortedBy { it.createTimeMillis })
        }
    }

    /**
     * Each call starts a new coroutine that is not tied to the view lifecycle. It returns early on
     * an empty list, so later steps can assume at least one bucket.
     */
    private fun updateUiAll(list : List<WatchHR>) {
        CoroutineScope(Dispatchers.Main).launch {
            if(list.isEmpty()) {
                Timber.v("today hr is empty")
                binding.clChart.visibility = View.GONE
                binding.clMaxMin.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
                return@launch
            }

            binding.clChart.visibility = View.VISIBLE
            binding.clMaxMin.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE

            // 같은 시간 기준으로 5분 단위로 그룹핑 ------------
            val groupedByTimeInMillis: Map<Long, List<WatchHR>> =
                list.groupBy { item ->
                    val millis = item.createTimeMillis
                    // Bucket width is 300,000 ms (five minutes).
                    val interval = 5 * 60 * 1000L
                    // Integer division floors to the bucket start. For example, 1,000,100,000 /
                    // 300,000 = 3333, which gives a key of 999,900,000. The Calendar round trip
                    // returns that same value unchanged.
                    val todayStartChartTimeMillis = (millis / interval) * interval
                    Calendar.getInstance().apply {
                        timeInMillis = todayStartChartTimeMillis
                    }.timeInMillis
                }
            // groupBy only creates keys for readings that exist, so no bucket is empty in
            // practice. A bucket with readings of 70, 80 and 90 becomes one entry with hr, min and
            // max all equal to 80.0.
            val groupedList = groupedByTimeInMillis.map { (key, value) ->
                if (value.isEmpty()) {
                    null // WatchHR이 하나도 없으면 null 반환
                } else {
                    val meanHr = value.sumOf { it.hr } / value.size.toDouble()
                    WatchHR(
                        createTimeMillis = key,
                        day = value.firstOrNull()?.day ?: "",
                        time = value.firstOrNull()?.time ?: "",
                        name = value.firstOrNull()?.name ?: "",
                        mac = value.firstOrNull()?.mac ?: "",
                        hr = meanHr,
                        raw = "",
                        min = meanHr,
                        max = meanHr,
                    )
                }
            }.filterNotNull().sortedBy { it.createTimeMillis } // null 값 제거

            Timber.i(" [GROUP] ----------------------------------")
            groupedList.forEach {
                Timber.v(" • HR : ${DateUtil.getDate(it.createTimeMillis, "HH:mm:ss")}, $it")
            }

            updateChart(groupedList)

            // Safe because the list is non-empty and sorted ascending at the end of the mapping,
            // so this is the most recent bucket.
            val lastHr = groupedList.last()
            updateUiLastHr(lastHr.hr.toInt())

            // This is the mean of the bucket means, not of the raw readings. Buckets of 60 (one
            // reading) and 90 (three readings) give 75, not 82.5. toInt then truncates, so 75.9
            // shows as 75.
            val averageHr: Double = groupedList.sumOf { it.hr } / groupedList.size
            updateUiAvgHr(averageHr.toInt())

            // maxBy returns the earliest bucket on ties. Its max equals its mean, so the peak
            // shown is a five-minute average, and its time is the bucket start.
            val maxHr = groupedList.maxBy { it.hr }
            updateUiMaxHr(maxHr.max.toInt(), maxHr.createTimeMillis)

            // The same holds for the minimum: the earliest lowest bucket mean and its bucket start
            // time.
            val minHr = groupedList.minBy { it.hr }
            updateUiMinHr(minHr.min.toInt(), minHr.createTimeMillis)
        }
    }

    fun updateUiLastHr(last: Int) {
        binding.tvHrLast.text = "$last"
    }

    fun updateUiAvgHr(avg: Int) {
        binding.tvHrAvg.text = "$avg"
    }

    fun updateUiMaxHr(max: Int, time: Long) {
        binding.tvMax.text = "$max BPM"
        // The pattern gives an AM/PM marker, a 12-hour hour and zero-padded minutes, with Korean
        // hour and minute suffixes.
        binding.tvMaxTime.text = DateUtil.getDate(time, "a h시 mm분")
    }

    fun updateUiMinHr(min: Int, time: Long) {
        binding.tvMin.text = "$min BPM"
        binding.tvMinTime.text = DateUtil.getDate(time, "a h시 mm분")
    }

    /**
     * Queued as its own main-thread coroutine, so it runs after the text updates already under
     * way. Any exception thrown while building the chart is logged here and leaves the text fields
     * untouched.
     */
    fun updateChart(list: List<WatchHR>) {
        Timber.v("updateChart : ${list.size}")
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // updateUiAll never passes an empty list, but other callers could. In that case
                // the chart is hidden while still keeping its layout space.
                if (list.size <= 0) {
                    binding.chart.visibility = View.INVISIBLE
                    return@launch
                }
                binding.chart.visibility = View.VISIBLE

                val startTime = list.firstOrNull()?.createTimeMillis
                val endTime = list.lastOrNull()?.createTimeMillis

                val entries: List<Entry> = list.map { watch ->
                    val x = watch.createTimeMillis.toFloat()
                    val y = watch.hr.toFloat()
                    Entry(x, y)
                }
                val dataSet = LineDataSet(entries, "today hr").apply {
                    setDrawHighlightIndicators(false)
                    isHighlightEnabled = true
                    lineWidth = 2.0f
                    color = ContextCompat.getColor(requireContext(), R.color.chart_hr_line)
                    mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                    fillAlpha = 255

                    fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_chart_gradient)
                    setDrawFilled(true)
                    // A single point has no line segment to draw, so a circle is the only thing
                    // that makes it visible.
                    if (list.size == 1) {
                        setDrawCircles(true)
                        setCircleColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.chart_hr_line
                            )
                        )
                    } else {
                        setDrawCircles(false)
                    }
                    setDrawCircleHole(false)
                    setDrawValues(false)
                }
                // Setting data replaces the previous dataset, so repeated emissions redraw the
                // chart rather than adding to it.
                binding.chart.data = LineData(dataSet)
                binding.chart.setExtraOffsets(0f, 0f, 0f, 0f)
                binding.chart.description = null
                binding.chart.legend.isEnabled = false
                // Scaling, dragging and double-tap zoom are all disabled, so the chart is a static
                // view of the day.
                binding.chart.isScaleXEnabled = false
                binding.chart.isScaleYEnabled = false
                binding.chart.isDoubleTapToZoomEnabled = false
                binding.chart.isDragXEnabled = false
                binding.chart.isDragYEnabled = false
                binding.chart.isHighlightPerDragEnabled = false
                binding.chart.xAxis.apply {
                    this.setDrawAxisLine(true)
                    this.axisLineColor = android.graphics.Color.parseColor("#C7C7CF")
                    this.setDrawGridLines(false)
                    this.position = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
                    this.textColor = android.graphics.Color.parseColor("#C7C7CF")
                    this.textSize = 10f
                    this.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return try {
                                DateUtil.getDate(value.toLong(), "a h:mm")
                            } catch (e: Exception) {
                                Timber.e(e)
                                ""
                            }
                        }
                    }
                }
                // Pins the x-axis to the first bucket so the line starts at the left edge. The
                // maximum is left for the chart to compute.
                startTime?.let { binding.chart.xAxis.axisMinimum = it.toFloat() }
                binding.chart.axisLeft.isEnabled = false
                binding.chart.axisRight.isEnabled = true
                binding.chart.axisRight.apply {
                    this.setDrawGridLines(false)
                    this.setDrawAxisLine(false)
                    this.textColor = android.graphics.Color.parseColor("#C7C7CF")
                    this.textSize = 10f
                }

                // The right axis spans exactly the lowest to the highest bucket mean. For example,
                // means of 62 and 95 give an axis from 62 to 95; with one bucket the minimum and
                // maximum are the same.
                binding.chart.axisRight.axisMinimum = list.minBy { it.hr }.hr.toFloat()
                binding.chart.axisRight.axisMaximum = list.maxBy { it.hr }.hr.toFloat()
                binding.chart.axisRight.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return value.toInt().toString()
                    }
                }
                // The 500 ms animation replays on every emission because the whole chart is
                // rebuilt each time.
                binding.chart.animateY(500, com.github.mikephil.charting.animation.Easing.EaseInSine)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    companion object {
        const val TAG = "WatchLogHrDayFragment"
        /**
         * Takes no arguments, because all data comes from the DAO and the paired-device lookup.
         */
        fun newInstance(): WatchLogHrDayFragment {
            return WatchLogHrDayFragment()
        }
    }
}
