/*
 * Fragment helpers for error dialogs, the keyboard and the view lifecycle. The error dialog is
 * deduplicated by tag in the parent fragment manager. The OrNull properties catch the exception
 * viewLifecycleOwner throws when there is no view, so focusAndShowKeyboard does nothing in that
 * state. The plain properties and the getViewLifeCycle functions throw instead.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.SeoulHealthLifecycleObserver
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog

private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"

fun Fragment.showErrorDialog(errorCode: Int? = null, okListener: (() -> Unit)? = null) {
    // Only one error dialog is shown at a time, and a second call while one is attached is
    // dropped.
    if (parentFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) != null) {
        return
    }

    // With errorCode 500, the description is followed by " {500}"; without a code, nothing is
    // appended.
    val message = getString(
        R.string.common_error_dialog_description
    ) + if (errorCode == null) "" else " {${errorCode}}"
    CommonOneButtonDialog().apply {
        setTitleId(R.string.common_error_dialog_title)
        setMessageText(message)
        setOkListener(R.string.ok, CommonOneButtonDialog.ButtonType.Negative) {
            okListener?.invoke()
        }
        showAllowingStateLoss(
            this@showErrorDialog.parentFragmentManager,
            ERROR_DIALOG_TAG
        )
        // The dialog is tied to this fragment's lifecycle only when a callback is given, and the
        // observer's destroy listener dismisses it.
        if (okListener != null) {
            val observer = SeoulHealthLifecycleObserver()
            observer.setDestroyListener {
                this.dismissAllowingStateLoss()
            }
            this@showErrorDialog.lifecycle.addObserver(observer)
        }
    }
}

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

fun Fragment.focusAndShowKeyboard(editText: EditText) {
    // The coroutine is cancelled with the view lifecycle, so the 300 ms wait does not outlive the
    // view.
    viewLifeCycleScopeOrNull?.launch {
        editText.requestFocus()
        delay(300)
        editText.showKeyboard()
    }
}

val Fragment.viewLifeCycle: Lifecycle
    get() = viewLifecycleOwner.lifecycle

val Fragment.viewLifeCycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

val Fragment.viewLifeCycleOrNull: Lifecycle?
    get() = try {
        viewLifecycleOwner.lifecycle
    } catch (e: Exception) {
        null
    }

val Fragment.viewLifeCycleScopeOrNull: LifecycleCoroutineScope?
    get() = try {
        viewLifecycleOwner.lifecycleScope
    } catch (e: Exception) {
        null
    }

/** viewLifeCycle, callable as `getViewLifeCycle()` or `getViewLifeCycle(fragment)`. */
@JvmName("viewLifeCycleOf")
fun Fragment.getViewLifeCycle(): Lifecycle = viewLifeCycle

/**
 * Distinct JVM names are needed because the extension and this top-level function both compile to
 * a static method that takes one Fragment.
 */
@JvmName("viewLifeCycleOfFragment")
fun getViewLifeCycle(fragment: Fragment): Lifecycle = fragment.viewLifeCycle

/** viewLifeCycleScope, callable as `getViewLifeCycleScope()` or `getViewLifeCycleScope(fragment)`. */
@JvmName("viewLifeCycleScopeOf")
fun Fragment.getViewLifeCycleScope(): LifecycleCoroutineScope = viewLifeCycleScope

@JvmName("viewLifeCycleScopeOfFragment")
fun getViewLifeCycleScope(fragment: Fragment): LifecycleCoroutineScope = fragment.viewLifeCycleScope
