/*
 * Shows today's stress readings from the paired watch as hourly summaries. A Room-style DAO query
 * for today is observed, and each emission is filtered by the first paired device's name. The
 * readings are then bucketed into clock hours, averaged per hour and sorted newest first. The
 * result drives both a summary block, with a value, a label and two proportional bars, and a
 * RecyclerView list. The adapter is installed in initViews before collectData runs, because
 * updateUiList reaches it through the binding.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogStressDayBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchStress
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogViewModel
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogStressAdapter
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class WatchLogStressDayFragment() : Hilt_WatchLogStressDayFragment<FragmentWatchLogStressDayBinding>() {
    companion object {
        const val TAG = "WatchLogStressDayFragment"

        fun newInstance(): WatchLogStressDayFragment {
            return WatchLogStressDayFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogStressDayBinding {
        return FragmentWatchLogStressDayBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var watchStressDao: WatchStressDao

    /**
     * Scoped to the host activity, so its colour and text mapping for stress values is shared with
     * sibling fragments.
     */
    private val _activityViewModel: WatchLogViewModel by activityViewModels()

    /**
     * Resolved once per fragment instance on first use; empty when no paired device is stored,
     * which disables name filtering below.
     */
    private val _name by lazy {
        var name = PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.getInstance()).firstOrNull()?.deviceNm ?: ""
        name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        // Must precede collectData, otherwise the adapter cast in updateUiList yields null and the
        // list is never submitted.
        initViews()
        collectData()
    }

    private fun initViews() {
        binding.rvContents.adapter = WatchLogStressAdapter()
    }

    /**
     * Observing with viewLifecycleOwner ties updates to the view's lifetime, so binding is never
     * touched after the view is destroyed.
     */
    private fun collectData() {
        // 오늘 stress 데이터
        watchStressDao.select(DateUtil.getToday()).observe(viewLifecycleOwner) { today ->
            // 기기 이름으로 필터링, 이름이 없는 경우 전체 항목 사용
            var filterList = today
            // Substring match: a reading is kept when its stored name contains the paired device
            // name anywhere.
            if (_name.isNotEmpty()) {
                filterList = today.filter { it.name.contains(_name) }
            }

            // The header shows the device's current date, formatted as month.day, for example
            // 03.07.
            val calendar = Calendar.getInstance()

            // 상단 날짜 표시
            binding.tvDay.setText(String.format(Locale.getDefault(), "%02d.%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))

            // With no matching readings, only the empty-state text is visible.
            if (filterList.isEmpty()) {
                Timber.v("today stress is empty")
                binding.clProgress.visibility = View.GONE
                binding.rvContents.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                binding.clProgress.visibility = View.VISIBLE
                binding.rvContents.visibility = View.VISIBLE
                binding.tvEmpty.visibility = View.GONE

                // 같은 시간대(정각 기준)의 항목은 하나로 묶는다.
                // 스트레스 값은 평균, 최대/최소 값은 묶인 항목에서 구하고
                // 나머지 정보는 첫번째 항목을 기준으로 한다.

                // Map<시간대(정각), List<> 형태로 저장
                val groupedList = LinkedHashMap<Long, MutableList<WatchStress>>()
                // Each reading is keyed by its time truncated to the hour, for example 14:37:12
                // becomes 14:00:00, so all readings within one clock hour share a bucket.
                filterList.forEach {
                    val itemCalendar = Calendar.getInstance()
                    itemCalendar.timeInMillis = it.createTimeMillis
                    itemCalendar[Calendar.MINUTE] = 0
                    itemCalendar[Calendar.SECOND] = 0
                    itemCalendar[Calendar.MILLISECOND] = 0

                    val baseTime = itemCalendar.timeInMillis
                    var tempList = groupedList[baseTime]
                    if (tempList == null) {
                        tempList = ArrayList()
                        groupedList[baseTime] = tempList
                    }
                    tempList.add(it)
                }
                // Add values into a list
                val adjustedList = groupedList.entries.mapNotNull {
                    if (it.value.isNotEmpty()) {
                        val sumStress = it.value.sumOf { item -> item.stress }
                        val averageStress = sumStress / it.value.size
                        val minStress = it.value.minOf { item -> item.stress }
                        val maxStress = it.value.maxOf { item -> item.stress }
                        WatchStress(
                            createTimeMillis = it.key,
                            day = it.value.first().day,
                            time = it.value.first().time,
                            name = it.value.first().name,
                            mac = it.value.first().mac,
                            stress = averageStress,
                            max = maxStress,
                            min = minStress,
                            raw = ""
                        )
                    } else {
                        null
                    }
                }.filter { it.stress > 0 }.sortedByDescending { it.createTimeMillis }

                // UI 데이터 업데이트
                updateUiSummary(adjustedList)

                // UI List 데이터 업데이트
                updateUiList(adjustedList)
            }
        }
    }

    /**
     * UI 데이터 업데이트
     */
    private fun updateUiSummary(stressList: List<WatchStress>) {
        CoroutineScope(Dispatchers.Main).launch {
            // After the descending sort, the first entry is the most recent hour; if every hour
            // was filtered out, the summary keeps its previous contents.
            val last = stressList.firstOrNull() ?: return@launch
            Timber.v("first : $last")
            binding.tvValue.text = last.stress.toInt().toString()
            binding.tvValue.setTextColor(_activityViewModel.getStressToColor(last.stress.toInt()))
            // The time shown is the hour start, because createTimeMillis was replaced by the
            // bucket key.
            binding.tvValueDesc.text = _activityViewModel.getStressToText(last.stress.toInt()) + " • " + kr.go.tornelin.healthcare.common.util.DateUtil.getDate(last.createTimeMillis, "a h:mm")

            // 평균값
            val avg = if (stressList.isNotEmpty()) {
                (stressList.sumOf { it.stress } / stressList.size).toFloat()
            } else {
                0F
            }

            // 평균이 아닌 방금의 값
            val param = binding.viewProgressBar.layoutParams as ConstraintLayout.LayoutParams
            // The bar width is inverse to stress: 40 gives 0.36, then 0.9 − 0.36 = 0.54 of the
            // parent width; 100 gives 0, and values above 100 are clamped to 0.
            param.matchConstraintPercentWidth = convertValue(last.stress.toFloat())
            Timber.v(" • first stress : ${param.matchConstraintPercentWidth}")
            param.matchConstraintPercentWidth = 0.9f - param.matchConstraintPercentWidth
            param.matchConstraintPercentWidth = param.matchConstraintPercentWidth.coerceIn(0f, 0.9f)
            binding.viewProgressBar.layoutParams = param

            // 평균값을 별도로 표시
            val paramAvg = binding.viewProgressAvgPos.layoutParams as ConstraintLayout.LayoutParams
            // The average marker uses the same inversion, so it lines up with the bar's scale.
            paramAvg.matchConstraintPercentWidth = convertValue(avg)
            Timber.v(" • avg stress : ${paramAvg.matchConstraintPercentWidth}")
            paramAvg.matchConstraintPercentWidth = 0.9f - paramAvg.matchConstraintPercentWidth
            paramAvg.matchConstraintPercentWidth = paramAvg.matchConstraintPercentWidth.coerceIn(0f, 0.9f)
            binding.viewProgressAvgPos.layoutParams = paramAvg
        }
    }

    /**
     * A no-op when the adapter is missing or of another type.
     */
    private fun updateUiList(stressList: List<WatchStress>) {
        CoroutineScope(Dispatchers.Main).launch {
            (binding.rvContents.adapter as? WatchLogStressAdapter)?.submitList(stressList)
        }
    }

    /**
     * 스트레스 값(0~100)을 progress 비율(0.9 기준)로 변환
     */
    fun convertValue(value: Float): Float {
        val startP = 45
        val endP = 100
        return ((value / endP) * startP / startP * 0.9f)
    }

}
