/*
 * Shows today's blood-oxygen readings as an average number, a progress bar and a newest-first
 * list. After the view exists, the adapter is installed and the DAO's LiveData for today's date is
 * observed for the view's lifetime. Each emission is optionally narrowed to the first paired
 * device's name and then drives both the average and the list updates. Each update launches its
 * own coroutine on the main dispatcher.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.max

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogSp02DayBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogSp02Adapter

import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class WatchLogSp02DayFragment : Hilt_WatchLogSp02DayFragment<FragmentWatchLogSp02DayBinding>() {

    companion object {
        const val TAG = "WatchLogSp02DayFragment"

        fun newInstance() = WatchLogSp02DayFragment()
    }

    @Inject
    lateinit var watchSp02Dao: WatchOxygenDao

    /**
     * Computed once, on first access, from the first paired device. It is empty when nothing is
     * paired, and collectData then shows every reading unfiltered.
     */
    private val _name by lazy {
        val list = PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance)
        list.firstOrNull()?.deviceNm ?: ""
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogSp02DayBinding {
        return FragmentWatchLogSp02DayBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        // The adapter must exist before observing starts, because updateUiList casts it and
        // silently skips the submit if it is missing.
        initViews()
        collectData()
    }

    //==============================================================================================
    // # INIT
    //==============================================================================================
    private fun initViews() {
        binding.rvContents.adapter = WatchLogSp02Adapter()
    }

    //==============================================================================================
    // # DATA
    //==============================================================================================

    /**
     * 데이터 모니터링
     */
    private fun collectData() {
        // The date is fixed once, when observation starts.
        val data = watchSp02Dao.select(DateUtil.getToday())

        data.observe(viewLifecycleOwner) { list ->
            var item = list
            if (_name.isNotEmpty()) {
                // This is a substring match, so any stored name that contains the device name is
                // kept.
                item = list.filter { it.name.contains(_name) }
            }

            updateUiAll(item)
        }
    }

    //==============================================================================================
    // # UI
    //==============================================================================================

    private fun updateUiAll(list: List<WatchOxygen>) {
        updateUiAvg(list)
        updateUiList(list)
    }

    /**
     * 평균 산소 포화도 반영
     */
    private fun updateUiAvg(list: List<WatchOxygen>) {
        CoroutineScope(Dispatchers.Main).launch {
            // The average is truncated, not rounded. For example, 97 and 98 give 97.5, which
            // becomes 97. An empty list gives 0.
            val avg = if (list.isEmpty()) 0 else (list.sumOf { it.oxygen.toDouble() } / list.size).toInt()

            binding.tvAvg.text = avg.toString()

            // Progress Bar
            // 80 이후로 5% 단위 증가
            val progressBar = binding.viewProgress
            val progressLp = progressBar.layoutParams as ConstraintLayout.LayoutParams
            val ratio = 0.05f

            // Each point above 80 adds 5% of the constrained width. An average of 97 gives 0.05 ×
            // 17 = 0.85, 100 gives 1.0, and 80 or below gives 0.
            progressLp.matchConstraintPercentWidth = ratio * max(avg - 80f, 0f)
            progressBar.layoutParams = progressLp
        }
    }

    /**
     * 산소 포화도 데이터 목록 반영
     */
    private fun updateUiList(list: List<WatchOxygen>) {
        CoroutineScope(Dispatchers.Main).launch {
            // When there are no readings, the list is hidden in favour of the empty-state text,
            // and the adapter keeps whatever it last held.
            if (list.isEmpty()) {
                Timber.v("today sp02 is empty")
                binding.rvContents.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE

                return@launch
            }

            // Rows are submitted sorted by createTimeMillis, largest first.
            binding.rvContents.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE

            (binding.rvContents.adapter as? WatchLogSp02Adapter)?.submitList(list.sortedByDescending { it.createTimeMillis })
        }
    }

}
