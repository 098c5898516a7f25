/*
 * Pre-connection screen for the Samsung Health route. Its confirm button calls
 * connectSamsungHealthApp on the inherited activityViewModel instead of starting a Bluetooth scan.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.view.LayoutInflater
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import kr.go.tornelin.healthcare.databinding.FragmentWearableConnectBeforeSamsungHealthBinding

/**
 * Hilt generates the Hilt_ superclass from this annotation and makes WatchFragment its base, so
 * binding and activityViewModel come from WatchFragment.
 */
@AndroidEntryPoint(WatchFragment::class)
class WearableConnectBeforeSamsungHealthFragment :
    Hilt_WearableConnectBeforeSamsungHealthFragment<FragmentWearableConnectBeforeSamsungHealthBinding>() {

    companion object {

        fun newInstance(): WearableConnectBeforeSamsungHealthFragment {
            return WearableConnectBeforeSamsungHealthFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableConnectBeforeSamsungHealthBinding {
        return FragmentWearableConnectBeforeSamsungHealthBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        with(binding) {
            tvConfirm.setOnClickListener {
                // Each tap forwards to the view model. The result of connecting to the app is
                // handled there, not in this fragment.
                activityViewModel.connectSamsungHealthApp()
            }
        }
    }
}
