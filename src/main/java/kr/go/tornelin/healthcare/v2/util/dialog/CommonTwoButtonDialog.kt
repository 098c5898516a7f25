/*
 * Shows a dialog with an optional title, an optional message and up to two buttons, all set
 * through setters before it is shown. The setters only store values in private fields.
 * onViewCreated then calls initViews, which reads those fields once to fill the title, message and
 * buttons, so anything set after the view exists is not shown. Each button runs its stored
 * listener and then dismisses the dialog, unless setNoDismiss was called. The dialog width is
 * adjusted through DialogUtil on every onResume.
 */
package kr.go.tornelin.healthcare.v2.util.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.CommonTwoButtonDialogBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment
import kr.go.tornelin.healthcare.v2.extension.emptyString

class CommonTwoButtonDialog : BaseViewBindingDialogFragment<CommonTwoButtonDialogBinding>() {

    companion object {
        const val TAG = "CommonTwoButtonDialog"
    }

    /**
     * When false, button clicks run their listener but leave the dialog open; only setNoDismiss
     * changes it.
     */
    private var dismiss: Boolean = true

    @StringRes
    private var titleId: Int? = null

    @StringRes
    private var messageId: Int? = null

    private var titleText: String = emptyString()
    private var messageText: String = emptyString()
    /**
     * Used as the message only when messageId is null and messageText is empty.
     */
    private var spannableString: SpannableStringBuilder? = null

    @StringRes
    private var okButtonTextId: Int? = null

    @StringRes
    private var cancelButtonTextId: Int? = null
    /**
     * Setting either type to NegativePositive restyles that button; the defaults keep the layout's
     * own styling.
     */
    private var positiveButtonType: ButtonType = ButtonType.Positive
    private var negativeButtonType: ButtonType = ButtonType.Negative

    private var okListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): CommonTwoButtonDialogBinding =
        CommonTwoButtonDialogBinding.inflate(layoutInflater)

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

    private fun initViews() {
        initTitle(binding)
        initMessage(binding)
        initButtons(binding)
    }

    private fun initTitle(binding: CommonTwoButtonDialogBinding) {
        binding.tvTitle.apply {
            // A resource id wins over titleText and leaves visibility as the layout defines it.
            // Otherwise an empty titleText, for example when no title setter ran, clears the text
            // and hides the view.
            titleId?.let { text = getString(it) } ?: run {
                text = titleText.ifEmpty { null }
                visibility = when (titleText.isEmpty()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }

    private fun initMessage(binding: CommonTwoButtonDialogBinding) {
        binding.tvMessage.apply {
            messageId?.let { text = getString(it) } ?: run {
                // The message comes from messageId first, then messageText, then spannableString.
                // ifEmpty falls back to the spannable only when messageText is empty, and the view
                // is hidden only when both are unset.
                text = messageText.ifEmpty { spannableString }
                visibility = when (messageText.isEmpty() && spannableString == null) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }

    private fun initButtons(binding: CommonTwoButtonDialogBinding) {
        initCancelButton(binding)
        initOkButton(binding)
    }

    private fun initCancelButton(binding: CommonTwoButtonDialogBinding) {
        binding.tvCancel.apply {
            // Without a text id the button is hidden, though its click listener is still attached
            // below.
            cancelButtonTextId?.let { text = getString(it) } ?: run {
                visibility = View.GONE
            }

            // NegativePositive gives the cancel button the filled style, while the ok button takes
            // the outlined one, swapping the default look.
            if (negativeButtonType == ButtonType.NegativePositive) {
                setBackgroundResource(R.drawable.shape_rect8_007ca3)
                setTextColor(context.getColor(R.color.c_ffffff))
            }

            setOnClickListener {
                // The listener runs before dismissal. dismissAllowingStateLoss lets the click
                // close the dialog even after the host's state has been saved.
                cancelListener?.invoke()
                if (dismiss) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun initOkButton(binding: CommonTwoButtonDialogBinding) {
        binding.tvOk.apply {
            okButtonTextId?.let { text = getString(it) } ?: run {
                visibility = View.GONE
            }

            if (positiveButtonType == ButtonType.NegativePositive) {
                setBackgroundResource(R.drawable.shape_rect_8_stroke1_dddddd_border)
                setTextColor(context.getColor(R.color.c_007ca3))
            }

            setOnClickListener {
                okListener?.invoke()
                if (dismiss) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    fun setNoDismiss() {
        dismiss = false
    }

    fun setTitleId(_titleId: Int) {
        titleId = _titleId
    }

    fun setTitleText(_titleText: String) {
        titleText = _titleText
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

    /**
     * Each call overwrites the earlier text, style and listener. Passing a null listener still
     * shows the button, and clicking it just dismisses the dialog.
     */
    fun setOkListener(@StringRes textId: Int, buttonType: ButtonType = ButtonType.Positive, listener: (() -> Unit)? = null) {
        okButtonTextId = textId
        okListener = listener
        positiveButtonType = buttonType
    }

    fun setCancelListener(@StringRes textId: Int, buttonType: ButtonType = ButtonType.Negative, listener: (() -> Unit)? = null) {
        cancelButtonTextId = textId
        cancelListener = listener
        negativeButtonType = buttonType
    }

    enum class ButtonType {
        Positive,
        Negative,
        NegativePositive
    }
}
