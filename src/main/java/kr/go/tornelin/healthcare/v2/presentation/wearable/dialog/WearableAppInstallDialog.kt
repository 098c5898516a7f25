/*
 * Shows a bottom sheet with an exit button and an install button. Exit only dismisses. Install
 * runs the callback passed to setOnOkClickListener and then dismisses. The callback is kept only
 * in this instance's field, so it must be set on the object from newInstance, and a dialog
 * recreated by the system has none.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.databinding.DialogWearableAppInstallBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class WearableAppInstallDialog : BindBottomSheetDialogFragment<DialogWearableAppInstallBinding>() {

    /**
     * Stays null until setOnOkClickListener is called. The safe call at the install tap then makes
     * that tap only close the sheet.
     */
    private var onOkClickListener: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): DialogWearableAppInstallBinding =
        DialogWearableAppInstallBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
    }

    private fun initClickListener() {
        binding.apply {
            tvExit.setOnClickListener {
                dismissAllowingStateLoss()
            }

            tvInstall.setOnClickListener {
                // The callback runs before the dismiss, while the dialog is still attached.
                onOkClickListener?.invoke()
                // The state-loss variant closes the sheet without throwing even if the host has
                // already saved its state.
                dismissAllowingStateLoss()
            }
        }
    }

    fun setOnOkClickListener(listener: () -> Unit) {
        onOkClickListener = listener
    }

    companion object {
        fun newInstance() = WearableAppInstallDialog()
    }
}
