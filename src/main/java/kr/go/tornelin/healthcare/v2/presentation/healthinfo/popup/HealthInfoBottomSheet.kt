/*
 * Shows a bottom sheet with two text actions that forward taps to callbacks supplied by the
 * caller, plus a close icon that dismisses the sheet itself. Each callback is looked up at tap
 * time, so it can be set before or after the sheet is shown.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.databinding.FragmentHealthInfoBottomSheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class HealthInfoBottomSheet :
    BindBottomSheetDialogFragment<FragmentHealthInfoBottomSheetBinding>() {

    /**
     * These start as null and are set only through the setters below. While one is unset, tapping
     * its text does nothing, and neither text handler closes the sheet.
     */
    private var onMoveHealthInfoListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHealthInfoBottomSheetBinding =
        FragmentHealthInfoBottomSheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.tvHealthInfo.setOnClickListener {
            onMoveHealthInfoListener?.invoke()
        }

        binding.tvHealthInfoCancel.setOnClickListener {
            onCancelListener?.invoke()
        }

        // The dismissal is allowed to lose state, so the close icon still works after the host has
        // saved its state.
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun setMoveHealthInfoListener(listener: () -> Unit) {
        onMoveHealthInfoListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        onCancelListener = listener
    }

    companion object {
        const val TAG = "HealthInfoBottomSheet"

        fun newInstance() = HealthInfoBottomSheet()
    }
}
