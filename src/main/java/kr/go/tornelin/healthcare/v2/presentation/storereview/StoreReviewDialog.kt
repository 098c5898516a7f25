/*
 * Shows a dialog built from a banner, a title, a message and two labelled buttons, whose resource
 * ids and listeners come in through setters. The setters only store values in fields.
 * onViewCreated copies those values into the bound views once, so the setters must run before the
 * view is created. Each button runs its own listener, if one was set, and then dismisses the
 * dialog. onResume resizes the window through DialogUtil on each resume.
 */
package kr.go.tornelin.healthcare.v2.presentation.storereview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.DialogStoreReviewBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment

/**
 * Banner, title, message and two buttons; either button closes the dialog after its listener. Setters run before showing.
 */
class StoreReviewDialog : BaseViewBindingDialogFragment<DialogStoreReviewBinding>() {
    /**
     * Each resource id stays 0 until its setter is called, and onViewCreated passes it to its view
     * unchanged.
     */
    @DrawableRes private var bannerId = 0
    @StringRes private var titleId = 0
    @StringRes private var messageId = 0
    @StringRes private var okTextId = 0
    @StringRes private var cancelTextId = 0
    /**
     * Set together with its label by setOkListener. When no listener was given it stays null, and
     * the button only dismisses.
     */
    private var okListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): DialogStoreReviewBinding =
        DialogStoreReviewBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance has lost its setter values and listeners, so it closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // This runs only on a first creation, so each field still holds what the setters stored.
        // Setter calls made after this point change the fields but not the views.
        binding.ivBanner.setImageResource(bannerId)
        binding.tvTitle.setText(titleId)
        binding.tvMessage.setText(messageId)
        binding.tvOk.setText(okTextId)
        binding.tvCancel.setText(cancelTextId)
        // The listener runs before the dismiss. dismissAllowingStateLoss lets a click that arrives
        // after state is saved still close the dialog without an exception.
        binding.tvOk.setOnClickListener { okListener?.invoke(); dismissAllowingStateLoss() }
        binding.tvCancel.setOnClickListener { cancelListener?.invoke(); dismissAllowingStateLoss() }
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by resume, so the width is applied here. With no context
        // attached, the resize is skipped.
        context?.let { DialogUtil.dialogWidthPercent(it, dialog) }
    }

    fun setBannerId(@DrawableRes id: Int) { bannerId = id }

    fun setTitleId(@StringRes id: Int) { titleId = id }

    fun setMessageId(@StringRes id: Int) { messageId = id }

    fun setOkListener(@StringRes textId: Int, listener: () -> Unit) {
        okTextId = textId
        okListener = listener
    }

    fun setCancelListener(@StringRes textId: Int, listener: () -> Unit) {
        cancelTextId = textId
        cancelListener = listener
    }
}
