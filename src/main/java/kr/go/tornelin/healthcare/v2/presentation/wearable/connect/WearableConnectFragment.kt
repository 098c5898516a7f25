/*
 * Fragment for the connecting step. It subclasses WatchFragment directly and has no
 * @AndroidEntryPoint of its own. onViewCreated runs the base setup, then initViews, which adds
 * nothing to the inflated FragmentWearableConnectDeviceBinding.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.databinding.FragmentWearableConnectDeviceBinding
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment

class WearableConnectFragment : WatchFragment<FragmentWearableConnectDeviceBinding>() {

    companion object {

        fun newInstance(): WearableConnectFragment {
            return WearableConnectFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableConnectDeviceBinding {
        return FragmentWearableConnectDeviceBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {

    }
}
