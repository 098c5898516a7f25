/*
 * Shows a bottom sheet with an exit button and a settings button. Exit only dismisses. Settings
 * runs the callback passed to setOnSettingClickListener and then dismisses. The callback lives
 * only in a field, so set it right after newInstance; a dialog recreated by the system has none.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.databinding.DialogWearableBluetoothBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class WearableBluetoothDialog : BindBottomSheetDialogFragment<DialogWearableBluetoothBinding>() {

    /**
     * Stays null until setOnSettingClickListener is called. In that case the settings tap only
     * dismisses the sheet.
     */
    private var onSetting: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): DialogWearableBluetoothBinding =
        DialogWearableBluetoothBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.apply {
            tvExit.setOnClickListener { dismissAllowingStateLoss() }
            tvSetting.setOnClickListener {
                // The callback is invoked first, then the sheet closes, whether or not a callback
                // was set.
                onSetting?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    fun setOnSettingClickListener(listener: () -> Unit) {
        onSetting = listener
    }

    companion object {
        fun newInstance() = WearableBluetoothDialog()
    }
}
