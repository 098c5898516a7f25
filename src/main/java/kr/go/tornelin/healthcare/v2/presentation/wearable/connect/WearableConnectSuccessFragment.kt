/*
 * Success screen after a wearable connects. onViewCreated first wires the click handlers and
 * builds the numbered information list. It then starts two collectors on the inherited
 * activityViewModel: one sets the selected watch's image, and the other shows or hides the points
 * row. Taps go to the view model to open the disconnect popup or to claim points.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableConnectDeviceSuccessBinding
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.util.view.OrderedListSpan

@AndroidEntryPoint(WatchFragment::class)
class WearableConnectSuccessFragment :
    Hilt_WearableConnectSuccessFragment<FragmentWearableConnectDeviceSuccessBinding>() {

    companion object {

        fun newInstance(): WearableConnectSuccessFragment {
            return WearableConnectSuccessFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableConnectDeviceSuccessBinding {
        return FragmentWearableConnectDeviceSuccessBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        collectState()
    }

    private fun collectState() {
        // flowWithLifecycle collects only while the lifecycle from viewLifeCycle is at least
        // STARTED, and launchIn ties the job to viewLifeCycleScope. A null watch leaves the
        // previous image in place.
        activityViewModel.selectedWatch.flowWithLifecycle(viewLifeCycle)
            .onEach {
                it?.run { binding.ivWatch.setImageResource(watchType.deviceImageResId) }
            }.launchIn(viewLifeCycleScope)

        activityViewModel.receivablePoints.flowWithLifecycle(viewLifeCycle)
            .onEach { point ->
                binding.clPoint.isVisible = point > 0
                // The label is set even when the row is hidden. For example, a point value of 0
                // hides clPoint but still formats 0 into the string.
                binding.tvConnectPoint.text = getString(R.string.wearable_connect_point, point.toString())
            }.launchIn(viewLifeCycleScope)
    }

    private fun initViews() = with(binding) {
        tvDisConnect.setOnClickListener { activityViewModel.showDisconnectPopup() }
        clPoint.setOnClickListener {
            activityViewModel.postWearablePoints()
        }

        // TextView.textSize is in pixels. It is truncated to Int and passed to every
        // OrderedListSpan.
        val textSize = tvInformations.textSize.toInt()
        val fullText = resources.getStringArray(R.array.watch_informations).let { array ->

            SpannableStringBuilder().apply {
                array.forEachIndexed { index, item ->
                    append("${item}\n", OrderedListSpan(textSize, "${index + 1}."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        tvInformations.text = fullText
    }
}
