/*
 * Bottom sheet with three tappable rows. The call row and the chat row each run a listener set by
 * the caller and then dismiss the sheet; the exit row only dismisses. The listeners are attached
 * through chainable setters before show and kept in plain fields. If a listener is null, tapping
 * its row only dismisses the sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.menu

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.go.tornelin.healthcare.databinding.DialogBottomQnaSheetBinding

/**
 * QNA BottomSheet
 */
class QnaBottomSheetDialog : BottomSheetDialogFragment() {

    private var _binding: DialogBottomQnaSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var onCall: ((QnaBottomSheetDialog) -> Unit)? = null
    private var onChat: ((QnaBottomSheetDialog) -> Unit)? = null

    companion object {
        fun newInstance(): QnaBottomSheetDialog = QnaBottomSheetDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogBottomQnaSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun onDestroyView() {
        // Drops the view references once the view is gone, while the fragment itself may live on.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context, falls back to the base dialog. Otherwise builds a BottomSheetDialog
        // with this fragment's theme.
        val ctx = context ?: return super.onCreateDialog(savedInstanceState)
        return BottomSheetDialog(ctx, theme)
    }

    /**
     * View 초기화
     */
    private fun initView() {
        with(binding) {
            clQnaCall.setOnClickListener {
                // The listener runs before the dismiss, and it receives this sheet.
                onCall?.invoke(this@QnaBottomSheetDialog)
                // dismissAllowingStateLoss avoids an IllegalStateException if the tap lands after
                // the host's state has been saved.
                dismissAllowingStateLoss()
            }
            clQnaChat.setOnClickListener {
                onChat?.invoke(this@QnaBottomSheetDialog)
                dismissAllowingStateLoss()
            }
            tvExitQna.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 전화 연결 리스너 설정
     */
    fun setOnCallListener(onCall: (QnaBottomSheetDialog) -> Unit): QnaBottomSheetDialog {
        // Returns this so the setters can be chained and then followed by show, as MenuFragment
        // does.
        this.onCall = onCall
        return this
    }

    /**
     * 상담 채팅 연결 리스너 설정
     */
    fun setOnChatListener(onChat: (QnaBottomSheetDialog) -> Unit): QnaBottomSheetDialog {
        this.onChat = onChat
        return this
    }

}
