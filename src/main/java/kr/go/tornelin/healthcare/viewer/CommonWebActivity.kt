/*
 * Hosts a web page in a CommonWebView and connects it to native features through a JavaScript
 * bridge and CommonWebViewModel. The launching intent carries the start URL and an optional
 * loadType, and initWebView uses them to install the page client and bridge and then load the
 * page. Bridge callbacks hand work to the view model, and onCreate collects the view model's flows
 * and sends each result back to the page by running a script built from the callback name the page
 * supplied. On every resume, URLs containing "challenge" are checked for location permission, and
 * a blocking dialog is shown until permission is granted. The login and citizen result launchers
 * reload the current page.
 */
package kr.go.tornelin.healthcare.viewer

import android.content.Context
import kr.go.tornelin.healthcare.v2.base.activity.BindWebActivity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityCommonWebBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView
import kr.go.tornelin.healthcare.v2.util.PermissionUtil
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog

import timber.log.Timber

/**
 * Abstract base for the web screens that the companion's factory methods target; it supplies the
 * binding, the app bar and the web view setup shared by them.
 */
@AndroidEntryPoint(BindWebActivity::class)
abstract class CommonWebActivity() : Hilt_CommonWebActivity<ActivityCommonWebBinding>(), AppBarLayout {

    companion object {

        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * Example: getMainIntent(ctx, url) leaves type empty, so no "loadType" extra is added and
         * loadType reads null, which makes initWebView use postUrl; passing "browser" makes it use
         * loadUrl instead.
         */
        fun getMainIntent(context: Context, url: String, type: String = ""): Intent {

            val intent = Intent(context, CommonMainWebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            if (type.isNotEmpty()) {
                intent.putExtra("loadType", type)
            }
            return intent
        }

        fun getDetailIntent(context: Context, url: String, type: String = ""): Intent {

            val intent = Intent(context, CommonDetailWebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            if (type.isNotEmpty()) {
                intent.putExtra("loadType", type)
            }

            return intent
        }
    }

    /**
     * Both values are read from the intent on each access and are null when the extra was never
     * put; the factory methods never put EXTRA_TITLE.
     */
    protected val extraUrl: String? get() = intent.getStringExtra(EXTRA_URL)
    protected val loadType: String? get() = intent.getStringExtra("loadType")

    /**
     * Holds the most recently built permission dialog, whichever method built it, so that later
     * checks can dismiss it once permission is granted or the URL no longer needs it.
     */
    private var _dialog: CommonTwoButtonDialog? = null
    /**
     * With no title extra the whole app bar is hidden, which is the case for intents built by
     * getMainIntent and getDetailIntent.
     */
    override fun initAppBarLayout() {

        val extraTitle = intent.getStringExtra(EXTRA_TITLE)
        if (extraTitle == null) {
            appBarBinding.clAppBar.visibility = View.GONE
        } else {
            setAppBarTitleText(extraTitle)
        }
    }


    override fun setWebView(): CommonWebView = binding.wvCommon

    override fun setWebChromeClient(): BaseWebChromeClient {

        return BaseWebChromeClient(this)
    }


    /*** CitizenActivityResult */
    private val citizenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            postUrl(webView.url)
        }

    /*** ActivityResult */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        // Only a successful login reloads the page; a cancelled login leaves it as it was.
        if (it.resultCode == RESULT_OK) {
            // 로그인 후 url reload
            postUrl(webView.url)
        }
    }


    private val viewModel: CommonWebViewModel by viewModels()

    /**
     * When there is no start URL this returns before the client and bridge are installed, so the
     * web view stays empty.
     */
    override fun initWebView() {

        Timber.v("url : " + extraUrl)
        Timber.v("loadType : " + loadType)

        if (extraUrl == null) {
            return
        }

        webView.webViewClient = object : BaseWebViewClient(loginLauncher, citizenLauncher) {

            // When the finished page is the start URL itself, earlier history entries are cleared,
            // so pressing back does not lead to pages visited before returning to it.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (url != null && extraUrl == url) {
                    webView.clearHistory()
                }
                Timber.v("onPageFinished : " + url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.v("onPageStarted : " + url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Timber.e("Error URL: : " + error)
            }

            // Logs the failing request's URL, method, status and headers, and leaves the error
            // handling itself to BaseWebViewClient.
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse) {

                super.onReceivedHttpError(view, request, errorResponse)
                Timber.e("HTTP Error URL: " + request.url + " Status Code: " + errorResponse.statusCode + " Reason Phrase: " + errorResponse.reasonPhrase)
                val headers = request.requestHeaders.entries.map { "${it.key}: ${it.value}" }.joinToString(separator = "\n")
                Timber.e("HTTP Error URL: " + request.url)
                Timber.e("Method: " + request.method)
                Timber.e("Status Code: " + errorResponse.statusCode)
                Timber.e("Reason Phrase: " + errorResponse.reasonPhrase)
                Timber.e("--- Request Headers --- " + headers)

            }

        }

        // The page reaches every native action below through the object registered under the name
        // "wristdoctor"; callbacks that take a callback name pass it on so the view model can
        // return it with the result.
        webView.addJavascriptInterface(
            CommonWebBridge(
                isBackPressedEnabled = {
                    setBackPressedEnable(it)
                },
                openCallAppAction = { phone ->
                    kotlin.runCatching {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}"))
                        startActivity(intent)
                    }
                },
                requestUpdateUserCashAction = {
                    viewModel.fetchUserPoint()

                },
                requestLocation = { callback ->
                    Timber.d("gps request : " + callback)
                    viewModel.sendGpsLocation(callback, extraUrl)
                },
                requestUserInfo = { callback ->
                    Timber.d("send some user info : " + callback)
                    viewModel.sendSomeUserInfo(callback)
                },
                requestLittleUserInfo = { callback ->
                    Timber.d("send little some user info : " + callback)
                    viewModel.sendLittleUserInfo(callback)
                },
                requestCloseWebView = {
                    try {
                        finish()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                },
                requestUserStep = { callback ->
                    viewModel.getUserSteps(callback)
                },
                requestAlarmList = { callback ->
                    viewModel.getAlarmList(callback)
                },
                requestNickname = { callback ->
                    viewModel.getNickname(callback)
                }
            ), "wristdoctor"
        )

        // Uses the client built by setWebChromeClient, which the base class exposes as
        // webChromeClient.
        webView.webChromeClient = webChromeClient

        // On a null String?, equals returns false, so a missing loadType takes the postUrl branch.
        if (loadType.equals("browser")) {
            Timber.v("❤️loadType browser URL open : " + extraUrl + ", " + loadType)
            loadUrl(extraUrl)
        } else {

            Timber.v("❤️else  URL open : " + extraUrl + ", " + loadType)
            postUrl(extraUrl)
        }
    }

    /**
     * Cancellable variant, shown when the view model asks for it; declining does nothing and
     * leaves the page open.
     */
    private fun showLocationPopup() {

        // 위치서비스 권한 체크
        if (PermissionUtil.isLocation(this)) {
            _dialog?.dismissAllowingStateLoss()
            Timber.v("dismiss dialog by location");
            return
        }

        // Both dialogs share this tag, so an open dialog from either method stops a second one
        // from being added.
        if (supportFragmentManager.findFragmentByTag("CommonTwoButtonDialog") != null) {
            return
        }

        _dialog = CommonTwoButtonDialog().apply {
            isCancelable = true
            setTitleId(R.string.please_wait)
            setMessageId(R.string.need_location_permission_somking)
            setOkListener(R.string.agree) {
                PermissionUtil.requestLocation(this@CommonWebActivity)
            }
            setCancelListener(R.string.cancle) {
                // nothing
            }
        }
        _dialog?.showAllowingStateLoss(supportFragmentManager, "CommonTwoButtonDialog")
    }

    /**
     * Blocking variant: the dialog cannot be dismissed by touch or back, and declining closes the
     * activity.
     */
    private fun checkLocationPermission(url: String) {

        // Example: a URL containing "challenge" goes on to the permission check, while any other
        // URL closes a dialog left open from before.
        if (!url.contains("challenge")) {
            _dialog?.dismissAllowingStateLoss()
            Timber.d("dismiss permission dialog by url : " + url);
            return
        }

        // 위치서비스 권한 체크
        if (PermissionUtil.isLocation(this)) {
            _dialog?.dismissAllowingStateLoss()
            Timber.v("dismiss dialog by location");
            return
        }

        if (supportFragmentManager.findFragmentByTag("CommonTwoButtonDialog") != null) {
            return
        }

        _dialog = CommonTwoButtonDialog().apply {
            setFinishOnTouchOutside(false)
            setNoDismiss()
            isCancelable = false
            setTitleId(R.string.please_wait)
            setMessageId(R.string.need_location_permission)
            setOkListener(R.string.agree) {
                PermissionUtil.requestLocation(this@CommonWebActivity)
            }
            setCancelListener(R.string.cancle) {
                finish()
            }
        }
        _dialog?.showAllowingStateLoss(supportFragmentManager, "CommonTwoButtonDialog")
    }

    /**
     * Runs again after the user returns from the permission prompt or settings, so a newly granted
     * permission dismisses the blocking dialog.
     */
    override fun onResume() {
        super.onResume()
        Timber.v("onResume : " + extraUrl)
        extraUrl?.let {
            checkLocationPermission(it)
        }
    }
    /**
     * The app bar is set up here before any flow is collected, and each collector runs only while
     * the lifecycle is at least STARTED, so results emitted in the background wait until the
     * screen is visible again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarWhiteColor(this)

        initAppBarLayout()

        viewModel.gps
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("gps response : " + it)
                try {
                    // Posting queues the script on the web view's thread.
                    webView.post(Runnable {

                        // Example: a value of 37.5,127.0 becomes
                        // javascript:_getGpsLocation('37.5,127.0'); the function name is fixed
                        // here rather than taken from the page.
                        val script = "javascript:_getGpsLocation('" + it  + "')"
                        Timber.v("script : " + script)
                        webView.loadUrl(script)
                    })
                } catch (e: NullPointerException) {
                    Timber.e("callbackFun exception : " + e.message)
                }
            }
            .launchIn(lifecycleScope)

        viewModel.requestLocationPopup
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("request location popup : " + it)
                if (it) {
                    showLocationPopup()
                }
            }
            .launchIn(lifecycleScope)

        // Each emission pairs a step value with the callback name; for example, 1200 with onSteps
        // runs javascript:onSteps('1200').
        viewModel.steps
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("steps response : " + it)
                try {
                    webView.post(Runnable {
                        val steps = it.first
                        val callbackFun = it.second

                        val script = "javascript:" + callbackFun + "('" + steps  + "')"
                        Timber.v("script : " + script)
                        webView.loadUrl(script)
                    })
                } catch (e: NullPointerException) {
                    Timber.e("callbackFun exception : " + e.message)
                }
            }
            .launchIn(lifecycleScope)

        // Same single-quoted script form as steps, but this collector has no try around the post.
        viewModel.alarm
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("alarm response : " + it)

                var alarm = it.first
                val callbackFun = it.second
                webView.post(Runnable {

                    val script = "javascript:" + callbackFun + "('" + alarm + "')"
                    Timber.v("script : " + script)
                    webView.loadUrl(script)
                })
            }
            .launchIn(lifecycleScope)


        // These three collectors use evaluateJavascript and JSONObject.quote, which escapes the
        // text and wraps it in double quotes; for example, {"a":1} with callback cb runs
        // cb("{\"a\":1}"), so the page receives a string, not an object.
        viewModel.userInfo
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("send some user info : " + it)
                try {
                    webView.post(Runnable {
                        val userInfo = it.first
                        val callbackFun = it.second

                        val script = callbackFun + "(" + JSONObject.quote(userInfo) + ")"
                        Timber.v("script : " + script)
                        webView.evaluateJavascript(script, null)
                    })
                } catch (e: NullPointerException) {
                    Timber.e("callbackFun exception : " + e.message)
                }
            }
            .launchIn(lifecycleScope)

        viewModel.nickname
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("send nickname : " + it)
                try {
                    webView.post(Runnable {
                        val nickname = it.first
                        val callbackFun = it.second

                        val script = callbackFun + "(" + JSONObject.quote(nickname) + ")"
                        Timber.v("script : " + script)
                        webView.evaluateJavascript(script, null)
                    })
                } catch (e: NullPointerException) {
                    Timber.e("callbackFun exception : " + e.message)
                }
            }
            .launchIn(lifecycleScope)

        viewModel.userLittleInfo
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("send little user info : " + it)
                try {
                    webView.post(Runnable {
                        val userInfo = it.first
                        val callbackFun = it.second

                        val script = callbackFun + "(" + JSONObject.quote(userInfo) + ")"
                        Timber.v("script : " + script)
                        webView.evaluateJavascript(script, null)
                    })
                } catch (e: NullPointerException) {
                    Timber.e("callbackFun exception : " + e.message)
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The app bar is the included layout inside the activity binding, so it is valid only once
     * setBinding's result has been inflated.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.appbar

    override fun setBinding(layoutInflater: LayoutInflater): ActivityCommonWebBinding {
        return ActivityCommonWebBinding.inflate(layoutInflater)
    }
}
