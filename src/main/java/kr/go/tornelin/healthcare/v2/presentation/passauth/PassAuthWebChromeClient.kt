/*
 * Supplies the WebView for windows the NICE page opens. Each popup gets full-size layout, no
 * overscroll and the same wristdoctor bridge and callback as the main view, so a result posted
 * from a popup reaches the same handler.
 */
package kr.go.tornelin.healthcare.v2.presentation.passauth

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView

/**
 * 설명: 나이스 패스 인증 웹뷰 웹 클라이언트
 */
class PassAuthWebChromeClient(
    private val context: Context,
    private val onAuthResult: (String, Boolean, String) -> Unit
) : BaseWebChromeClient(context) {
    override fun createPopupWebView(): CommonWebView {
        return CommonWebView(context).apply {
            webViewClient = BaseWebViewClient()
            // Each popup gets a new client with the same callback, so windows opened from a popup
            // are set up the same way.
            webChromeClient = PassAuthWebChromeClient(context, onAuthResult)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            addJavascriptInterface(
                PassAuthWebBridge(onAuthResult),
                "wristdoctor"
            )
        }
    }

    /**
     * Only adds a log line; closing is left to BaseWebChromeClient.
     */
    override fun onCloseWindow(window: WebView?) {
        CLog.i("onCloseWindow")
        super.onCloseWindow(window)
    }
}
