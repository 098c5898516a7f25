package kr.go.tornelin.healthcare.v2.core.webview

import android.net.Uri
import android.webkit.ValueCallback

/**
 * Holds the file chooser callback of a web page until the picked files come back.
 */
object CommonWebViewFileManager {
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    @JvmName("keepFilePathCallback")
    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>) {
        filePathCallback = callback
    }

    /** Answers a pending chooser with no file, so the page can open the chooser again. */
    fun resetFilePathCallback() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    fun reset() = resetFilePathCallback()
}
