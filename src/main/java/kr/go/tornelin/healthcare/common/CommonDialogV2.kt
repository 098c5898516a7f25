/*
 * Builds a reusable dialog fragment with a title, a message and two buttons. Its content comes
 * from setter calls and is applied once to the view binding when the view is created, so callers
 * must call the setters before showing it. Later setter calls don't change a view that is already
 * built. Each button stays hidden unless its setter supplied a text resource, and a click runs the
 * stored callback and then dismisses the fragment.
 */
package kr.go.tornelin.healthcare.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.CommonDialogV2Binding
import kr.go.tornelin.healthcare.v2.extension.emptyString

class CommonDialogV2 : DialogFragment() {
    private var titleId: Int? = null
    private var titleText: String = emptyString()
    private var messageId: Int? = null
    private var spannableString: SpannableStringBuilder? = null
    private var messageText: String = emptyString()
    private var cancelButtonTextId: Int? = null
    private var okButtonTextId: Int? = null
    private var cancelListener: (() -> Unit)? = null
    private var okListener: (() -> Unit)? = null
    private var _binding: CommonDialogV2Binding? = null
    /**
     * Non-null access to the binding; it throws if used before onCreateView or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The no-title feature is requested before the layout is inflated, because a window
        // accepts feature requests only before its content is set.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        _binding = CommonDialogV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Sizing is reapplied on each resume, after the dialog window exists, and is skipped when
        // the fragment has no context.
        context?.let { DialogUtil.dialogWidthPercent(it, this.dialog) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initViews() {
        initTitle(binding)
        initMessage(binding)
        initButtons(binding)
    }

    private fun initTitle(binding: CommonDialogV2Binding) {
        if (titleId != null) {
            // A title resource id wins over titleText, and in this branch the view's visibility is
            // left as the layout sets it.
            binding.tvTitle.text = getString(titleId ?: 0)
        } else {
            binding.tvTitle.text = if (titleText.isNotEmpty()) titleText else null
            binding.tvTitle.visibility = if (titleText.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun initMessage(binding: CommonDialogV2Binding) {
        if (messageId != null) {
            binding.tvMessage.text = getString(messageId ?: 0)
        } else {
            // The message is chosen in the order messageId, then messageText, then the spannable;
            // e.g. text "A" plus a spannable shows "A", and the view is hidden only when both the
            // text and the spannable are absent.
            binding.tvMessage.text = if (messageText.isNotEmpty()) messageText else spannableString
            binding.tvMessage.visibility = if (messageText.isEmpty() && spannableString == null) View.GONE else View.VISIBLE
        }
    }

    private fun initButtons(binding: CommonDialogV2Binding) {
        if (cancelButtonTextId != null) {
            binding.tvCancel.text = getString(cancelButtonTextId ?: 0)
        } else {
            binding.tvCancel.visibility = View.GONE
        }
        if (okButtonTextId != null) {
            binding.tvOk.text = getString(okButtonTextId ?: 0)
        } else {
            binding.tvOk.visibility = View.GONE
        }

        // The callback runs before dismissal, and dismissAllowingStateLoss avoids the exception a
        // plain dismiss throws after state was saved.
        binding.tvCancel.setOnClickListener { cancelListener?.invoke();dismissAllowingStateLoss() }
        binding.tvOk.setOnClickListener { okListener?.invoke();dismissAllowingStateLoss() }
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

    fun setMessageSpannableText(_spannableStringBuilder: SpannableStringBuilder) {
        spannableString = _spannableStringBuilder
    }


    /**
     * Supplying the button text here is what makes the cancel button visible in initButtons.
     */
    fun setCancelListener(textId: Int, listener: () -> Unit) {
        cancelButtonTextId = textId
        cancelListener = listener
    }

    fun setOkListener(textId: Int, listener: () -> Unit) {
        okButtonTextId = textId
        okListener = listener
    }

    /**
     * Adds the fragment through a transaction committed with state loss allowed, so it can be
     * shown even after the host has saved its state.
     */
    fun showAllowingStateLoss(fm: FragmentManager, tag: String = "") {
        fm.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }
}
