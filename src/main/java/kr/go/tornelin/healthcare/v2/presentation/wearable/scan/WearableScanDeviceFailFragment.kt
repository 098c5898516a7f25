/*
 * Failed-scan screen whose confirm button asks the shared activityViewModel to scan again.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.view.LayoutInflater
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import kr.go.tornelin.healthcare.databinding.FragmentWearableScanAndConnectDeviceFailBinding

/**
 * Naming WatchFragment as the base makes Hilt's generated Hilt_ class the superclass, and that
 * class extends WatchFragment. The binding type argument therefore goes onto the generated class.
 */
@AndroidEntryPoint(WatchFragment::class)
class WearableScanDeviceFailFragment: Hilt_WearableScanDeviceFailFragment<FragmentWearableScanAndConnectDeviceFailBinding>() {
    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableScanAndConnectDeviceFailBinding {
        return FragmentWearableScanAndConnectDeviceFailBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.tvConfirm.setOnClickListener {
            // Retrying is handed to the view model. This fragment does not navigate by itself.
            activityViewModel.scanDevice()
        }

    }

    companion object{
        /**
         * Takes no arguments, so a plain constructor call is enough.
         */
        fun newInstance() = WearableScanDeviceFailFragment()
    }

}
