/*
 * Shows one watch workout passed in through the intent: a date title, the start–end time, the
 * duration, calories, and a heart-rate line chart with max, min and average labels. onCreate reads
 * the WatchTraining extra and closes with a toast if it is missing; otherwise it sets up the app
 * bar and calls initViews. initViews fills the text fields, then in a main-thread coroutine builds
 * a list of heart-rate strings. That list comes from the workout's raw field or, failing that,
 * from per-minute means of WatchHRDao rows. The list then feeds updateChart and the max, min and
 * average labels. Callers should build the launch intent with newIntent so the extra key matches.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch

import android.content.Context
import kr.go.tornelin.healthcare.v2.base.BaseActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.ActivityWatchLogDetailBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.db.model.WatchHR
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining
import kr.go.tornelin.healthcare.v2.extension.getParcelableExtraOrNull
import kr.go.tornelin.healthcare.v2.extension.showToast
import timber.log.Timber

/**
 *  워치 운동 기록 상세 화면
 */
@AndroidEntryPoint(BaseActivity::class)
class WatchLogDetailActivity : Hilt_WatchLogDetailActivity<ActivityWatchLogDetailBinding>(), AppBarLayout {

    /**
     * Hilt injects this. It is read only in initViews, when the workout has no raw heart-rate
     * string.
     */
    @Inject
    lateinit var watchHrDao: WatchHRDao

    // 페어링된 워치 기기명
    private val name by lazy {
        // Device name of the first paired watch, or an empty string when none is paired. initViews
        // keeps only DB heart-rate rows whose name equals it.
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance).firstOrNull()?.deviceNm ?: ""
    }

    /**
     * Reads the parcelable stored by newIntent under EXTRA_ITEM. It is null when the activity is
     * started without that bundle.
     */
    private val item: WatchTraining? by lazy {
        intent.extras?.getParcelableExtraOrNull(EXTRA_ITEM, WatchTraining::class.java)
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWatchLogDetailBinding {
        return ActivityWatchLogDetailBinding.inflate(layoutInflater)
    }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.clAppBar

    /**
     * The title is built from the workout's start time in a Korean "year month day workout record"
     * pattern.
     */
    private fun setTitle(time: Long) {
        setAppBarTitleText(DateUtil.getDate(time, "yyyy년 M월 d일 운동기록"))
    }

    override fun initAppBarLayout() {
        setAppBarHeight(48)
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back,
                onClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor(this)

        // Returning right after finish keeps initAppBarLayout and initViews from running without a
        // workout.
        val item = item ?: run {
            "잠시 후 다시 시도해 주세요".showToast(this)
            finish()
            return
        }

        initAppBarLayout()
        initViews(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("onDestroy")
    }

    private fun initViews(item: WatchTraining) {
        Timber.v("initViews : $item")
        setTitle(item.createTimeMillis)

        binding.tvDisplay.text = item.display

        // Start and end times are each formatted as "a h:mm" and joined with " ~ ".
        binding.tvDate.text =
            DateUtil.getDate(item.createTimeMillis, "a h:mm").plus(" ~ ") + DateUtil.getDate(item.endTimeMillis, "a h:mm")
        binding.tvDuration.text =
            getDuration(item.endTimeMillis - item.createTimeMillis)
        // toInt truncates toward zero, so 123.9 kcal shows as 123.
        binding.tvCalorie.text = item.calorie.toInt().toString()

        // Runs on the main dispatcher, so the binding writes inside happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            var list: List<String> = emptyList()
            // A value of 0 means no DB-derived time. The max and min labels then estimate the time
            // from the list index instead.
            var hrMaxTimeMillis: Long = 0
            var hrMinTimeMillis: Long = 0

            // A non-empty raw field is used as is, split on single spaces. The rest of the code
            // treats each token as one minute's heart rate.
            list = if (item.raw.isNotEmpty()) {
                item.raw.split(" ")
            } else {
                val dbHrList = watchHrDao.select(item.createTimeMillis, item.endTimeMillis).filter {
                    it.name == this@WatchLogDetailActivity.name //페어링된 워치기기명과 일치하는것만..
                }
                // 분 단위로 묶어 평균 심박수를 구한다
                val minuteGroup = dbHrList.groupBy {
                    // Each row is keyed by its timestamp with seconds and milliseconds cleared.
                    // For example, 10:15:42.300 and 10:15:07.000 share the 10:15:00.000 key.
                    Calendar
                        .getInstance()
                        .apply {
                            timeInMillis = it.createTimeMillis
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        .timeInMillis
                }
                val minuteMeanHrs = minuteGroup.map {
                    if (it.value.isEmpty()) {
                        WatchHR(it.key, "", "", "", "", 0.0, 0.0, 0.0 , "")
                    } else {
                        // Sums the minute's hr values as doubles; dividing by the row count below
                        // gives the mean.
                        val sumHr = it.value.sumOf { hrEntry ->
                            hrEntry.hr
                        }
                        // hr, max and min all hold the minute's mean, e.g. 72, 75 and 78
                        // give 75.0.
                        WatchHR(
                            createTimeMillis = it.key,
                            day = it.value.firstOrNull()?.day ?: "",
                            time = it.value.firstOrNull()?.time ?: "",
                            name = it.value.firstOrNull()?.name ?: "",
                            mac = it.value.firstOrNull()?.mac ?: "",
                            hr =  sumHr/it.value.size,
                            max = sumHr/it.value.size,
                            min = sumHr/it.value.size,
                            raw = ""
                        )
                    }
                }
                // groupBy keeps the order in which keys were first seen, so the means are sorted
                // by minute to plot left to right in time order.
                val sortedHrGroup = minuteMeanHrs.sortedBy { it.createTimeMillis }
                sortedHrGroup.forEach {
                    Timber.v(" \u2022 ${DateUtil.getDate(it.createTimeMillis, "HH:mm:ss")}, $it" )
                }

                // maxBy and minBy throw on an empty list, so the extreme times are looked up only
                // when rows exist.
                if (dbHrList.isNotEmpty()) {
                    // Compares truncated means; on a tie the earliest minute wins because the list
                    // is sorted.
                    val maxHrGroup = sortedHrGroup.maxBy { it.hr.toInt() }
                    hrMaxTimeMillis = maxHrGroup.createTimeMillis

                    val minHrGroup = sortedHrGroup.minBy { it.hr.toInt() }
                    hrMinTimeMillis = minHrGroup.createTimeMillis
                }

                // Each minute's mean becomes a truncated integer string, so 75.6 becomes "75".
                sortedHrGroup.map { hrEntry -> (hrEntry.hr.toInt()).toString() }
            }
            Timber.v("list : $list")

            // With no data, the chart and the heart-rate labels keep their layout defaults.
            if (list.isEmpty()) return@launch

            updateChart(list, item)

            // Linear scan for the highest value. The strict > keeps the first index among equal
            // maxima.
            var max = 0
            var maxIndex = 0
            list.forEachIndexed { index, hrStr ->
                if (hrStr.toInt() > max) {
                    max = hrStr.toInt()
                    maxIndex = index
                }
            }
            // In the raw-string path the time is estimated as start plus one minute per index, so
            // index 3 gives start + 180000 ms.
            updateUiMaxHr(
                max, if (hrMaxTimeMillis == 0L) item.createTimeMillis + (maxIndex * 1000 * 60) else hrMaxTimeMillis
            ) //max

            // Starts at 1000 so that the first parsed value replaces it.
            var min = 1000
            var minIndex = 0
            list.forEachIndexed { index, hrStr ->
                if (hrStr.toInt() < min) {
                    min = hrStr.toInt()
                    minIndex = index
                }
            }
            updateUiMinHr(
                min, if (hrMinTimeMillis == 0L) item.createTimeMillis + (minIndex * 1000 * 60) else hrMinTimeMillis
            ) //min

            // Integer mean of the list. For example, 70, 71 and 73 give 214 / 3 = 71.
            val hrAvg = list.sumOf { hrStr -> hrStr.toInt() } / list.size
            binding.tvHrAvg.text = hrAvg.toString() // avg
        }
    }

    /**
     * Splits milliseconds into h:mm:ss. For example, 3725000 ms gives 3725 s, which is 62 min, so
     * the result is 1:02:05.
     */
    private fun getDuration(millis: Long): String {
        val second = millis / 1000
        val minute = second / 60
        val hour = minute / 60
        val remainMinute = minute % 60
        val remainSecond = second % 60
        return String.format(Locale.getDefault(), "%d:%02d:%02d", hour, remainMinute, remainSecond)
    }

    private fun updateUiMaxHr(max: Int, time: Long) {
        binding.tvMax.text = "$max BPM"
    }

    private fun updateUiMinHr(min: Int, time: Long) {
        binding.tvMin.text = "$min BPM"
    }

    /**
     * Plots the list with the entry index as x and the parsed value as y. Any exception while
     * configuring the chart is logged instead of thrown.
     */
    fun updateChart(
        list: List<String>, training: WatchTraining
    ) {
        Timber.v("updateChart : ${list.size}")

        try {

            val values = arrayListOf<Entry>()
            list.forEachIndexed { index, hrStr ->
                try {
                    val value = Entry(index.toFloat(), hrStr.toFloat())
                    values.add(value)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            val set1 = LineDataSet(values, "training hr")

            set1.setDrawHighlightIndicators(false)
            set1.isHighlightEnabled = true

            set1.lineWidth = 2f

            // 하단 선 색상
            set1.color = ContextCompat.getColor(this, R.color.chart_hr_line)

            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.fillAlpha = 255

            // 하단 그라디언트 추가
            set1.fillDrawable = ContextCompat.getDrawable(this, R.drawable.line_chart_gradient)
            set1.setDrawFilled(true)

            // A single entry cannot form a line, so it is drawn as a coloured circle. With more
            // entries only the line is shown.
            if (values.size == 1) {
                set1.setDrawCircles(true)
                set1.setCircleColor(ContextCompat.getColor(this, R.color.chart_hr_line))
            } else {
                set1.setDrawCircles(false)
            }
            set1.setDrawCircleHole(false)
            // Values are not drawn, so this text colour, size and formatter take effect only if
            // value drawing is turned back on.
            set1.setDrawValues(false)
            set1.valueTextColor = Color.parseColor("#424152")
            set1.valueTextSize = 12f
            set1.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString()
                }
            }

            val data = LineData(set1)

            binding.chart.data = data
            // offsets are base on axis
            binding.chart.setExtraOffsets(0f, 0f, 0f, 0f)
            binding.chart.description = null
            binding.chart.legend.isEnabled = false

            // Zoom, drag and drag-highlight are all disabled, so the chart stays fixed at its full
            // range.
            binding.chart.setScaleXEnabled(false)
            binding.chart.setScaleYEnabled(false)
            binding.chart.isDoubleTapToZoomEnabled = false
            binding.chart.isDragXEnabled = false
            binding.chart.isDragYEnabled = false
            binding.chart.isHighlightPerDragEnabled = false
            binding.chart.xAxis.apply {
                setDrawAxisLine(true)
                axisLineColor = Color.parseColor("#C7C7CF")
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                textColor = Color.parseColor("#C7C7CF")
                textSize = 10f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return try {
                            // 항목 하나당 1분
                            val time = training.createTimeMillis + (value * 60f * 1000)

                            // Maps an x index back to clock time at one minute per entry. For
                            // example, x = 2 gives start + 120000 ms.
                            DateUtil.getDate(time.toLong(), "a h:mm")
                        } catch (e: Exception) {
                            Timber.e(e)
                            ""
                        }
                    }
                }
                // Asks the chart for five x-axis labels, each converted to a time by the formatter
                // above.
                labelCount = 5
            }

            binding.chart.axisLeft.apply {
                isEnabled = false
            }
            binding.chart.axisRight.apply {
                isEnabled = true


                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = Color.parseColor("#C7C7CF")
                textSize = 10f
                // The y range is pinned to the data's own minimum and maximum, so the line fills
                // the chart's full height.
                val minY = list.minBy { it.toFloat() }.toFloat()
                axisMinimum = minY
                val maxY = list.maxBy { it.toFloat() }.toFloat()
                axisMaximum = maxY
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return value.toInt().toString()
                    }
                }
            }
            binding.chart.animateY(300, Easing.EaseInSine)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        private const val EXTRA_ITEM = "EXTRA_ITEM"

        /**
         * Stores the workout under EXTRA_ITEM, the key that the item property reads back.
         */
        fun newIntent(context: Context, training: WatchTraining): Intent {
            return Intent(context, WatchLogDetailActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putParcelable(EXTRA_ITEM, training)
                putExtras(bundle)
            }
        }
    }

}
