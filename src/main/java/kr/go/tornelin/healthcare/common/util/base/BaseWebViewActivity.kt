/*
 * Hosts a WebView inside an abstract activity. onCreate asks the subclass for the WebView and
 * chrome client, applies fixed settings, seeds a form-style post body and then calls initWebView
 * so the subclass can load content. Callers may extend, trim or replace the post body before
 * getPostDataResult turns it into URL-encoded bytes. Back presses walk the WebView history unless
 * setIsIgnoreBackButton or setBackOverridden changes that, and the WebView is paused, resumed and
 * torn down along with the activity.
 */
package kr.go.tornelin.healthcare.common.util.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.StatusBarUtil
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient

@Deprecated("Use BindWebActivity instead")
abstract class BaseWebViewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate from setWebView(), and every lifecycle override touches it, so reading
     * it before onCreate throws.
     */
    lateinit var webView: WebView
    lateinit var webChromeClient: BaseWebChromeClient
    private var snackBarMsg = ""
    /**
     * When true, onBackPressed calls the page's onBackbuttonPress function with overriddenSource
     * and overriddenParam instead of navigating, and this takes precedence over
     * isIgnoreBackButton.
     */
    private var isBackOverridden = false
    private var overriddenSource = ""
    private var overriddenParam = ""
    private var isIgnoreBackButton = false
    /**
     * Set only by setSnackBar, after which destroyViewExecute returns snackBarMsg under the MSG
     * extra with RESULT_OK instead of finishing with no result.
     */
    private var snackBarResult = false
    private var postData = hashMapOf<String, String>()
    abstract fun setWebView(): WebView
    abstract fun setWebChromeClient(): BaseWebChromeClient
    abstract fun initWebView()

    @SuppressLint("SetJavaScriptEnabled")
    open fun webViewSetting() {
        webView.settings.also {
            it.javaScriptEnabled = true //자바 스크립트 허용
            it.useWideViewPort = true
            it.loadWithOverviewMode = true
            it.builtInZoomControls = true
            it.domStorageEnabled = true
            it.displayZoomControls = false
            it.javaScriptCanOpenWindowsAutomatically = true
            it.textZoom = 100
            it.mediaPlaybackRequiresUserGesture = false
        }
    }

    fun setIsIgnoreBackButton(isIgnore: Boolean){
        isIgnoreBackButton = isIgnore
    }

    fun setBackOverridden(isBackOverridden: Boolean, overriddenSource: String, overriddenParam: String) {
        this.isBackOverridden = isBackOverridden
        this.overriddenSource = overriddenSource
        this.overriddenParam = overriddenParam
    }

    open fun destroyViewExecute() {
        if(snackBarResult){
            val intent = Intent().apply {
                putExtra("MSG", snackBarMsg)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }else{
            finish()
        }
    }


    /**
     * webView must be assigned before webViewSetting reads its settings, and the post data is
     * seeded before initWebView so a subclass can post it from there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColorWhite(this, this.window)
        webView = setWebView()
        webChromeClient = setWebChromeClient()
        webViewSetting()
        initPostData()
        initWebView()
    }

    override fun onBackPressed() {
        // With neither flag set, WebView history is popped first and the activity closes only when
        // there is nothing to go back to; with only isIgnoreBackButton set, the press is dropped.
        when {
            !isBackOverridden -> {
                when {
                    !isIgnoreBackButton -> {
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            super.onBackPressed()
                        }
                    }
                }
            }
            else ->
                webView.loadUrl(
                    "javascript:onBackbuttonPress('$overriddenSource' , '$overriddenParam')"
                )
        }
    }

    /**
     * Loading is stopped and child views are detached before destroy(), all ahead of
     * super.onDestroy().
     */
    override fun onDestroy() {
        webView.stopLoading()
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    /**
     * 기본 포스트 데이터값을 저장한다
     */
    private fun initPostData() {
        postData["serviceCode"] = "wristdoctor"
        postData["access_token"] = AppPreference.getString("TOKEN", "")
        postData["owner"] = AppPreference.getString("USER_KEY", "")
        postData["app_version"] = KotlinUtils.getAppVersionName(this)
        postData["device_version"] = Build.VERSION.SDK_INT.toString()
    }

    /**
     * 포스트 데이터 결과를 리턴한다
     */
    @Throws(UnsupportedEncodingException::class)
    fun getPostDataResult(): ByteArray {
        // Joins entries as key=encodedValue pairs separated by '&' and cuts the trailing '&'; e.g.
        // {a to "x y"} gives "a=x+y". Only values are encoded, and the order follows HashMap
        // iteration, not insertion.
        var postDataResult = ""
        postData.forEach { data ->
            postDataResult += "${data.key}=${URLEncoder.encode(data.value, "UTF-8")}&"
        }
        postDataResult = postDataResult.substring(0, postDataResult.length - 1)
        return postDataResult.toByteArray()
    }

    /**
     * 포스트 데이터 추가
     */
    fun addPostData(postData: HashMap<String, String>) {
        // Existing keys are overwritten by the incoming values.
        this.postData.putAll(postData)
    }

    /**
     * 포스트 데이터 삭제
     */
    fun removePostData(key: String) {
        this.postData.remove(key)
    }

    /**
     * 포스트 데이터 교체
     */
    fun setPostData(postData: HashMap<String, String>) {
        // Keeps the caller's map by reference, dropping the defaults from initPostData, so later
        // addPostData or removePostData calls change that same map.
        this.postData = postData
    }

    fun setSnackBar(snackBarMsg: String){
        snackBarResult = true
        this.snackBarMsg = snackBarMsg
    }

}
