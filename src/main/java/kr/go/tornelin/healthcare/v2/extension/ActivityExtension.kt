/*
 * Provides Activity helpers for error dialogs, keyboard focus and opening image files in another
 * app.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.SeoulHealthLifecycleObserver
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog

import timber.log.Timber

private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"

/**
 * Shows at most one error dialog at a time, keyed by ERROR_DIALOG_TAG.
 */
fun AppCompatActivity.showErrorDialog(errorCode: Int? = null, okListener: (() -> Unit)? = null) {
    // 중복 실행 방어
    if (supportFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) != null) return

    // The code is appended inside literal braces, so errorCode 404 gives the description followed
    // by " {404}", and null appends nothing.
    val description = getString(R.string.common_error_dialog_description) +
            if (errorCode != null) " {$errorCode}" else ""
    val dialog = CommonOneButtonDialog().apply {
        setTitleId(R.string.common_error_dialog_title)
        setMessageText(description)
        setOkListener(
            R.string.ok,
            buttonType = CommonOneButtonDialog.ButtonType.Negative
        ) { okListener?.invoke() }
    }
    // Allowing state loss lets the dialog be shown even after the activity state has been saved.
    dialog.showAllowingStateLoss(supportFragmentManager, ERROR_DIALOG_TAG)

    // Only when a callback is given, an observer is added whose destroy listener dismisses the
    // dialog along with the activity.
    if (okListener != null) {
        lifecycle.addObserver(SeoulHealthLifecycleObserver().apply {
            setDestroyListener {
                dialog.dismissAllowingStateLoss()
            }
        })
    }
}

/**
 * When nothing has focus, a new View is passed instead.
 */
fun Activity.hideKeyboard() = hideKeyboard(currentFocus ?: View(this))

/**
 * 뷰로 포커스를 이동시키고 키보드를 올린다.
 */
fun AppCompatActivity.focusAndShowKeyboard(editText: EditText) {
    // Runs in lifecycleScope, so the coroutine is cancelled with the activity. The 300 ms delay
    // separates the focus request from the keyboard call.
    lifecycleScope.launch {
        editText.requestFocus()
        delay(300)
        editText.showKeyboard()
    }
}

fun AppCompatActivity.showImageView(path: String) {
    try {
        // getUriForFile throws if the path is not covered by this authority's provider paths; that
        // error lands in the catch below.
        val uri: Uri = FileProvider.getUriForFile(this, "kr.go.tornelin.healthcare.provider", File(path))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
        // Replaces the data set from the raw path with the content URI.
        intent.setDataAndType(uri, "image/*")
        // Assigning flags overwrites any others, leaving only the read grant the viewing app needs
        // for the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(intent)
    } catch (e: Exception) {
        // Failures, including having no app that can handle the intent, are only logged.
        Timber.e(e)
    }
}
