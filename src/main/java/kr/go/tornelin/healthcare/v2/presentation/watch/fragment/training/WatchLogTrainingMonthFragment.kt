/*
 * Shows one month of watch training records for the paired device as a summary, a marked calendar
 * and a day-grouped list. At start and on each month change, updateUiAll cancels the previous
 * load, queries the activity-scoped view model on the IO dispatcher and groups the records by
 * their day key. It then hands the records to three update functions, each launched on the view
 * lifecycle scope. Months are passed around zero-based, as Calendar.MONTH gives them.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training

import android.graphics.Color
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.prolificinteractive.materialcalendarview.CalendarDay
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogTrainingMonthBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao
import kr.go.tornelin.healthcare.v2.presentation.watch.EventDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.TodayDecorator
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogDetailActivity
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogTrainingAdapter
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogTrainingItem
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class WatchLogTrainingMonthFragment : Hilt_WatchLogTrainingMonthFragment<FragmentWatchLogTrainingMonthBinding>() {

    @Inject
    lateinit var watchTrainingDao: WatchTrainingDao

    private val activityViewModel by activityViewModels<WatchLogViewModel>()
    /**
     * Holds the latest month load so a newer request can cancel it before an older, slower query
     * writes the wrong month to the screen.
     */
    private var monthJob: Job? = null
    /**
     * Resolved once on first use from the first paired device, falling back to an empty string
     * when none is paired; it is passed to every monthly query.
     */
    private val _name: String by lazy {
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance).firstOrNull()?.deviceNm ?: ""
    }

    companion object {
        const val TAG = "WatchLogTrainingMonthFragment"

        fun newInstance() = WatchLogTrainingMonthFragment()
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogTrainingMonthBinding =
        FragmentWatchLogTrainingMonthBinding.inflate(layoutInflater)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initViews()
    }

    private fun initViews() {
        // Detail is turned off only when the device name contains either model string, and this
        // flag is fixed for the adapter's lifetime.
        val showDetail = !(_name.contains("InBodyBand2") || _name.contains("InLabWatch2020"))
        Timber.v("showDetail : $showDetail")

        // 리스트
        binding.rvContents.adapter = WatchLogTrainingAdapter(showDetail = showDetail) { item ->
            CommonUtil.performHapticFeedback()
            // Opens the detail screen for the tapped item; headers and bodies both arrive here, as
            // the adapter decides.
            startActivity(WatchLogDetailActivity.newIntent(requireContext(), item))
        }

        // 캘린더 titleFormatter
        binding.calendar.setTitleFormatter { day -> "${day.year}년 ${day.month}월" }
        // The handler treats date.month as one-based, as the title formatter does, so March
        // arrives as 3 and is passed on as 2.
        binding.calendar.setOnMonthChangedListener { widget, date ->
            CommonUtil.performHapticFeedback()
            val year = date.year
            val month = date.month
            Timber.d("Month changed to: ${year}년 ${month}월")
            updateUiAll(year, month - 1)
        }

        // 최초 이번달로 업데이트
        Calendar.getInstance().run {
            // Calendar.MONTH is already zero-based, matching what the month-change handler passes.
            updateUiAll(get(Calendar.YEAR), get(Calendar.MONTH))
        }
    }

    private fun updateUiAll(
        year: Int,
        month: Int
    ) {
        // The query runs on IO. The update functions then run on Main while the view exists.
        monthJob?.cancel()
        // Launched on the view lifecycle scope, so the load is cancelled when the view is
        // destroyed.
        monthJob = viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) { activityViewModel.getMonthlyTraining(_name, year, month) }
            // groupBy keeps days in the order they first appear in the query result, and that
            // order is the list order; group.size counts distinct days with at least one record.
            val group = list.groupBy { it.day }
            updateUiSummary(list, group.size, month)
            updateUiCalendar(group)
            updateUiList(group)
        }
    }

    private fun updateUiSummary(
        items: List<WatchTraining>,
        days: Int,
        month: Int
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.tvDays.text = "$days"
            // month is zero-based here, so 2 is shown as 3월.
            binding.tvMonthLabel.text = "${month + 1}월 총 운동기록"
            binding.tvCount.text = "${items.size}회"
            // Calories are summed and then truncated, so 120.7 and 80.6 give 201kcal.
            binding.tvCalorie.text = "${items.sumOf { it.calorie }.toInt()}kcal"
            binding.tvTime.text = "${items.sumOf { it.duration }}분"
        }
    }

    private fun updateUiCalendar(group: Map<String, List<WatchTraining>>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // 캘린더 메인 색상 데코레이터
            val events = group.map { (key, items) ->
                val year = key.substring(0, 4).toInt()
                // Keys are read by position as yyyy-MM-dd, so "2024-03-05" gives 2024, 3 and 5.
                val month = key.substring(5, 7).toInt()
                val day = key.substring(8, 10).toInt()
                CalendarDay.from(year, month, day)
            }

            // 캘린더 분홍색 데코레이터
            val eventsGoal = group.mapNotNull { (key, items) ->
                if (WatchTraining.isGoal(items)) {
                    // A goal day whose key fails to parse is logged and left out, so it is not
                    // marked and is not counted in tvGoal.
                    try {
                        val year = key.substring(0, 4).toInt()
                        val month = key.substring(5, 7).toInt()
                        val day = key.substring(8, 10).toInt()
                        CalendarDay.from(year, month, day)
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                } else null
            }

            // 데코레이터 추가
            binding.calendar.addDecorator(
                EventDecorator(
                    ContextCompat.getColor(requireContext(), R.color.main_color),
                    events
                )
            )
            // Goal days get the pink decorator on top of the main color, and today is marked last.
            binding.calendar.addDecorator(EventDecorator(Color.parseColor("#E9527D"), eventsGoal))
            binding.calendar.addDecorator(TodayDecorator(setOf(CalendarDay.today())))

            // 달성일 업데이트
            binding.tvGoal.text = "${eventsGoal.size}일 달성"
        }
    }

    private fun updateUiList(group: Map<String, List<WatchTraining>>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val items = mutableListOf<WatchLogTrainingItem>()
            // Each day becomes a header carrying its goal flag and total duration, followed by one
            // body per record; two days with 2 and 1 records give 5 items.
            group.forEach { (key, dayTrainings) ->
                items.add(
                    WatchLogTrainingItem.WatchLogTrainingItemHeader(
                        key,
                        WatchTraining.isGoal(dayTrainings),
                        WatchTraining.totalDuration(dayTrainings)
                    )
                )
                dayTrainings.forEach {
                    items.add(WatchLogTrainingItem.WatchLogTrainingItemBody(it))
                }
            }
            // UI 항목
            if (group.isEmpty()) {
                // With no records the adapter is not given a new list, and only the empty text is
                // shown.
                binding.rvContents.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                binding.rvContents.visibility = View.VISIBLE
                binding.tvEmpty.visibility = View.GONE
                (binding.rvContents.adapter as? WatchLogTrainingAdapter)?.submitList(items)
            }
        }
    }
}
