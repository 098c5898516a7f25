/*
 * Each helper makes one platform call: toasts and snackbars are shown at once with the short
 * duration, and the visibility helpers set VISIBLE, INVISIBLE or GONE. On the JVM an extension's
 * receiver becomes its first parameter, so each non-extension twin would clash with its extension.
 * The JvmName annotations prevent that and give Java callers the names toastOf, snackBarOf and
 * invisibleOf.
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

/**
 * Toast, snackbar and visibility helpers, callable as extensions or with the receiver as argument.
 */
object KotlinExtensions {
    fun String.toToast(context: Context) = Toast.makeText(context, this, Toast.LENGTH_SHORT).show()

    @JvmName("toastOf")
    fun toToast(message: String, context: Context) = message.toToast(context)

    fun String.toSnackBar(view: View) = Snackbar.make(view, this, Snackbar.LENGTH_SHORT).show()

    @JvmName("snackBarOf")
    fun toSnackBar(message: String, view: View) = message.toSnackBar(view)

    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.invisible() {
        visibility = View.INVISIBLE
    }

    @JvmName("invisibleOf")
    fun invisible(view: View) = view.invisible()

    fun View.gone() {
        visibility = View.GONE
    }
}
