/*
 * Shows today's sleep records for the first paired watch. It loads them through the
 * activity-scoped WatchLogViewModel and joins records whose gap is at most one hour into one
 * entry. It then sums the durations into an hour/minute header and hands the merged list, ordered
 * by end time, to WatchLogSleepAdapter. The injected stage and heart-rate DAOs are passed straight
 * to that adapter. If no records are found, the list is hidden and the empty text is shown.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogSleepDayBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogSleepAdapter

import timber.log.Timber

/**
 * 하루 수면
 */
@AndroidEntryPoint(BaseFragment::class)
class WatchLogSleepDayFragment : Hilt_WatchLogSleepDayFragment<FragmentWatchLogSleepDayBinding>() {

    @Inject
    lateinit var watchHrDao: WatchHRDao
    @Inject
    lateinit var watchSleepDao: WatchSleepDao
    @Inject
    lateinit var watchSleepStageDao: WatchSleepStageDao

    // viewModel
    private val _activityViewModel by activityViewModels<WatchLogViewModel>()

    // device name
    private val _name : String by lazy {
        // The device name is the deviceNm of the first paired device, falling back to an empty
        // string when none is paired. It is computed once, on first access inside initViews.
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance).firstOrNull()?.deviceNm?:""
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogSleepDayBinding {
        return FragmentWatchLogSleepDayBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.v("onViewCreated")

        initViews()
    }

    /**
     * views
     */
    private fun initViews() {
        // rv
        val adapter = WatchLogSleepAdapter(watchSleepStageDao, watchHrDao)
        // The adapter is attached before the coroutine starts, so the later cast-and-submitList
        // finds it on the RecyclerView.
        binding.rvContents.adapter = adapter

        lifecycleScope.launch {
            val list = _activityViewModel.selectSleep(_name, DateUtil.getToday())
            Timber.v(" • list : ${list.size}")

            // 필터링. 1시간이내에 수면은 합침(앱에서 처리)
            if (list.isEmpty()) {
                binding.rvContents.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                // Merging works on start order, but the list is re-sorted by end time for display.
                val merge = mergeSleep(list)
                    .sortedBy { it.endTimeMillis }

                Timber.v(" • mergedList : ${merge.size}")

                // header
                var sum = 0
                merge.forEach{
                    // The header total is built from merged entries, so merging does not change
                    // the sum. For example, entries of 300 and 150 give 450, which shows as "7"
                    // hours and "30" minutes.
                    sum +=  it.getDuration()
                }
                binding.tvHour.text = "${sum/60}"   // sum 분으로 저장됨. / 60 = 시간
                binding.tvMinute.text = "${sum%60}" // sum의 나머지

                (binding.rvContents.adapter as? WatchLogSleepAdapter)?.submitList(merge)
            }
        }
    }


    /**
     * 수면 합치기(앱에서 처리-사용자 혼란을 주지 않기위해)
     */
    private fun mergeSleep(list: List<WatchSleep>): List<WatchSleep> {
        // This guard is required because the loop below seeds from sortedList[0], which would
        // throw on an empty list.
        if (list.isEmpty()) {
            return emptyList()
        }

        val merged = mutableListOf<WatchSleep>()
        val sortedList = list.sortedBy { it.startTimeMillis }

        // currentGroup holds the running merge; it is replaced rather than mutated on every join.
        var currentGroup = sortedList[0]

        for (i in 1 until sortedList.size) {
            val nextItem = sortedList[i]
            // The gap is measured from the group's current end to the next start. A group ending
            // 02:00 followed by a start at 02:50 (50 min) merges; a start at 03:10 (70 min) opens
            // a new group. Overlapping records give a negative gap and also merge.
            val isSameGroup = (nextItem.startTimeMillis - currentGroup.endTimeMillis) <= TimeUnit.HOURS.toMillis(1)

            if (isSameGroup) {
                // The merged entry keeps the group's start, takes the next item's end, day, name
                // and mac, and adds the total and each stage field.
                currentGroup = WatchSleep(
                    currentGroup.startTimeMillis, nextItem.endTimeMillis, nextItem.day, nextItem.name, nextItem.mac,
                    // mergeTotal value
                    currentGroup.total + nextItem.total,
                    currentGroup.deep + nextItem.deep,
                    currentGroup.light + nextItem.light,
                    currentGroup.rem + nextItem.rem,
                    currentGroup.awake + nextItem.awake
                )
            } else {
                // A gap over one hour closes the group and starts a new one with the next item.
                merged.add(currentGroup)
                currentGroup = nextItem
            }
        }

        // The last open group is never added inside the loop, so it is appended here. A
        // single-item list returns just that item.
        merged.add(currentGroup)

        return merged
    }

    companion object {
        /**
         * This tag is used by WatchLogSleepFragment both to find this child and to tag it on
         * replace.
         */
        const val TAG = "WatchLogSleepDayFragment"

        /**
         * newInstance pattern
         */
        fun newInstance() = WatchLogSleepDayFragment()
    }
}
