/*
 * Shows the dialog_progress layout as a DialogFragment through BaseViewBindingDialogFragment,
 * adding nothing but the binding.
 */
package kr.go.tornelin.healthcare.v2.util.dialog

import android.view.LayoutInflater
import kr.go.tornelin.healthcare.databinding.DialogProgressBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment

/**
 * Loading dialog (dialog_progress) as a DialogFragment.
 */
class ProgressDialogV2 : BaseViewBindingDialogFragment<DialogProgressBinding>() {
    /**
     * Supplies the inflated dialog_progress binding, which is this class's only difference from
     * its base.
     */
    override fun setBinding(layoutInflater: LayoutInflater): DialogProgressBinding =
        DialogProgressBinding.inflate(layoutInflater)
}
