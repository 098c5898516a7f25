/*
 * Pre-connection screen whose confirm button asks the inherited activityViewModel to start a
 * device scan. The Hilt_ superclass is generated by Hilt from @AndroidEntryPoint, which names
 * WatchFragment as the real base class.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.view.LayoutInflater
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import kr.go.tornelin.healthcare.databinding.FragmentWearableConnectBeforeBinding

@AndroidEntryPoint(WatchFragment::class)
class WearableConnectBeforeFragment :
    Hilt_WearableConnectBeforeFragment<FragmentWearableConnectBeforeBinding>() {

    companion object {

        fun newInstance(): WearableConnectBeforeFragment {
            return WearableConnectBeforeFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableConnectBeforeBinding {
        return FragmentWearableConnectBeforeBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs after super.onViewCreated, so the base class finishes its own view setup
        // before the listener is attached.
        initViews()
    }

    private fun initViews() {
        with(binding) {
            tvConfirm.setOnClickListener {
                // Every tap calls scanDevice again; nothing here blocks repeated taps while a scan
                // is running.
                activityViewModel.scanDevice()
            }
        }
    }
}
