/*
 * Shows a single screen of the wearable link flow whose confirm button has the activity-scoped
 * view model move to the connect-before screen. The view model comes from the generated Hilt base
 * class over WatchFragment. This fragment only forwards the tap and holds no state of its own.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.link

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.view.LayoutInflater
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import kr.go.tornelin.healthcare.databinding.FragmentWearableBluetoothConnectBinding

@AndroidEntryPoint(WatchFragment::class)
class WearableBluetoothConnectFragment :
    Hilt_WearableBluetoothConnectFragment<FragmentWearableBluetoothConnectBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableBluetoothConnectBinding =
        FragmentWearableBluetoothConnectBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Navigation is left to the shared view model, so this fragment never replaces itself.
        binding.tvConfirm.setOnClickListener { activityViewModel.moveToConnectBeforeScreen() }
    }

    companion object {
        fun newInstance() = WearableBluetoothConnectFragment()
    }
}
