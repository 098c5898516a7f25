/*
 * Shows a month calendar of blood oxygen readings from the first paired watch, with a monthly
 * average and a summary for one day. On start and on each month swipe, updateUiAll loads that
 * month's records off the main thread and groups them by day string. It then writes the title
 * average and marks the days that have data. Tapping a day queries that day alone and refreshes
 * the summary card. Months travel zero-based as in java.util.Calendar, while date strings and
 * CalendarDay values use one-based months, so each crossing adds or subtracts one.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogSp02MonthBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen
import kr.go.tornelin.healthcare.v2.presentation.watch.EventDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.TodayDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import kr.go.tornelin.healthcare.base.SHCPApplication
import timber.log.Timber

/**
 * Hilt generates the Hilt_ superclass, which extends BaseFragment, so binding and setBinding come
 * through that chain.
 */
@AndroidEntryPoint(BaseFragment::class)
class WatchLogSp02MonthFragment : Hilt_WatchLogSp02MonthFragment<FragmentWatchLogSp02MonthBinding>() {
    companion object {
        const val TAG = "WatchLogSp02MonthFragment"
        fun newInstance() = WatchLogSp02MonthFragment()
    }

    /**
     * Scoped to the hosting activity, so this fragment reads from the same view model instance the
     * activity holds.
     */
    private val activityViewModel: WatchLogViewModel by activityViewModels()

    private var todayDeco: DayViewDecorator? = null
    /**
     * Holds the latest month load; updateUiAll cancels it before starting another, so a slow
     * earlier month cannot overwrite the calendar after a quick swipe.
     */
    private var monthJob: Job? = null
    /**
     * Resolved once on first use from the first paired device; pairing changes made while this
     * fragment lives are not picked up.
     */
    private val _name: String by lazy {
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance).firstOrNull()?.deviceNm ?: ""
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogSp02MonthBinding {
        return FragmentWatchLogSp02MonthBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initViews()
    }

    private fun initViews() {

        binding.calendar.setTitleFormatter { day: CalendarDay ->
            val text = "${day.year}년 ${day.month}월"
            text
        }

        // 날짜 & 월 변경 콜백
        binding.calendar.setOnMonthChangedListener { _, date ->
            CommonUtil.performHapticFeedback()
            val year = date.year
            val month = date.month

            Timber.d("Month changed to: ${year}년 ${month}월")

            // date.month is one-based here, but updateUiAll expects the zero-based Calendar month;
            // day keeps its default of zero, so the summary card is left as it was.
            updateUiAll(year, month - 1)
        }

        binding.calendar.setOnDateChangedListener { widget, date, selected ->
            Timber.v("click : $date")
            // Today's highlight is taken off once the user picks a date.
            todayDeco?.let {
                binding.calendar.removeDecorator(it)
            }

            // Builds the key in the same zero-padded form with a one-based month that updateUiAll
            // uses to look up a day.
            val day = String.format(Locale.getDefault(), "%04d-%02d-%02d", date.year, date.month, date.day)

            viewLifecycleOwner.lifecycleScope.launch {
                val list = withContext(Dispatchers.IO) { activityViewModel.selectSp02(_name, day) }
                Timber.v("list : $list")
                // Subtracting one keeps the zero-based convention; updateUiSummary adds it back
                // for display.
                updateUiSummary(list, date.month - 1, date.day)
            }
        }

        val ch = Calendar.getInstance()
        val year = ch.get(Calendar.YEAR)
        val month = ch.get(Calendar.MONTH)
        val day = ch.get(Calendar.DAY_OF_MONTH)

        // Passing today's day makes the first load also fill the summary card for today.
        updateUiAll(year, month, day)
    }

    private fun updateUiAll(year: Int, month: Int, day: Int = 0) {
        Timber.v("updateUiAll : $year, $month, $day")
        monthJob?.cancel()
        monthJob = viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                activityViewModel.getMonthlySp02(_name, year, month)
            }
            // Keys are each record's day string, used both for the calendar marks and for the
            // summary lookup below.
            val map = list.groupBy { it.day }

            updateUiTitle(list, month)
            updateUiCalendar(map)

            if (day > 0) {
                val dayKey = String.format(
                    Locale.getDefault(),
                    "%04d-%02d-%02d",
                    year,
                    month + 1,
                    day
                )
                // A day without records still calls updateUiSummary with an empty list, so the
                // empty message replaces any earlier summary.
                map[dayKey]?.let {
                    updateUiSummary(it, month, day)
                } ?: run {
                    updateUiSummary(emptyList(), month, day)
                }
            }
        }
    }

    private fun updateUiTitle(list: List<WatchOxygen>, month: Int) {
        // View updates run on Main within the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.tvMonthTitle.text = "${month + 1}월 평균 산소포화도"

            // Integer average truncates: readings of 97 and 98 give 97.5, shown as 97, and an
            // empty month shows 0.
            val avg =
                if (list.isEmpty()) 0
                else (list.sumOf { it.oxygen.toDouble() } / list.size).toInt()

            binding.tvAvg.text = "$avg"
        }
    }

    fun updateUiSummary(list: List<WatchOxygen>, month: Int, day: Int) {
        viewLifecycleOwner.lifecycleScope.launch {

            // Month changes pass day 0, meaning no day is selected, so the card is left untouched.
            if (day == 0) {
                return@launch
            }

            if (list.isEmpty()) {
                binding.clSummary.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
                return@launch
            }

            binding.clSummary.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE

            binding.tvDay.text = String.format(Locale.getDefault(), "%02d.%02d", month + 1, day)
            val avg = if (list.isEmpty()) 0 else (list.sumOf { it.oxygen.toDouble() } / list.size).toInt()
            binding.tvAvgHr.text = "$avg%"
        }
    }

    private fun updateUiCalendar(map: Map<String, List<WatchOxygen>>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Reads fixed positions of a yyyy-MM-dd string; a key that is too short or not numeric
            // is logged and skipped instead of aborting the whole list.
            val eventDates = map.keys.mapNotNull { dateString ->
                try {
                    val year = dateString.substring(0, 4).toInt()
                    val month = dateString.substring(5, 7).toInt()
                    val day = dateString.substring(8, 10).toInt()
                    CalendarDay.from(year, month, day)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }

            // Marks every day that has at least one reading in the app's main color.
            binding.calendar.addDecorator(
                EventDecorator(
                    ContextCompat.getColor(requireContext(), R.color.main_color),
                    eventDates
                )
            )

            // The today decorator is created and added only on the first calendar update of this
            // fragment.
            if (todayDeco == null) {
                todayDeco =
                    TodayDecorator(
                        setOf(
                            CalendarDay.today()
                        )
                    )
                todayDeco?.let { deco ->
                    binding.calendar.addDecorator(deco)
                }
            }
        }
    }
}
