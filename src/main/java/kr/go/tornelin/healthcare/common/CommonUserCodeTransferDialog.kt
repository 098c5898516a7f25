/*
 * Shows a plain dialog with a title, a subtitle and up to two text buttons, configured through
 * setters. The setters must run before the dialog is first shown, since onCreate reads the stored
 * values once to fill the views. Clicks are forwarded to the given DialogInterface listeners along
 * with this dialog and the clicked view's id.
 */
package kr.go.tornelin.healthcare.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import kr.go.tornelin.healthcare.R

class CommonUserCodeTransferDialog (private val mContext: Context) : Dialog(mContext) {
    private var confirmText: String = ""
    private var cancelText: String = ""
    private var titleText: String = ""
    private var titleSubText: String = ""
    private var confirmListener: DialogInterface.OnClickListener? = null
    private var cancelListener: DialogInterface.OnClickListener? = null
    private var tvTitle: TextView? = null
    private var tvTitleSub: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvCancel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.common_cashwalk_user_data_dialog)

        val displayMetrics = mContext.resources.displayMetrics
        val dialogWidth = displayMetrics.widthPixels
        // Width is the screen width minus 100 raw pixels, e.g. 1080 px gives 980 px; height wraps
        // the content.
        window!!.setLayout(dialogWidth-100, LinearLayout.LayoutParams.WRAP_CONTENT)

        tvTitle = findViewById(R.id.tvTitle)
        tvTitleSub = findViewById(R.id.tvTitleSub)
        tvConfirm = findViewById(R.id.tvConfirm)
        tvCancel = findViewById(R.id.tvCancel)

        // An empty confirm label hides the confirm button, and a click only calls the listener, so
        // the dialog stays open unless the listener dismisses it.
        if (confirmText.isNotEmpty()) {
            tvConfirm?.text = confirmText
            tvConfirm?.visibility = View.VISIBLE
            tvConfirm?.setOnClickListener {
                confirmListener?.onClick(this, it.id)
            }
        } else {
            tvConfirm?.visibility = View.GONE
        }

        if (cancelText.isNotEmpty()) {
            tvCancel?.visibility = View.VISIBLE
            tvCancel?.text = cancelText
            tvCancel?.setOnClickListener {
                // Cancel dismisses first and then notifies its listener.
                dismiss()
                cancelListener?.onClick(this, it.id)
            }
        }

        tvTitle?.text = titleText
        tvTitleSub?.text = titleSubText
    }

    fun setTitleText(title: String, titleSub: String) {
        this.titleText = title
        this.titleSubText = titleSub
    }

    /**
     * The listener receives this dialog and the confirm view's id as its which argument.
     */
    fun setConfirmButton(name: String, listener: DialogInterface.OnClickListener) {
        confirmText = name
        confirmListener = listener
    }

    fun setCancelButton(name: String, listener: DialogInterface.OnClickListener) {
        cancelText = name
        cancelListener = listener
    }

}
