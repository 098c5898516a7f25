package kr.go.tornelin.healthcare.common.util

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

object DialogUtil {
    /**
     * Sizes the dialog's window to a share of the screen width (90% unless told otherwise).
     */
    fun dialogWidthPercent(context: Context, dialog: Dialog?, percent: Float = 0.9f) {
        val window = dialog?.window ?: return
        val width = (context.resources.displayMetrics.widthPixels * percent).toInt()
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
