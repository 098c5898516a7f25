/*
 * Shows the training sessions recorded today by the paired watch, as a list with a header row and
 * a summary of time, session count and calories. collectData observes WatchTrainingDao.select for
 * today's date and filters rows by the device name held in _name. It then either shows the empty
 * message or submits header and body items to WatchLogTrainingAdapter and fills the summary.
 * initViews must run first, because the observer casts the adapter that initViews installs.
 * Tapping a row opens WatchLogDetailActivity for that item.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.view.LayoutInflater
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.FragmentWatchLogTrainingDayBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogDetailActivity
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogTrainingAdapter
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogTrainingItem
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo

import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class WatchLogTrainingDayFragment :
    Hilt_WatchLogTrainingDayFragment<FragmentWatchLogTrainingDayBinding>() {

    companion object {

        /**
         * WatchLogTrainingFragment uses this tag both to add this child and to find it again when
         * the view is recreated.
         */
        const val TAG = "WatchLogTrainingDayFragment"

        fun newInstance(): WatchLogTrainingDayFragment = WatchLogTrainingDayFragment()
    }


    /**
     * Hilt injects this during attach, so it is set before collectData reads it in onViewCreated.
     */
    @Inject
    lateinit var watchTrainingDao: WatchTrainingDao

    /**
     * Lazy, so the paired-device lookup runs once per instance, on first use. Only the first
     * paired device counts, and having no paired device gives an empty name.
     */
    private val _name: String by lazy {
        PairedDeviceInfo.getPairedDeviceInfo(SHCPApplication.instance).firstOrNull()?.deviceNm ?: ""
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWatchLogTrainingDayBinding {
        return FragmentWatchLogTrainingDayBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")
        initViews()
        collectData()
    }

    private fun initViews() {
        // A name containing either model string gets an adapter without detail. Any other name,
        // including an empty one, shows detail.
        val showDetail = !_name.contains("InBodyBand2") && !_name.contains("InLabWatch2020")
        Timber.v("showDetail : $showDetail")

        // The click lambda receives the tapped item, plays haptic feedback, then passes the item
        // straight into the detail intent.
        binding.rvContents.adapter = WatchLogTrainingAdapter(showDetail) {
            CommonUtil.performHapticFeedback()
            startActivity(WatchLogDetailActivity.newIntent(requireContext(), it))
        }

    }

    private fun collectData() {
        // Observing with viewLifecycleOwner ties updates to the view, so binding is touched only
        // while the view exists. Each emission rebuilds the whole list.
        watchTrainingDao.select(DateUtil.getToday()).observe(viewLifecycleOwner) { trainings ->
            trainings
                .filter { it.name.contains(_name) || _name.isEmpty() }
                .run {
                    if (isEmpty()) {
                        Timber.v("today training is empty")
                        binding.rvContents.visibility = View.GONE
                        binding.tvEmpty.visibility = View.VISIBLE
                        // This returns from the observer lambda, not just from run. The summary
                        // texts therefore keep whatever values they last had.
                        return@observe
                    }

                    val items = mutableListOf<WatchLogTrainingItem>()
                    // One header built from the first row's day comes before the bodies, so three
                    // trainings produce four items.
                    items.add(
                        WatchLogTrainingItem.WatchLogTrainingItemHeader(
                            first().day,
                            false,
                            0
                        )
                    )
                    forEach {
                        items.add(
                            WatchLogTrainingItem.WatchLogTrainingItemBody(
                                it
                            )
                        )
                    }
                    Timber.v(" • show items : ${items.size}")

                    // update ui summary
                    updateUiSummary(this)

                    binding.rvContents.visibility = View.VISIBLE
                    binding.tvEmpty.visibility = View.GONE
                    (binding.rvContents.adapter as? WatchLogTrainingAdapter)?.submitList(items)
                }
        }
    }

    private fun updateUiSummary(trainings: List<WatchTraining>) {
        // tvRunTime and tvTime both show the summed duration; for example, durations 30 and 45
        // give 75 and 75분. toInt drops any fractional part of the calorie total, so 120.7 plus
        // 80.5 would show as 201kcal.
        binding.tvRunTime.text = trainings.sumOf { it.duration }.toString()          // 총누적시간
        binding.tvCount.text = trainings.size.toString() + "회"                      // 운동횟수
        binding.tvCalorie.text = trainings.sumOf { it.calorie }.toInt().toString() + "kcal"  // 칼로리
        binding.tvTime.text = trainings.sumOf { it.duration }.toString() + "분"       // 시간
    }
}
