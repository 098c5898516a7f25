/*
 * Wires the subclass's web view and chrome client into one CommonWebViewController during
 * onCreate. The activity then forwards resume, pause, destroy, activity results and configuration
 * changes to that controller. Subclasses supply the view, the client and the page setup through
 * the three abstract hooks. Pages are loaded with loadUrl or postUrl, and scripts run through
 * invokeJavaScript.
 */
package kr.go.tornelin.healthcare.v2.base.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebViewController

/**
 * Activity around a CommonWebView, as BindWebFragment is for fragments. Back goes through the web
 * history first; while the page has turned native back off (setBackPressedEnable(false)) the page
 * gets the back event instead.
 */
abstract class BindWebActivity<B : ViewBinding> : BindActivity<B>() {

    lateinit var webViewController: CommonWebViewController
    lateinit var webChromeClient: BaseWebChromeClient

    /**
     * This flag is one-shot. The back callback resets it to true after handing a single back event
     * to the page, so the page must turn it off again for each back it wants.
     */
    private var backPressedEnabled = true

    abstract fun setWebView(): CommonWebView

    abstract fun setWebChromeClient(): BaseWebChromeClient

    abstract fun initWebView()

    /**
     * Each read calls setWebView() again, so every use gets whatever that hook returns at that
     * moment.
     */
    val webView: CommonWebView
        get() = setWebView()

    /**
     * super.onCreate inflates and sets the binding first, so the web view behind setWebView()
     * exists before the controller is built. initWebView runs last, after the controller and the
     * back handling are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webChromeClient = setWebChromeClient()
        webViewController = CommonWebViewController().apply {
            commonWebView = webView
            commonWebChromeClient = webChromeClient
            // The display size is captured once here. Later changes only reach the controller
            // through onConfigurationChanged.
            displayWidthPixels = resources.displayMetrics.widthPixels
            displayHeightPixels = resources.displayMetrics.heightPixels
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    !backPressedEnabled -> {
                        backPressedEnabled = true
                        // This goes through invokeJavaScript, so the default PREFIX_JS is placed
                        // in front of the call.
                        invokeJavaScript(script = "navigationNativeControllerBackEvent();")
                    }
                    webView.canGoBack() -> webView.goBack()
                    else -> finish()
                }
            }
        })
        initWebView()
    }

    fun setBackPressedEnable(isEnabled: Boolean) {
        backPressedEnabled = isEnabled
    }

    override fun onResume() {
        super.onResume()
        webViewController.onResume()
    }

    override fun onPause() {
        super.onPause()
        webViewController.onPause()
    }

    override fun onDestroy() {
        // The controller is torn down before the activity's own destruction.
        webViewController.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webViewController.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webViewController.onConfigurationChanged(newConfig)
    }

    fun loadUrl(url: String?) {
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    /** Posts the app's session data (CommonWebViewController.getPostData) to url. */
    fun postUrl(url: String?) {
        if (url != null) {
            with(webView) {
                // Posting on the view defers the load to the UI thread's message queue.
                post {
                    postUrl(url, getPostData())
                }
            }
        }
    }

    /**
     * Open so a screen can send a different body with postUrl.
     */
    open fun getPostData(): ByteArray = CommonWebViewController.getPostData()

    /**
     * For example, a script of "foo();" runs as PREFIX_JS + "foo();" unless another prefix is
     * given.
     */
    fun invokeJavaScript(prefix: String = CommonWebViewController.PREFIX_JS, script: String) {
        webViewController.invokeJavaScript(prefix + script)
    }
}
