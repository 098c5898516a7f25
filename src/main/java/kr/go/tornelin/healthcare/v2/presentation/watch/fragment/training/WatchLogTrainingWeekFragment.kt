/*
 * Shows one week of training records from the paired watch, lets the user step back or forward a
 * week, and opens a detail screen when a record is tapped. The week on screen is held in
 * _weekStartCalendar. The arrow handlers move it through the shared activity view model, and
 * getData then fetches that week's records and title on the IO dispatcher. updateUiAll groups the
 * records by day value and passes one grouped map to the weekday goal icons, the list and the
 * summary totals. initViews must run before any getData call, because it assigns the lateinit week
 * start.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogTrainingWeekBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogDetailActivity
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogTrainingAdapter
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogTrainingItem
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class WatchLogTrainingWeekFragment : Hilt_WatchLogTrainingWeekFragment<FragmentWatchLogTrainingWeekBinding>() {

    companion object {
        const val TAG = "WatchLogTrainingWeekFragment"

        fun newInstance(): WatchLogTrainingWeekFragment {
            return WatchLogTrainingWeekFragment()
        }
    }

    /**
     * Scoped to the host activity, so the week start, end, label and training queries come from
     * the view model the fragment shares with its activity.
     */
    private val _activityViewModel: WatchLogViewModel by activityViewModels()

    /**
     * Start of the week on screen. It is assigned in initViews and later replaced by the previous
     * and next steps, and getData reads whichever value is current.
     */
    private lateinit var _weekStartCalendar: Calendar

    /**
     * Held while a previous-week tap moves the start and loads data, so repeated taps run one
     * after another instead of interleaving the move and the fetch.
     */
    private val _weekMutex = Mutex()

    /**
     * Name of the first paired device, read once on first use. An empty device list or a null name
     * yields an empty string, which is passed to the training query as it is.
     */
    private val _name: String by lazy {
        val pairedDeviceInfo = PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance)
        pairedDeviceInfo.firstOrNull()?.deviceNm ?: ""
    }

    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentWatchLogTrainingWeekBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.v("onViewCreated")

        /** 초기화 */
        initViews()

        collectData()
    }

    private fun initViews() {
        /** 주간 기준일 */
        _weekStartCalendar = _activityViewModel.getWeeklyStartCalendar()

        /** RecyclerView */
        val showDetail = !_name.contains("InBodyBand2") && !_name.contains("InLabWatch2020") // 인바디밴드2, 인랩워치2020 제외
        Timber.v("showDetail : $showDetail")

        // Detail mode is off when the device name contains either of the two excluded model
        // strings. The click lambda receives an item from the adapter and hands it straight to the
        // detail intent.
        binding.rvContents.adapter = WatchLogTrainingAdapter(
            showDetail = showDetail
        ) {
            CommonUtil.performHapticFeedback()
            /** 운동상세 로그 화면 이동 */
            startActivity(WatchLogDetailActivity.newIntent(requireContext(), it))
        }

        /** 초기화 */
        viewLifecycleOwner.lifecycleScope.launch {
            // withContext returns to the lifecycle scope's dispatcher, so updateUiAll is called
            // back on the main thread.
            val (data, label) = withContext(Dispatchers.IO) { getData() }

            updateUiAll(label, data)
        }

        /** 이전 */
        binding.ivLeft.setOnClickListener {
            /** 진동 */
            CommonUtil.performHapticFeedback()

            viewLifecycleOwner.lifecycleScope.launch {
                // The lock covers the move, the fetch and the UI update together, so each load
                // reads the start it just set.
                _weekMutex.withLock {
                    /** 이전 주 이동 */
                    setPreviousStartCalendar()

                    /** 해당 주의 데이터 및 타이틀 */
                    val (data, label) = withContext(Dispatchers.IO) { getData() }

                    updateUiAll(label, data)
                }
            }
        }

        /** 다음 */
        binding.ivRight.setOnClickListener {
            /** 진동 */
            CommonUtil.performHapticFeedback()

            /** 다음 주가 없으면 return */
            val isSetNext = setNextStartCalendar()
            // A false result means the next week would begin after now. The start is then left
            // unchanged and nothing reloads.
            if (!isSetNext) {
                return@setOnClickListener
            }

            // Runs outside _weekMutex. The week start was already advanced synchronously above,
            // before this launch.
            viewLifecycleOwner.lifecycleScope.launch {
                /** 해당 주의 데이터 및 타이틀 */
                val (data, label) = withContext(Dispatchers.IO) { getData() }

                updateUiAll(label, data)
            }
        }
    }

    private fun collectData() {
    }

    internal fun updateUiAll(
        label: String,
        listWatchTrainingContents: List<WatchTraining>
    ) {
        // The body runs on the main dispatcher of the view's lifecycle scope and is cancelled if
        // the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            /** 주간 타이틀 */
            binding.tvWeek.text = label

            /** 날짜별 그룹 */
            val listDayOfWeek = mutableMapOf<String, MutableList<WatchTraining>>()
            // mutableMapOf keeps insertion order, so days follow the order the records arrive. For
            // example, records with days A, B, A give A→[first, third] and B→[second].
            listWatchTrainingContents.forEach {
                val key = it.day
                // 1. 리스트에 아이템 추가 (없다면 새로 생성해서 추가)
                val items = listDayOfWeek.getOrPut(key) { mutableListOf() }
                items.add(it)
            }

            /** 주간 달성률 */
            updateUiWeekly(listDayOfWeek)

            /** 주간 목록 */
            updateUiList(listDayOfWeek)

            /** 주간 통계 */
            updateUiSummary(listWatchTrainingContents, listDayOfWeek)
        }
    }

    /**
     * 주간 목록
     * 1) 데이터가 있다면 rvContents에 목록 바인드함
     * 2) 데이터가 없다면 tvEmpty 표출함
     */
    private fun updateUiList(listDayOfWeek: Map<String, List<WatchTraining>>) {
        val list = mutableListOf<WatchLogTrainingItem>()

        for ((key, value) in listDayOfWeek) {
            // Each day becomes one header, holding that day's goal result and total duration,
            // followed by one body row per record. Three records on two days therefore yield five
            // items.
            list.add(WatchLogTrainingItem.WatchLogTrainingItemHeader(key, WatchTraining.isGoal(value), WatchTraining.totalDuration(value)))

            value.forEach {
                list.add(WatchLogTrainingItem.WatchLogTrainingItemBody(it))
            }
        }

        // The map decides emptiness, not the built list. With no records, the previous list is
        // hidden rather than replaced.
        if (listDayOfWeek.isEmpty()) {
            binding.rvContents.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.rvContents.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE

            (binding.rvContents.adapter as? WatchLogTrainingAdapter)?.submitList(list)
        }
    }

    /**
     * 주간 통계(운동시간, 운동횟수, 소비 칼로리, 총운동시간, 달성 일수)
     */
    private fun updateUiSummary(list: List<WatchTraining>, listDayOfWeek: Map<String, List<WatchTraining>>) {
        // durationSum and totalDuration add the same field, so tvRunTime and tvTime show the same
        // number, one bare and one with the minutes suffix.
        var durationSum = 0
        list.forEach {
            durationSum += it.duration
        }

        /** 시간 달성 */
        binding.tvRunTime.text = durationSum.toString()

        /** 총 주간 운동 수 */
        binding.tvCount.text = "${list.size}회"

        /** 소비 칼로리 */
        var totalCalories = 0.0
        list.forEach {
            // Calories are summed as Double and truncated toward zero for display. For example,
            // 120.7 + 80.6 = 201.3 shows as 201kcal.
            totalCalories += it.calorie.toDouble() // 총칼로리합산
        }
        binding.tvCalorie.text = "${totalCalories.toInt()}kcal" // 소수점 제거

        /** 총 운동시간 */
        var totalDuration = 0
        list.forEach {
            totalDuration += it.duration // 총운동시간합산
        }
        binding.tvTime.text = "$totalDuration" + "분"

        /** 달성 일수 */
        val achievedCount = listDayOfWeek.values.count { records ->
            WatchTraining.isGoal(records)
        }

        // Counts one per day key whose records pass WatchTraining.isGoal, so the count never
        // exceeds the number of distinct days.
        binding.tvGoal.text = "${achievedCount}일 달성"
    }

    /**
     * 주간 달성률
     */
    private fun updateUiWeekly(listDayOfWeek: Map<String, List<WatchTraining>>) {
        // All seven icons are reset first because the same views are reused across weeks. Only
        // days that met the goal are lit below.
        binding.ivMon.isActivated = false
        binding.ivTue.isActivated = false
        binding.ivWed.isActivated = false
        binding.ivThurs.isActivated = false
        binding.ivFri.isActivated = false
        binding.ivSat.isActivated = false
        binding.ivSun.isActivated = false

        for ((key, value) in listDayOfWeek) {
            var isAchieved = WatchTraining.isGoal(value)

            if (!isAchieved) {
                continue
            }

            /** 요일 뽑기 - 1(일), 2(월), 3(화), 4(수), 5(목), 6(금), 7(토) */
            val day = WatchTraining.dayOfWeek(value)
            Timber.v("day : $day, $key")

            // A value outside 1..7 matches no branch and lights no icon.
            when(day) {
                1 -> binding.ivSun.isActivated = true // 일
                2 -> binding.ivMon.isActivated = true // 월
                3 -> binding.ivTue.isActivated = true // 화
                4 -> binding.ivWed.isActivated = true // 수
                5 -> binding.ivThurs.isActivated = true // 목
                6 -> binding.ivFri.isActivated = true // 금
                7 -> binding.ivSat.isActivated = true // 토
            }
        }
    }

    // 주간 리스트 및 라벨 데이터 가져오기
    internal suspend fun getData(): Pair<List<WatchTraining>, String> {
        // The end of the week is derived from the current start, and the records query also
        // filters by the paired device name.
        val weekEndCalendar = _activityViewModel.getWeeklyEndCalendar(_weekStartCalendar)
        val contents = _activityViewModel.getWeeklyTraining(_name, _weekStartCalendar, weekEndCalendar)
        val label = _activityViewModel.getWeeklyLabel(_weekStartCalendar, weekEndCalendar)
        return contents to label
    }

    // 이전 주로 이동 (ViewModel에 위임)
    internal fun setPreviousStartCalendar() {
        // Only the start moves here. The caller must reload through getData afterwards, as the
        // previous-week handler does under the mutex.
        _weekStartCalendar = _activityViewModel.getWeeklyPreviousStartCalendar(_weekStartCalendar)
    }

    // 다음 주로 이동 (ViewModel에 위임)
    private fun setNextStartCalendar(): Boolean {
        /** 오늘 날짜 */
        val today = Calendar.getInstance()

        /** 다음 주 */
        val work = _weekStartCalendar.clone() as Calendar
        // A lenient Calendar rolls an overflowing day into the next month. For example, the 28th
        // of a 30-day month plus 7 becomes the 5th of the following month.
        work.set(Calendar.DAY_OF_MONTH, work.get(Calendar.DAY_OF_MONTH) + 7)

        /** 로그 */
        Timber.v(" • today : ${DateUtil.getDate(today.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v(" • work : ${DateUtil.getDate(work.timeInMillis, "yy-MM-dd HH:mm")}")
        Timber.v("   - start : ${DateUtil.getDate(_weekStartCalendar.timeInMillis, "yy-MM-dd HH:mm")}")

        /** 다음 주가 오늘보다 이후면 return false */
        val isAfterToday = work.timeInMillis > today.timeInMillis
        // The full timestamp of start plus seven days is compared with now, so the next week is
        // allowed once its start moment has passed. The new start itself comes from the view
        // model, not from work.
        if (isAfterToday) {
            return false
        } else {
            _weekStartCalendar = _activityViewModel.getWeeklyNextStartCalendar(_weekStartCalendar)
            return true
        }
    }

}
