/*
 * Base fragment for screens hosting a CommonWebView. onViewCreated wires the subclass's web view
 * and clients into a CommonWebViewController, then calls initWebView. Later lifecycle,
 * activity-result and configuration callbacks are forwarded to that controller. Helpers load GET
 * or POST URLs and run JavaScript through it.
 */
package kr.go.tornelin.healthcare.v2.base.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebViewController

abstract class BindWebFragment<B : ViewBinding> : BaseFragment<B>() {

    lateinit var webViewController: CommonWebViewController
    lateinit var webViewClient: BaseWebViewClient
    lateinit var webChromeClient: BaseWebChromeClient

    /** WebView 히스토리 뒤로가기 활성화 여부 */
    private var isHistoryBackEnabled = false

    /** CommonWebView 객체 설정 및 반환 */
    abstract fun setWebView(): CommonWebView

    /** WebChromeColient 객체 설정 및 반환 */
    abstract fun setWebChromeClient(): BaseWebChromeClient?

    /** WebViewClient 객체 설정 및 반환 */
    open fun setWebViewClient(): BaseWebViewClient? {
        return BaseWebViewClient()
    }

    /**
     * Re-runs setWebView on every access rather than caching the result.
     */
    val webView: CommonWebView
        get() = setWebView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webViewController = CommonWebViewController().apply {
            commonWebView = webView
            // The lateinit client fields are set only when the subclass returns a non-null client;
            // otherwise reading them throws.
            commonWebChromeClient = setWebChromeClient()?.also {
                webChromeClient = it
            }
            commonWebViewClient = setWebViewClient()?.also { webViewClient = it }
            // Screen size in pixels is captured once, when the view is created.
            displayWidthPixels = resources.displayMetrics.widthPixels
            displayHeightPixels = resources.displayMetrics.heightPixels
        }
        // Runs after the controller is built, so initWebView can rely on it.
        initWebView()
    }

    /**
     * Web view 옵션 초기화 함수
     */
    abstract fun initWebView()

    override fun onResume() {
        super.onResume()
        webViewController.onResume()
    }

    override fun onPause() {
        super.onPause()
        webViewController.onPause()
    }

    override fun onDestroy() {
        webViewController.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webViewController.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webViewController.onConfigurationChanged(newConfig)
    }

    /** WebView 기본 URL 로드 함수 */
    fun loadUrl(url: String?) {
        // A null url is ignored silently.
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    /** WebView POST URL 로드 함수 */
    fun postUrl(url: String?) {
        if (url != null) {
            with(webView) {
                // Posted to the view's message queue, so the POST runs on a later pass of the UI
                // thread with the body from getPostData.
                post {
                    postUrl(url, getPostData())
                }
            }
        }
    }

    /**
     * Override to supply a different POST body; the default comes from the controller.
     */
    open fun getPostData(): ByteArray? {
        return CommonWebViewController.getPostData()
    }

    /** Javascript 실행 함수 */
    fun invokeJavaScript(prefix: String = CommonWebViewController.PREFIX_JS, script: String) {
        // The prefix is joined to the script as is; the default is
        // CommonWebViewController.PREFIX_JS.
        webViewController.invokeJavaScript(prefix + script)
    }

    fun setHistoryBackEnabled(isHistoryBackEnabled: Boolean) {
        this.isHistoryBackEnabled = isHistoryBackEnabled
    }
}
