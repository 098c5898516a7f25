/*
 * Bottom sheet that offers a single button for notification access. It inflates its binding
 * through the base class hook and wires the button in onViewCreated. On tap it passes the
 * permission request to the hosting activity and then dismisses itself.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.databinding.FragmentWearableNoticeSettingBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.notice.WearableNoticeSettingActivity

import timber.log.Timber

class WearableNoticeSettingBottomSheet : BindBottomSheetDialogFragment<FragmentWearableNoticeSettingBottomsheetBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableNoticeSettingBottomsheetBinding {
        Timber.v("setBinding")
        return FragmentWearableNoticeSettingBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.btWearableSettingNoticeSetting.setOnClickListener {
            //request notification access
            (activity as? WearableNoticeSettingActivity)?.requestNotificationPermission()
            // Lets the dismiss go through even after the host's state was saved, where a plain
            // dismiss would throw.
            dismissAllowingStateLoss()

        }
    }

    companion object {
        const val TAG = "WearableNoticeSettingBottomSheet"

        /**
         * Takes no arguments and returns a new sheet on each call.
         */
        fun newInstance(): WearableNoticeSettingBottomSheet {
            return WearableNoticeSettingBottomSheet()
        }

    }
}
