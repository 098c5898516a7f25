/*
 * Shows the devices found by a wearable scan and lets the user choose one and connect. initViews
 * installs the list adapter, whose taps go to the shared activity view model. collectState then
 * turns each scanDeviceResults emission into a header row plus device rows. The order in
 * onViewCreated matters: the collector reads the adapter back from the RecyclerView and skips any
 * emission while none is set.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentWearableScanDeviceSuccessBinding
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope

@AndroidEntryPoint(WatchFragment::class)
class WearableScanDeviceSuccessFragment :
    Hilt_WearableScanDeviceSuccessFragment<FragmentWearableScanDeviceSuccessBinding>() {

    companion object {
        fun newInstance(): WearableScanDeviceSuccessFragment =
            WearableScanDeviceSuccessFragment()
    }

    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentWearableScanDeviceSuccessBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        collectState()
    }

    private fun collectState() {
        // flowWithLifecycle pauses collection while the view lifecycle is below the started state,
        // and launching in the view scope ends it when the view is destroyed, so binding is only
        // read while the view exists.
        activityViewModel.scanDeviceResults.flowWithLifecycle(viewLifeCycle).onEach { scanDeviceResults ->
            val adapter = ((binding.rvScanDeviceSuccess.adapter as? WearableScanDeviceSuccessAdapter) ?: return@onEach)
            // The header row always comes first, followed by one row per scanned device.
            val deviceNumberItems = listOf(WearableScanDeviceSuccessModel.HeaderItem) +
                    scanDeviceResults.map {
                        WearableScanDeviceSuccessModel.WearableScanDeviceSuccessItem(
                            DeviceNumberItem(
                                number = it.number,
                                isSelected = it.isSelected
                            )
                        )
                    }

            // The whole list is rebuilt on every emission, so two scanned devices give three rows:
            // the header, then device one, then device two.
            adapter.submitList(deviceNumberItems)

        }.launchIn(viewLifeCycleScope)

    }

    private fun initViews() = with(binding) {
        rvScanDeviceSuccess.adapter = WearableScanDeviceSuccessAdapter(
            onDeviceNumberClick = {
                activityViewModel.selectDeviceNumber(it)
            },
            onDeviceNumberGuideClick = {
                WearableDeviceNumberGuideDialog().showAllowingStateLoss(childFragmentManager)
            }
        )
        // With no item animator, a row whose isSelected flips is redrawn in place without the
        // default change animation.
        rvScanDeviceSuccess.itemAnimator = null

        tvButton.setOnClickListener {
            activityViewModel.connectDevice()
        }
    }
}
