/*
 * Shows one card per WatchSleep record: a date summary, a sleep-stage timeline bar chart, a pie of
 * minutes per stage, and the highest and lowest heart rate seen during the sleep.
 * ItemViewHolder.bind stores the record and then starts separate coroutines for the chart and
 * heart-rate views, which query the two DAOs. Each of those coroutines checks that the holder
 * still shows the same record before writing to its views, because RecyclerView reuses holders.
 * The list diff treats two records as the same row when their start times match.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.ItemWatchLogSleepBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao
import timber.log.Timber

class WatchLogSleepAdapter(
    private val watchSleepStageDao: WatchSleepStageDao,
    private val watchHrDao: WatchHRDao
) : ListAdapter<WatchSleep, RecyclerView.ViewHolder>(diffUtil){

    /**
     * Name of the first paired watch, or "" when none is paired. It is read once per adapter on
     * first use, and an empty value turns off the device filter in updateUiHr.
     */
    private val _name by lazy {
        val pairedDeviceInfo = PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance)
        pairedDeviceInfo.firstOrNull()?.deviceNm ?: ""
    }
    inner class ItemViewHolder(val binding: ItemWatchLogSleepBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Record last bound to this holder. The async updates compare it by identity (===) with
         * the record they were started for and drop results from an older bind.
         */
        private var item: WatchSleep? = null
        fun bind(item: WatchSleep) {
            // Must be set before the updates start, because their stale checks read this field.
            this.item = item

            updateUiSummary(item)
            updateUiChart(item)
            updateUiPie(item)
            updateUiHr(item)
        }

        @SuppressLint("SetTextI18n")
        private fun updateUiSummary(sleep: WatchSleep) {
            // For a day in the form YYYY-MM-DD this keeps MM-DD and shows it as MM.DD. A string
            // shorter than five characters makes substring throw.
            binding.tvDay.text = sleep.day.substring(5).replace("-", ".")
            binding.tvDayDuration.text = "${ DateUtil.getDate(sleep.startTimeMillis, "MM.dd HH:mm") } – ${ DateUtil.getDate(sleep.endTimeMillis, "MM.dd HH:mm") }"
        }

        @SuppressLint("SetTextI18n")
        private fun updateUiHr(sleep: WatchSleep) {
            CoroutineScope(Dispatchers.Main).launch {
                // Heart-rate rows whose time falls inside this sleep's start and end.
                var list = watchHrDao.select(sleep.startTimeMillis, sleep.endTimeMillis)
                if(item !== sleep) return@launch
                // Keeps only readings whose name contains the paired device name, so data from
                // other devices is not counted.
                if(_name.isNotEmpty()) {
                    list = list.filter { it.name.contains(_name) }
                }

                // Reached when there are no readings in the window or none match the device name,
                // and shows placeholders instead of values.
                if(list.isEmpty()) {
                    binding.tvMax.text = "--"
                    binding.tvMaxTime.text = "--"

                    binding.tvMin.text = "--"
                    binding.tvMinTime.text = "--"
                    return@launch
                }

                // The list is not empty here, so !! cannot throw. The time shown is that of the
                // reading with the largest max.
                val hrMax = list.maxByOrNull { it.max }!!
                binding.tvMax.text = "${hrMax.max.toInt()} BPM"
                binding.tvMaxTime.text = DateUtil.getDate(hrMax.createTimeMillis, "a h시 mm분")

                // The minimum comes from each reading's min field, so it may be a different
                // reading than the maximum.
                val hrMin = list.minByOrNull { it.min }!!
                binding.tvMin.text = "${hrMin.min.toInt()} BPM"
                binding.tvMinTime.text = DateUtil.getDate(hrMin.createTimeMillis, "a h시 mm분")
            }
        }

        /**
         * Formats minutes as hours and minutes. 125 gives "2시간 5분", 45 gives "45분", 120 gives
         * "2시간" and 0 gives "0분". Only negative input reaches "--", for example -61, where hour
         * and min are both -1.
         */
        fun getDurationToText(duration: Int): String {
            val hour = duration / 60
            val min = duration % 60

            return if(hour > 0 && min > 0) {
                "${hour}시간 ${min}분"
            } else if(hour == 0) {
                "${min}분"
            } else if(min == 0) {
                "${hour}시간"
            } else {
                "--"
            }
        }

        private fun updateUiPie(sleep: WatchSleep) {
            CoroutineScope(Dispatchers.Main).launch {
                // toInt drops any fractional minutes from the stored stage totals.
                binding.tvDeepDuration.text = getDurationToText(sleep.deep.toInt())
                binding.tvLightDuration.text = getDurationToText(sleep.light.toInt())
                binding.tvRemDuration.text = getDurationToText(sleep.rem.toInt())
                binding.tvAwakeDuration.text = getDurationToText(sleep.awake.toInt())


                // Slices are in the order deep, light, rem, awake. The colors on the next lines
                // are applied by index in the same order.
                val pieSet = PieDataSet(listOf(PieEntry(sleep.deep), PieEntry(sleep.light), PieEntry(sleep.rem), PieEntry(sleep.awake)),"")

                pieSet.sliceSpace = 3f
                pieSet.colors = listOf(Color.parseColor("#3E7BFF"), Color.parseColor("#73BCFF"), Color.parseColor("#40D4C8"), Color.parseColor("#FF686B"))
                pieSet.setDrawValues(false)

                binding.pie.apply {
                    description.isEnabled = false
                    legend.isEnabled = false
                    isRotationEnabled = false
                    setNoDataText("")
                    holeRadius = 60f
                    setTouchEnabled(false)
                    // Setting data and then animating redraws the pie from scratch on every bind.
                    data = PieData(pieSet)
                    animateY(1000, Easing.EaseInOutCubic)
                }
            }
        }

        fun updateUiChart(sleep: WatchSleep) {

            // The stage query and entry building run on IO. Every view change switches back to
            // Main and first checks that the holder was not rebound.
            CoroutineScope(Dispatchers.IO).launch {
                val sleepStageList = watchSleepStageDao.select(sleep.startTimeMillis, sleep.endTimeMillis)
                if(sleepStageList.isEmpty()) {
                    // With no stage rows the chart is cleared, so a recycled holder does not keep
                    // the previous record's bars.
                    withContext(Dispatchers.Main) { if(item === sleep) binding.chart.clear() }
                    return@launch
                }

                // A value of 0 marks the first stage: its gap is measured from the sleep start,
                // and later gaps from the previous stage's end. Time between stages therefore
                // leaves empty x slots.
                var lastSleepEnd = 0L

                val entryListAwake = mutableListOf<BarEntry>()
                val entryListRem = mutableListOf<BarEntry>()
                val entryListLight = mutableListOf<BarEntry>()
                val entryListDeep = mutableListOf<BarEntry>()

                // x position in 30-second steps from the start of sleep
                var index = 0f

                for(sleepStage in sleepStageList) {
                    if(lastSleepEnd == 0L) {
                        // Converts the gap to 30-second steps with integer division, so partial
                        // steps are dropped. A stage starting 90 s after sleep start gives 90000 /
                        // 30 / 1000 = 3.
                        index += (((sleepStage.startTimeMillis - sleep.startTimeMillis) / 30L) / 1000L).toFloat()
                    } else {
                        index += (((sleepStage.startTimeMillis - lastSleepEnd) / 30L) / 1000L).toFloat()
                    }
                    lastSleepEnd = sleepStage.endTimeMillis

                    // Stage length in 30-second steps. For example, 10 minutes gives 600000 / 30 /
                    // 1000 = 20 bars, one per step.
                    val sleepDuration = ((sleepStage.endTimeMillis - sleepStage.startTimeMillis) / 30L) / 1000L

                    // Each step becomes one stacked bar: four segments for awake, three for rem,
                    // two for light and one for deep. The lower segments are drawn transparent, so
                    // only the top segment shows, at height 4, 3, 2 or 1. Any other stage string
                    // adds no bars but still moves the index forward.
                    when(sleepStage.stage) {
                        "awake" -> { for(i in 0..sleepDuration - 1) { entryListAwake.add(BarEntry(index + i, floatArrayOf(1f, 1f, 1f, 1f))) } }
                        "rem" -> { for(i in 0..sleepDuration - 1) { entryListRem.add(BarEntry(index + i, floatArrayOf(1f, 1f, 1f))) } }
                        "light" -> { for(i in 0..sleepDuration - 1) { entryListLight.add(BarEntry(index + i, floatArrayOf(1f, 1f))) } }
                        "deep" -> { for(i in 0..sleepDuration - 1) { entryListDeep.add(BarEntry(index + i, 1f)) } }
                    }

                    // Moves past this stage so the next stage's gap is added after its last bar.
                    index += sleepDuration.toFloat()
                }

                Timber.i("entryListDeep -> ${entryListDeep.size}")
                Timber.i("entryListAwake -> ${entryListAwake.size}")
                Timber.i("entryListLight -> ${entryListLight.size}")
                Timber.i("entryListRem -> ${entryListRem.size}")

                // Stack segment colors map by position, so the three lower segments are invisible
                // and only the fourth shows.
                val setListAwake = BarDataSet(entryListAwake, "awake").apply {
                    setBarBorderWidth(0f)
                    setDrawValues(false)
                    colors = listOf(
                        Color.parseColor("#00000000"),
                        Color.parseColor("#00000000"),
                        Color.parseColor("#00000000"),
                        Color.parseColor("#FF686B")
                    )
                    isHighlightEnabled = false
                }
                val setListRem = BarDataSet(entryListRem, "rem").apply {
                    setBarBorderWidth(0f)
                    setDrawValues(false)
                    colors = listOf(
                        Color.parseColor("#00000000"),
                        Color.parseColor("#00000000"),
                        Color.parseColor("#40D4C8")
                    )
                    isHighlightEnabled = false
                }
                val setListLight = BarDataSet(entryListLight, "light").apply {
                    setBarBorderWidth(0f)
                    setDrawValues(false)
                    colors = listOf(
                        Color.parseColor("#00000000"),
                        Color.parseColor("#5FB2FF")
                    )
                    isHighlightEnabled = false
                }
                // Deep bars have a single segment, so one color covers them.
                val setListDeep = BarDataSet(entryListDeep, "deep").apply {
                    setBarBorderWidth(0f)
                    color = Color.parseColor("#3E7BFF")
                    setDrawValues(false)
                    isHighlightEnabled = false
                }

                withContext(Dispatchers.Main) {
                    if(item !== sleep) return@withContext
                    binding.chart.apply {
                        description = null
                        legend.isEnabled = false
                        setScaleXEnabled(false)
                        setScaleYEnabled(false)
                        setDoubleTapToZoomEnabled(false)

                        setDragXEnabled(false)
                        setDragYEnabled(false)

                        isHighlightPerDragEnabled = false

                        xAxis.apply {
                            setDrawLabels(true)
                            setDrawAxisLine(false)
                            setDrawGridLines(false)
                            position = XAxis.XAxisPosition.BOTTOM
                            textColor = Color.parseColor("#C7C7CF")
                            textSize = 10f
                            // Maps an x index back to clock time: 120 steps is 120 × 30 × 1000 =
                            // 3,600,000 ms, one hour after the sleep start.
                            valueFormatter = object : ValueFormatter() {
                                override fun getFormattedValue(value: Float): String {
                                    return DateUtil.getDate(sleep.startTimeMillis + value.toInt() * 30 * 1000, "a h:mm")
                                }
                            }
                        }

                        axisLeft.apply {
                            isEnabled = true
                            // A fixed range of 0 to 4 matches the tallest stack (awake), so the
                            // stage levels stay at the same heights on every card.
                            axisMaximum = 4f
                            axisMinimum = 0f
                            setDrawLabels(false)
                            setDrawAxisLine(false)
                            setDrawGridLines(false)
                        }

                        axisRight.apply {
                            isEnabled = false
                        }

                        setDrawValueAboveBar(true)
                        data = BarData(setListAwake, setListRem, setListLight, setListDeep).apply {
                            // A width of 1 equals one 30-second step, so neighbouring bars touch
                            // and form continuous bands.
                            barWidth = 1f
                        }
                        animateX(500, Easing.EaseInSine)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches it
        // itself.
        val binding = ItemWatchLogSleepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * The error is logged both when position is outside currentList and when the holder is not an
     * ItemViewHolder, because a failed cast makes the let block return null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        currentList.getOrNull(position)?.let { item ->
            (holder as? ItemViewHolder)?.bind(item)
        } ?: let {
            Timber.e("onBindViewHolder error : $position")
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<WatchSleep>() {
            // Rows are matched by sleep start time alone. A changed record with the same start is
            // treated as an update of that row, not as a new row.
            override fun areItemsTheSame(oldItem: WatchSleep, newItem: WatchSleep): Boolean {
                return oldItem.startTimeMillis == newItem.startTimeMillis
            }

            override fun areContentsTheSame(oldItem: WatchSleep, newItem: WatchSleep): Boolean {
                // Content changes are found with equals, and any difference rebinds the row, which
                // reruns all the queries.
                return oldItem == newItem
            }
        }
    }
}
