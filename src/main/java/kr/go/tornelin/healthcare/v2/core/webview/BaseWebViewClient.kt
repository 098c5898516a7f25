package kr.go.tornelin.healthcare.v2.core.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationActivity
import kr.go.tornelin.healthcare.v2.presentation.smoking.SmokingActivity
import kr.go.tornelin.healthcare.v2.presentation.storereview.StoreReviewManager
import kr.go.tornelin.healthcare.v2.presentation.vod.VodActivity
import kr.go.tornelin.healthcare.v2.util.OutLink
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil
import kr.go.tornelin.healthcare.viewer.CommonDetailWebActivity
import kr.go.tornelin.healthcare.viewer.CommonMainWebActivity
import kr.go.tornelin.healthcare.viewer.CommonWebActivity

import timber.log.Timber

/**
 * handleUrl is open, so a subclass can replace or extend the routing and still reach this version
 * through super.
 */
open class BaseWebViewClient(
    private val loginLauncher: ActivityResultLauncher<Intent>? = null,
    private val citizenLauncher: ActivityResultLauncher<Intent>? = null
) : WebViewClient() {

    /**
     * Stays false until the first onPageFinished and then remains true, since nothing in this
     * class resets it.
     */
    var isInitialize: Boolean = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Timber.d("onPageStarted = $url")

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        isInitialize = true
        Timber.d("onPageFinished = $url")
        // Flushing on every finished page writes the cookies the page set so far to persistent
        // storage, so a login session set by the web content is kept on disk.
        CookieManager.getInstance().flush()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null view, request or URL falls back to the default behaviour. Otherwise handleUrl's
        // result decides: true keeps the WebView from loading the URL, false lets it load.
        return if(view == null || request==null || request.url == null){
             super.shouldOverrideUrlLoading(view, request)
        }else{
            val url = request.url.toString()
            handleUrl(view, url)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    }

    /**
     * Returns true when the URL was consumed or deliberately dropped, and false when the WebView
     * should load it itself. Any exception thrown while routing reaches the outer catch and yields
     * false.
     */
    open fun handleUrl(view: WebView, url: String): Boolean {
        Timber.d("handleUrl = $url")

        try {
            val parseUrl = Uri.parse(url)

            //scheme 체크하여 분기 처리
            if (url.startsWith("shapp://")) {
                //앱인 경우
                val queryNames = parseUrl.queryParameterNames

                // Each shapp branch tests a raw substring of the whole URL and returns, so the
                // first matching key wins and the order of these checks decides which action runs.
                if (url.contains("opengetweb=")) {
                    val value = parseUrl.getQueryParameter("opengetweb")
                    if (value != null) {
                        // A context that is already a main or detail web screen opens the target
                        // as a detail screen, and any other context opens it as a main screen.
                        // Only this branch passes "browser" as the extra argument.
                        val intentMainWeb = if(view.context is CommonMainWebActivity || view.context is CommonDetailWebActivity){
                                                CommonWebActivity.getDetailIntent(view.context, value, "browser")
                                            }else{
                                                CommonWebActivity.getMainIntent(view.context, value, "browser")
                                            }
                        view.context.startActivity(intentMainWeb)
                    }
                    // Returns true even when the parameter is missing, so the shapp URL itself is
                    // never loaded.
                    return true
                }


                if (url.contains("openweb=")) {
                    val value = parseUrl.getQueryParameter("openweb")
                    if (value != null) {
                        val intentMainWeb = if(view.context is CommonMainWebActivity || view.context is CommonDetailWebActivity){
                            CommonWebActivity.getDetailIntent(view.context, value)
                        }else{
                            CommonWebActivity.getMainIntent(view.context, value)
                        }
                        view.context.startActivity(intentMainWeb)
                    }
                    return true
                }

                if (url.contains("openbrowser=")) {
                    //webview 멈춤? 고려
                    val value = parseUrl.getQueryParameter("openbrowser") ?: return false
                    OutLink.start(view.context, value)
                    return true
                }

                if (url.contains("openBrowserRemoveWebview")) {
                    try {
                        Timber.v("openBrowserRemoveWebview : 1. 웹뷰를 닫는다")
                        (view.context as? Activity)?.finish()

                        // The screen is finished before the parameter is read, so a missing value
                        // still closes it and returns false.
                        val value = parseUrl.getQueryParameter("openBrowserRemoveWebview") ?: return false
                        Timber.v("openBrowserRemoveWebview : 2. 브라우저로 이동한다 $value")
                        OutLink.start(view.context, value)

                        return true
                    } catch (e: java.lang.Exception) {
                        Timber.e(e)
                        return true
                    }
                }

                if (url.contains("webremovestacks=")) {
                    try {
                        // CLEAR_TOP with SINGLE_TOP closes every activity above an existing
                        // MainActivity in the task and delivers the intent to that instance
                        // instead of creating a new one.
                        val intentMain = Intent(view.context, MainActivity::class.java)
                        intentMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        view.context.startActivity(intentMain)
                        return true
                    } catch (e: java.lang.Exception) {
                        Timber.e(e)
                        return true
                    }
                }

                if (url.contains("openwebwithremovestacks=")) {
                    val value = parseUrl.getQueryParameter("openwebwithremovestacks")
                    if (value != null) {
                        val intentMainWeb = CommonWebActivity.getMainIntent(view.context, value)
                        // The same flag pair clears the activities above the target if it is
                        // already in the task, so the new URL replaces the stacked web screens.
                        intentMainWeb.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP

                        view.context.startActivity(intentMainWeb)
                    }
                    return true
                }

                if (url.contains("applink=webClose")) {
                    Timber.v("applink=webClose")
                    (view.context as? Activity)?.finish()
                    return true
                }


                if (url.contains("applink=webBack")) {
                    // Steps back through the WebView's own history first. The screen closes only
                    // when there is no history left.
                    return if (view.canGoBack()) {
                        Timber.v("view.goBack()")
                        view.goBack()
                        true
                    } else {
                        Timber.v("(view.context as? Activity)?.finish()")
                        (view.context as? Activity)?.finish()
                        true
                    }
                }

                if (url.contains("applink=reloadWebview")) {
                    // The reload runs as JavaScript inside the page rather than through
                    // WebView.reload.
                    view.loadUrl("javascript:window.location.reload( true )")
                    return true
                }

                if (url.contains("applink=openCitizenVerify")) {
                    val intent = Intent(view.context, SeoulCitizenCertificationActivity::class.java)
                    // If no citizen launcher was given to the constructor, the link is consumed
                    // without starting anything.
                    citizenLauncher?.launch(intent)

                    return true
                }

                if (url.contains("applink=certification")) {
                    LoginUtil.login(context = view.context, resultLauncher = loginLauncher)
                    return true
                }

                if (url.contains("applink=startAlarmAct")) {
                    try {
                        val intentSmoking = Intent(view.context, SmokingActivity::class.java)
                        view.context.startActivity(intentSmoking)
                        return true
                    } catch (e: Exception) {
                        Timber.e(e)
                        return true
                    }
                }

                if (url.contains("applink=requestLogout")) {
                    LoginUtil.logout(view.context)
                    return true
                }

                if (url.contains("applink=showReviewRequestModal")){
                    // The review popup needs a fragment manager, so on a context that is not an
                    // AppCompatActivity the link is consumed silently.
                    val supportFragmentManager = (view.context as? AppCompatActivity)?.supportFragmentManager
                    if(supportFragmentManager!=null){
                        StoreReviewManager.checkNeedAndShowStoreReviewPopup(supportFragmentManager, view.context)
                    }

                    return true
                }

                if (url.contains("applink=openSeoulTraining")) {

                    try{
                        val targetVodType: String = url.replace("shapp://?applink=openSeoulTraining&contentsType=", "")
                        Timber.v("contentType : $targetVodType")
                        view.context.startActivity(VodActivity.newIntent(view.context, targetVodType))

                    }catch ( e : Exception ){
                        Timber.e(e)
                    }
                    return true
                }

                // Any other shapp URL is swallowed so the WebView never tries to load the custom
                // scheme.
                return true

            }
            //인텐트 스킴 처리
            else if (url.startsWith("intent://")) {
                var intent: Intent? = null
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                } catch (e: ActivityNotFoundException) {
                    //intent가 없는경우 -> fallback을 참조해서 처리
                } catch (e: Exception) {
                    // A URI that cannot be parsed is logged and returns false, leaving it to the
                    // WebView.
                    CLog.e(e.message)
                    return false
                }

                //interne값이 없으면 앱에서 자체적으로 처리
                if (intent == null) {
                    // intent stays null only when parsing threw ActivityNotFoundException; the URL
                    // is then dropped.
                    return true
                } else {
                    var packageManager: PackageManager?
                    var launchIntent: Intent? = null

                    try {
                        packageManager = view.context?.packageManager
                        // A launch intent is found only when the named package is installed. A
                        // missing package is turned into an empty name, which finds none.
                        launchIntent = packageManager?.getLaunchIntentForPackage(intent.getPackage() ?: "")

                        //앱 이동
                        if (launchIntent != null) {
                            // The installed app is opened with a plain VIEW of the intent's data
                            // URI, not the parsed intent, so its extras and action are not passed
                            // on.
                            val appIntent = Intent(Intent.ACTION_VIEW)
                            appIntent.data = Uri.parse(intent.dataString)
                            view.context?.startActivity(appIntent)
                            return true
                        }
                        //마켓 이동
                        val packageName = intent.getPackage() ?: ""

                        // The package is named but not installed, so its store page opens instead.
                        if (packageName.isNotEmpty()) {
                            view.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                            return true
                        }
                        //호출할 수 있는 App이 없고 market_url도 없는 경우
                        if (view.context != null) {
                            // Reached only when the intent names no package. The parsed intent
                            // starts if some activity resolves it. Then any browser_fallback_url
                            // is also loaded in the WebView.
                            val info = intent.resolveActivity(view.context.packageManager)
                            if (info != null) {
                                view.context.startActivity(intent)
                            }
                        }
                        //fall back url이 있는경우
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")

                        if (fallbackUrl != null) {
                            view.loadUrl(fallbackUrl)
                        }
                        return true
                    } catch (e: ActivityNotFoundException) {
                        //더이상 처리하지 않는다. 마켓으로 이동하도록 처리한다.
                    }

                    // Runs only after the block above threw ActivityNotFoundException. It repeats
                    // the store, resolve and fallback steps, and any exception here returns false.
                    try {
                        //마켓 이동
                        val packageName = if (intent != null) intent.getPackage()
                        else ""

                        if (packageName != null && packageName.isNotEmpty()) {
                            view.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                            return true
                        }
                        //호출할 수 있는 App이 없고 market_url도 없는 경우
                        if ((view.context != null) && (intent != null)) {
                            val info = intent.resolveActivity(view.context.packageManager)

                            if (info != null) {
                                view.context.startActivity(intent)
                            }
                        }
                        //fall back url이 있는경우
                        if (intent != null) {
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl)
                                return true
                            }
                        }

                        return true
                    } catch (e: Exception) {
                        CLog.e(e.toString())
                        return false
                    }
                }
            } else if (url.startsWith("market://")) {
                //마켓으로 이동
                view.context?.startActivity(Intent(Intent.ACTION_VIEW, parseUrl))
                return true
            } else if (url.startsWith("mailto:") ||
                    url.startsWith("sms:") ||
                    url.startsWith("smsto:") ||
                    url.startsWith("mms:") ||
                    url.startsWith("mmsto:")) {
                //기타 외부앱으로 연결
                view.context?.startActivity(Intent(Intent.ACTION_SENDTO, parseUrl))
                return true
            } else if (url.startsWith("tel:")) {
                //전화 연결
                view.context?.startActivity(Intent(Intent.ACTION_DIAL, parseUrl))
                // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                return true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                //웹에서 처리 scheme http https 외부 앱으로 연결
                return if(URLUtil.isValidUrl(url)){
                    if (url.contains("play.google.com/store/apps/details")){
                        val packageName = parseUrl.getQueryParameter("id") ?: ""
                        if (packageName.isNotEmpty()){
                            view.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                        }
                        return true
                    } else {
                        false
                    }
                }else{
                    true}

            } else {
                // Any other scheme, such as about: or file:, is consumed and not loaded.
                return true
            }
        } catch (e: java.lang.Exception) {
            // Also catches a failed startActivity in the branches without their own try, such as
            // no app handling a SENDTO or DIAL intent; the error is logged and false is returned.
            CLog.e(e.toString())
            return false
        }
    }
}
