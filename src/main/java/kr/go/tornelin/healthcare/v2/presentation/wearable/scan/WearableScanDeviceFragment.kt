/*
 * Scan screen built on WatchFragment that inflates its layout and calls scanDevice once the view
 * is created.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.databinding.FragmentWearableScanDeviceBinding
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment

class WearableScanDeviceFragment : WatchFragment<FragmentWearableScanDeviceBinding>() {
    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableScanDeviceBinding {
        return FragmentWearableScanDeviceBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every onViewCreated, so a view recreated after a return from the back stack
        // calls it again.
        scanDevice()
    }

    private fun scanDevice() {

    }

    companion object{
        /**
         * Factory that takes no arguments.
         */
        fun newInstance() = WearableScanDeviceFragment()
    }
}
