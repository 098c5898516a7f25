/*
 * A dialog fragment that shows a close button and a body made of `Components` blocks. Callers
 * chain `add`, `cancelable` and `removeBlockPadding` on a new instance, then show it. When the
 * view is created, the close button is wired up and the stored blocks are added in order to the
 * body container. The close callback runs in `onDismiss`, however the dialog was closed.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.record

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentManager
import kr.go.tornelin.healthcare.databinding.DialogRecordCommonBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment

class RecordDialog : BaseViewBindingDialogFragment<DialogRecordCommonBinding>() {

    companion object {
        fun newInstance() = RecordDialog()
    }

    override fun setBinding(layoutInflater: LayoutInflater): DialogRecordCommonBinding =
        DialogRecordCommonBinding.inflate(layoutInflater)

    /**
     * Runs after every dismiss: the close button, a cancel when cancelable, or a programmatic
     * dismiss.
     */
    private var closeListener: (() -> Unit)? = null

    /**
     * Read only in `makeView`, so `removeBlockPadding` has an effect only if it is called before
     * the view is created.
     */
    private var isRemoveBlockPadding = false

    /**
     * Blocks in insertion order; blocks added after `onViewCreated` are never shown.
     */
    private val blockList: ArrayList<Components> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCloseButton()
        // Runs after `super` so that `binding` is ready before the close button and the body are
        // built from it.
        makeView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.let { it() }
    }

    private fun initCloseButton() {
        binding.ivDialogClose.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun makeView() {

        // Clears all four paddings of the body container so the blocks can reach its edges.
        if (isRemoveBlockPadding) {
            binding.flBlock.setPadding(0)
        }

        blockList.forEach {
            // The context is set before `view` is read, because `Margin` builds its spacer with
            // it.
            it.context = context
            it.view?.apply {
                binding.flBlock.addView(this)
            }
        }
    }

    /**
     * Sets the fragment's `isCancelable`, which controls whether back presses and outside taps can
     * dismiss the dialog.
     */
    fun cancelable(cancelable: Boolean): RecordDialog {
        this.isCancelable = cancelable
        return this
    }

    /**
     * Blocks appear in the order they are passed, after any blocks added earlier.
     */
    fun add(vararg block: Components): RecordDialog {
        blockList.addAll(block)
        return this
    }

    fun showAndReturnDialog(fm: FragmentManager, tag: String = ""): RecordDialog {
        show(fm, tag)
        return this
    }

    fun showAllowingStateLossAndReturnDialog(fm: FragmentManager, tag: String = ""): RecordDialog {
        showAllowingStateLoss(fm, tag)
        return this
    }


    /**
     * Must be called before the dialog is shown for the padding to be removed.
     */
    fun removeBlockPadding(): RecordDialog {
        isRemoveBlockPadding = true
        return this
    }

    fun setCloseListener(closeListener: () -> Unit) {
        this.closeListener = closeListener
    }
}
