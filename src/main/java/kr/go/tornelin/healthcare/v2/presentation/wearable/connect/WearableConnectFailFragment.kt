/*
 * Failure screen for a device connection. It fills the inflated layout with connect-failure
 * wording and offers a retry through the inherited activityViewModel.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.view.LayoutInflater
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableScanAndConnectDeviceFailBinding

@AndroidEntryPoint(WatchFragment::class)
class WearableConnectFailFragment :
    Hilt_WearableConnectFailFragment<FragmentWearableScanAndConnectDeviceFailBinding>() {

    companion object {

        fun newInstance(): WearableConnectFailFragment {
            return WearableConnectFailFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableScanAndConnectDeviceFailBinding {
        return FragmentWearableScanAndConnectDeviceFailBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        with(binding) {
            // The three texts are assigned in code, not taken from the layout, so this binding
            // shows the connect-failure title, description and button label. They are set before
            // the click listener is attached.
            tvSubTitle.text = getString(R.string.wearable_connect_fail_title)
            tvDescription.text = getString(R.string.wearable_connect_fail_description)
            tvConfirm.text = getString(R.string.wearable_connect_fail_confirm)

            tvConfirm.setOnClickListener {
                // The retry calls connectDevice again and does not start a new scan, so it works
                // from whatever device state the view model still holds.
                activityViewModel.connectDevice()
            }
        }
    }
}
