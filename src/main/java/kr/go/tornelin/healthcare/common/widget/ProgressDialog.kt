package kr.go.tornelin.healthcare.common.widget

import android.content.Context

/**
 * Loading dialog of the older screens; the same as ProgressBasicDialog.
 */
class ProgressDialog(context: Context) : ProgressBasicDialog(context)
