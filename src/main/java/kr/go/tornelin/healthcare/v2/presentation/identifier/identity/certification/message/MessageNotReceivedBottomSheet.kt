/*
 * Shows the message-not-received help list as a bottom sheet that opens expanded at full height.
 * onCreateDialog builds a BottomSheetDialog whose show listener stretches and expands the sheet.
 * onViewCreated wires the confirm button and fills the list from MessageNotReceivedNoticesConfig.
 * Footer taps run the callback registered through the matching setter, if any, and then dismiss
 * the sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification.message

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.go.tornelin.healthcare.databinding.FragmentMessageNotReceivedBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class MessageNotReceivedBottomSheet : BindBottomSheetDialogFragment<FragmentMessageNotReceivedBottomsheetBinding>() {

    companion object {
        fun newInstance(): MessageNotReceivedBottomSheet = MessageNotReceivedBottomSheet()
        const val TAG = "MessageNotReceivedBottomSheet"
    }

    /**
     * The adapter lambdas read these at tap time, so a listener set after the view exists is still
     * used. When a listener is null, the tap only dismisses.
     */
    private var onRetryInputUserDataListener: (() -> Unit)? = null
    private var onRetryMessageSendListener: (() -> Unit)? = null

    override fun setBinding(layoutInflater: LayoutInflater): FragmentMessageNotReceivedBottomsheetBinding {
        return FragmentMessageNotReceivedBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() = with(binding) {
        // Dismisses with state loss allowed, so a tap after the host has saved its state does not
        // throw.
        btConfirm.setOnClickListener {
            this@MessageNotReceivedBottomSheet.dismissAllowingStateLoss()
        }
        initRecyclerView()
    }

    override fun onStart() {
        super.onStart()

        (view?.parent as? ViewGroup)?.let {
            // Changes the parent's existing layout params in place without assigning them back.
            val layoutParams = it.layoutParams
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun onDestroyView() {
        // Only the send-retry listener is cleared here; the input-retry listener stays set.
        onRetryMessageSendListener = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the default dialog is returned and none of the full-height or
        // expanded setup applies.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BottomSheetDialog(context, this.theme)
        // The design_bottom_sheet view is looked up once the dialog is shown. If it is not found,
        // the sheet keeps its default height and state.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                setupFullHeight(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }


    fun setOnRetrySendMessageListener(listener: () -> Unit) {
        onRetryMessageSendListener = listener
    }

    fun setOnRetryInputUserDataListener(listener: () -> Unit) {
        onRetryInputUserDataListener = listener
    }

    private fun initRecyclerView() {
        binding.rvNotices.layoutManager = LinearLayoutManager(binding.rvNotices.context)
        val adapter = MessageNotReceivedAdapter(
            onRetryInputMessage = {
                onRetryInputUserDataListener?.invoke()
                dismissAllowingStateLoss()
            },
            onRetrySendMessage = {
                onRetryMessageSendListener?.invoke()
                dismissAllowingStateLoss()
            }
        )
        binding.rvNotices.adapter = adapter
        // The same shared list is submitted each time the view is created.
        adapter.submitList(MessageNotReceivedNoticesConfig.messageNotReceivedNotices)
    }


    /**
     * Assigning the params back goes through setLayoutParams, so the view lays itself out again
     * with the new height.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

}
