/*
 * Shows a single-button dialog that announces a number of points, with an optional message. As in
 * the two-button dialog, the setters only fill private fields, and initViews reads them once after
 * the view is created. The ok button runs okListener and always dismisses the dialog. Any
 * dismissal, from the button or otherwise, reaches onDismiss, which then calls the listener given
 * to setOnDismissListener.
 */
package kr.go.tornelin.healthcare.v2.util.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import java.text.NumberFormat
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.DialogRewardPointBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment
import kr.go.tornelin.healthcare.v2.extension.emptyString

class RewardPointDialog : BaseViewBindingDialogFragment<DialogRewardPointBinding>() {

    private var point: Int? = null
    private var dismissListener: (() -> Unit)? = null

    @StringRes
    private var messageId: Int? = null

    private var messageText: String = emptyString()
    private var spannableString: SpannableStringBuilder? = null

    @StringRes
    private var okButtonTextId: Int? = null

    private var okListener: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): DialogRewardPointBinding =
        DialogRewardPointBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            DialogUtil.dialogWidthPercent(it, dialog)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after okListener when the ok button closes the dialog, and also for dismissals that
        // do not go through the button.
        dismissListener?.invoke()
    }

    private fun initViews() {
        initTitle(binding)
        initMessage(binding)
        initButton(binding)
    }

    private fun initTitle(binding: DialogRewardPointBinding) {
        binding.tvTitle.apply {
            point?.let {
                // Groups digits by the default locale, so 12345 becomes "12,345" under a locale
                // that groups with commas, before it is put into the title string resource.
                val commaPoint = NumberFormat.getInstance().format(it)
                text = String.format(getString(R.string.reward_point_title), commaPoint)
            } ?: run {
                text = null
                visibility = View.GONE
            }
        }
    }

    private fun initMessage(binding: DialogRewardPointBinding) {
        binding.tvMessage.apply {
            messageId?.let { text = getString(it) } ?: run {
                text = messageText.ifEmpty { spannableString }
                visibility = when (messageText.isEmpty() && spannableString == null) {
                    // INVISIBLE keeps the message's space in the layout, unlike the GONE used by
                    // the title here and by the two-button dialog.
                    true -> View.INVISIBLE
                    else -> View.VISIBLE
                }
            }
        }
    }

    private fun initButton(binding: DialogRewardPointBinding) {
        binding.tvOk.apply {
            // Without a text id the button is hidden; its click listener is attached regardless.
            okButtonTextId?.let { text = getString(it) } ?: run {
                visibility = View.GONE
            }

            setOnClickListener {
                okListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    fun setPoint(point: Int) {
        this.point = point
    }

    fun setMessageId(_messageId: Int) {
        messageId = _messageId
    }

    fun setMessageText(_messageText: String) {
        messageText = _messageText
    }

    fun setMessageText(_spannableString: SpannableStringBuilder) {
        spannableString = _spannableString
    }

    fun setOkListener(@StringRes textId: Int, listener: (() -> Unit)? = null) {
        okButtonTextId = textId
        okListener = listener
    }

    /**
     * Stores a plain callback rather than a DialogInterface listener. It is invoked from
     * onDismiss, so it also fires after the ok button's own listener.
     */
    fun setOnDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }
}
