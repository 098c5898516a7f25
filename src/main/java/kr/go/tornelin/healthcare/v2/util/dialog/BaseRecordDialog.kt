package kr.go.tornelin.healthcare.v2.util.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordOnClosePointAndDataListener

abstract class BaseRecordDialog<VB: ViewBinding> : BaseViewBindingDialogFragment<VB>() {

    /**
     * This is a plain field, so it is null after the fragment is recreated, and no one is
     * notified.
     */
    private var closeListener: RecordOnClosePointAndDataListener? = null

    //포인트 적립된 활동 여부. true일 경우 적립된 상태
    open fun getIsPointReceived(): Boolean = false

    //기본적으로는 데이터가 변경되지 않음. true 면 변경됨
    open fun getIsDataChanged(): Boolean = false

    /**
     * This fires on every dismiss, including back press or touch outside, since the dialog is
     * cancelable. Subclasses override the getters to report results.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.onClose(getIsPointReceived(), getIsDataChanged())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = true
    }

    override fun onResume() {
        super.onResume()
        // Width is reapplied on every resume, once the dialog window exists.
        context?.let { context ->
            DialogUtil.dialogWidthPercent(context, dialog)
        }
    }

    fun setCloseListener(closeListener: RecordOnClosePointAndDataListener) {
        this.closeListener = closeListener
    }

    /**
     * True when the dialog comes back from a configuration change, whose view model still holds
     * the picked date and typed values; after the process is restored the date is loaded again.
     */
    protected fun isViewModelKept(savedInstanceState: Bundle?) =
        savedInstanceState?.getBoolean(STATE_VIEW_MODEL_KEPT) == true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_VIEW_MODEL_KEPT, activity?.isChangingConfigurations == true)
    }

    companion object {
        private const val STATE_VIEW_MODEL_KEPT = "STATE_VIEW_MODEL_KEPT"
    }
}
