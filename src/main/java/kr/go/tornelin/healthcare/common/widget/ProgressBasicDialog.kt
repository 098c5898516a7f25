/*
 * Shows the dialog_progress layout in a dialog with no title and a transparent window background,
 * so only the layout's own content is drawn.
 */
package kr.go.tornelin.healthcare.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import kr.go.tornelin.healthcare.databinding.DialogProgressBinding

/**
 * Loading dialog (dialog_progress) on a transparent window.
 */
open class ProgressBasicDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, otherwise the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(DialogProgressBinding.inflate(layoutInflater).root)
    }
}
