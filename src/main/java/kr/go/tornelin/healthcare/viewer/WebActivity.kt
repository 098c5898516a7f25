/*
 * Hosts one WebView that loads the URL passed in the launching intent's "URL" extra, and connects
 * the page to device features. onCreate configures the WebView, its cookies and a download
 * listener that hands files to DownloadManager. It also shows a progress dialog, which
 * MyWebViewClient.onPageFinished dismisses, and then asks for media or storage permissions.
 * MyWebChromeClient opens popup windows in a dialog and grants page permission requests only to
 * origins that contain the start URL. It also starts a camera-or-gallery chooser whose result
 * comes back through onActivityResult, using the shared fields mFilePathCallback and
 * mCapturedImageURI. MyWebViewClient sends dial, app-scheme, store and intent links to other apps
 * and keeps ordinary links in the WebView.
 */
package kr.go.tornelin.healthcare.viewer

import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.net.URISyntaxException
import java.net.URLDecoder

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.KotlinUtils.addMediaOrStoragePermissions
import kr.go.tornelin.healthcare.common.util.KotlinUtils.isGrantedCameraMediaPermissions
import kr.go.tornelin.healthcare.common.util.KotlinUtils.isGrantedPermissions
import kr.go.tornelin.healthcare.common.widget.ActionBarCustomView
import kr.go.tornelin.healthcare.common.widget.ProgressDialog

import timber.log.Timber

/**
 * The activity is its own click listener: onClick closes the screen when the view with id
 * black_back_btn is tapped.
 */
class WebActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before anything else uses it; onBackPressed and
     * onRequestPermissionsResult still go through ?. so that a missing view cannot crash them.
     */
    private var mWebView: WebView? = null
    private var myProgressDialog: ProgressDialog? = null
    /**
     * The page's pending file request. onShowFileChooser stores it, and onActivityResult answers
     * it with the picked or captured URIs.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Content URI of the file the camera was told to write to. It is the only result available
     * when the camera returns without a data intent.
     */
    private var mCapturedImageURI: Uri? = null
    /**
     * Request code for checkPermission; onRequestPermissionsResult uses it to tell its own request
     * apart from others.
     */
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124

    private val mToolbar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }

    private val mActionBarCustomView: ActionBarCustomView by lazy {
        ActionBarCustomView(this, this, 2)
    }

    /**
     * Request code for the chooser. onActivityResult ignores results with any other code.
     */
    private val REQUEST_CODE_FILE_CHOOSER = 1001
    private val RESULTCODE_NEW = 1002
    private val WAP_URL = "nicepaysample://"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)


        // A white status bar needs SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so that its icons are drawn
        // dark and stay visible; the existing flags are OR-ed in, not replaced.
        window.statusBarColor = Color.WHITE
        val decorView: View = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        setSupportActionBar(mToolbar)
        mActionBarCustomView.setTitleText("")

        // Shown before any load starts. It stays up until a page finishes loading or the activity
        // is destroyed.
        myProgressDialog = ProgressDialog(this).also {
            it.show()
        }

        mWebView = findViewById(R.id.web_view)

        mWebView!!.let { webView ->
            webView.settings.javaScriptEnabled = true
            // Wide viewport together with overview mode makes pages lay out at their own width and
            // zoom out to fit the screen.
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.builtInZoomControls = true
            webView.settings.domStorageEnabled = true
            webView.settings.displayZoomControls = false


            // Pages loaded from file: URLs may not read other files or other origins.
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            // Compatibility mode lets some insecure subresources load on an HTTPS page, following
            // the WebView's own rules.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // Cookies, including third-party ones, are accepted for this WebView, so sessions set
            // by embedded services survive.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(mWebView, true)

            // Every load goes to the network and ignores cached copies.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.webViewClient = MyWebViewClient()
            webView.webChromeClient = MyWebChromeClient()

            webView.setWillNotCacheDrawing(false)
            webView.isDrawingCacheEnabled = false

            // Links the WebView cannot show as a page end up here and are queued as system
            // downloads instead of being loaded.
            webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                try {
                    val request = DownloadManager.Request(Uri.parse(url))
                    val downloadManager: DownloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                    // The title and file name come from the Content-Disposition header:
                    // "attachment; filename=report%20a.pdf" decodes to "attachment;
                    // filename=report a.pdf" and becomes "report a.pdf". Headers in any other form
                    // are kept whole as the name.
                    val filename = URLDecoder.decode(contentDisposition, "UTF-8")
                        .replace("attachment; filename=", "")

                    request.apply {
                        setMimeType(mimetype)
                        addRequestHeader("User-Agent", userAgent)
                        setDescription("Downloading File")
                        setAllowedOverMetered(true)
                        setAllowedOverRoaming(true)
                        setTitle(filename)
                        setRequiresCharging(false)
                        allowScanningByMediaScanner()
                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        // The file is saved under its derived name in the shared public Downloads
                        // directory.
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                    }

                    // Any exception in building or queuing the request, for example a malformed
                    // %-escape that URLDecoder rejects, ends the attempt without a message.
                    downloadManager.enqueue(request)

                    // The snackbar confirms only that the download was queued, not that it
                    // finished.
                    runOnUiThread {
                        Snackbar.make(findViewById(R.id.root_view), getString(R.string.file_down), Snackbar.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                }
            }

            Timber.i(" • GON : ${intent.getStringExtra("URL")}")

            // A missing or empty "URL" extra loads nothing, and the progress dialog then stays up.
            val data = intent.extras?.getString("URL", "")
            Timber.v(" DATA : $data")

            data?.let {
                when (it.length > 0) {
                    true -> {
                        webView.loadUrl(it)
                    }
                    else -> {
                    }
                }
            }
        }

        // Runs after the WebView has been set up, so the page load does not wait for the user's
        // answer.
        checkPermission()
    }


    override fun onClick(v: View) {
        if (v.id == R.id.black_back_btn) {
            finish()
        }
    }

    /**
     * Steps back through the WebView's history first and closes the activity only when there is no
     * page to go back to.
     */
    override fun onBackPressed() {
        mWebView?.let {
            when (it.canGoBack()) {
                true -> {
                    it.goBack()
                    return
                }
                else -> {
                    finish()
                }
            }
        } ?: kotlin.run {
            finish()
        }
    }

    /**
     * Only the chooser started in onShowFileChooser is handled here. Other request codes fall
     * through without calling super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        //업로드 버튼 클릭했을 때
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // A screen made again while the chooser was open (e.g. the phone turned in the camera)
            // has no page waiting for the file.
            val filePathCallback = mFilePathCallback ?: return
            // Starts as an empty array, so a cancelled chooser still answers the page with an
            // empty list rather than null.
            var results: Array<Uri>? = arrayOf() // 파일 결과 배열

            if (resultCode == RESULT_OK) {
                // mCapturedImageURI was set in onShowFileChooser before the chooser started, so it
                // points at the file the camera wrote.
                if (intent == null) { // 카메라 촬영 후 확인을 눌렀을 때     // 결과를 그대로 알려줌 파일URI를
                    results = arrayOf(mCapturedImageURI!!)
                } else {
                    // A gallery pick comes back with a data intent, and parseResult turns it into
                    // the URI array.
                    results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                }
            }

            // Exactly one answer is given for each handled result, which releases the page's file
            // input.
            filePathCallback.onReceiveValue(results)
        }
    }


    /**
     *  권한 체크 카메라, 미디어
     */
    private fun checkPermission() {
        // The permission list is built by addMediaOrStoragePermissions, and a request is made only
        // when that list is non-empty and isGrantedPermissions reports it is not fully granted.
        // Any exception is only logged.
        try {
            var perms: Array<String> = arrayOf()
            perms = perms.addMediaOrStoragePermissions()
            Timber.d(" • addMediaOrStoragePermissions : ${perms.size}")

            if (perms.isNotEmpty()) {
                if (isGrantedPermissions(this, *perms) == false) {
                    requestPermissions(perms, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Whatever the user chose, the MEDIA grant is re-checked through
     * isGrantedCameraMediaPermissions and not read from grantResults. Only a positive check sets
     * the WebView to visible.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                when (isGrantedCameraMediaPermissions(this, KotlinUtils.PermissionType.MEDIA)) {
                    true -> {
                        mWebView?.visibility = View.VISIBLE
                    }
                    else -> {
                        Timber.w(" • media permissions not granted")
                    }
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }



    /**
     * A dialog still showing when its activity goes away leaks its window, so it is dismissed here
     * if onPageFinished has not already done so.
     */
    override fun onDestroy() {
        super.onDestroy()
        myProgressDialog?.let {
            when (it.isShowing) {
                true -> {
                    myProgressDialog?.dismiss()
                    myProgressDialog = null
                }
                else -> {}
            }
        }
    }


    /**
     * Handles popups, page permission requests and file inputs for the main WebView.
     */
    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * Each window.open from the page gets a new WebView inside a Dialog. It is handed back
         * through the transport in resultMsg, and returning true tells the WebView that the window
         * was created.
         */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            // create a new WebView, set the webChromeClient, and create a listener for the JS window.close() event
            // pass the new WebView via the resultMsg
            val dialog = Dialog(this@WebActivity)
            val popupWebView = WebView(view.context)
            popupWebView.getSettings().setJavaScriptEnabled(true)
            popupWebView.getSettings().setSupportMultipleWindows(true)
            popupWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
            // This client is replaced a few lines later. The popup ends up with a client whose
            // only job is to dismiss the dialog when the page calls window.close().
            popupWebView.setWebChromeClient(this)
            popupWebView.setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            dialog.setContentView(popupWebView)
            dialog.show()
            popupWebView.setWebChromeClient(object : WebChromeClient() {
                override fun onCloseWindow(window: WebView) {
                    dialog.dismiss()
                }
            })
            // The WebView puts a WebViewTransport in resultMsg.obj. The popup is attached to it,
            // and sendToTarget delivers it back so the new window loads there.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.setWebView(popupWebView)
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            runOnUiThread {
                val str: String = request.origin.toString()

                // Here intent is the activity's launching intent, not a WebView object.
                intent.extras?.getString("URL", "")?.let { url ->
                    if (str.contains(url)) {
                        request.grant(request.getResources())
                    } else {
                        request.deny()
                    }
                } ?: kotlin.run {
                    request.deny()
                }
            }
        }

        /**
         * Only the latest file request is kept. Returning true promises the WebView that
         * mFilePathCallback will be answered later in onActivityResult.
         */
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            // 카메라 사용
            mFilePathCallback?.let {
                mFilePathCallback = null
            }

            mFilePathCallback = filePathCallback

            var takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // 카메라 저장
            val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder")

            // mkdirs creates any missing parent directories of the Pictures subfolder.
            if (!path.exists()) path.mkdirs()

            // Each capture gets a new name, "IMG_" followed by the current milliseconds and
            // ".jpg", so earlier photos are not overwritten.
            val file = File(path.toString() + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg")

            // A file:// URI handed to the camera is refused on Android 7+ (FileUriExposedException),
            // so the file goes out as a content URI of the app's FileProvider (external-path).
            mCapturedImageURI = FileProvider.getUriForFile(this@WebActivity, "kr.go.tornelin.healthcare.provider", file) // 파일 생성

            // With EXTRA_OUTPUT set, the camera writes the full image to this URI and usually
            // returns no data intent. onActivityResult depends on that.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI)


            var i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.setType("image/*")

            var chooserIntent = Intent.createChooser(i, "Image")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePictureIntent))

            startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER)

            return true
        }
    }

    /**
     * Handles page-load progress and decides which links leave the WebView for other apps.
     */
    private inner class MyWebViewClient : WebViewClient() {
        val INTENT_PROTOCOL_START = "intent:"
        val INTENT_PROTOCOL_INTENT = "#Intent;"
        val INTENT_PROTOCOL_END = ";end;"
        val GOOGLE_PLAY_STORE_PREFIX = "market://details?id="

        /**
         * Called for every finished page, so the dialog is dismissed after the first load, and
         * later calls find it no longer showing.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            myProgressDialog?.let {
                when (it.isShowing) {
                    true -> {
                        myProgressDialog?.dismiss()
                    }
                    else -> {}
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Forwards to the String overload. The base version of that overload returns null, so the
         * WebView loads every resource itself.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            return shouldInterceptRequest(view, request.url.toString())
        }

        /**
         * The when branches are tried in order, and the first match wins. Returning true means the
         * link was handed to another app and the WebView does not load it.
         */
        override fun shouldOverrideUrlLoading(wView: WebView?, url: String): Boolean {

            Timber.d(" shouldOverrideUrlLoading : $url")

            when {
                url.startsWith("tel:") -> {
                    var phoneIntent =  Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    startActivity(phoneIntent)
                    return true
                }
                // Links that match any of these markers are treated as app links and parsed as
                // intent URIs.
                url.contains("vguard") ||
                    url.contains("droidxantivirus") ||
                    url.contains("lottesmartpay") ||
                    url.contains("smshinhancardusim://") ||
                    url.contains("shinhan-sr-ansimclick") ||
                    url.contains("v3mobile") ||
                    url.endsWith(".apk") ||
                    url.contains("smartwall://") ||
                    url.contains("appfree://") ||
                    url.contains("market://") ||
                    url.contains("ansimclick://") ||
                    url.contains("ansimclickscard") ||
                    url.contains("ansim://") ||
                    url.contains("mpocket") ||
                    url.contains("mvaccine") ||
                    url.contains("market.android.com") ||
                    url.startsWith("intent://") ||
                    url.contains("samsungpay") ||
                    url.contains("droidx3web://") ||
                    url.contains("kakaopay") ||
                    url.startsWith("vguardend://") -> {
                    try {
                        var intent: Intent? = null

                        try {
                            // With URI_INTENT_SCHEME, "intent:" links become the intent they
                            // describe. Any other link becomes a VIEW intent whose data is the
                            // link itself. A syntax error lets the WebView load the link normally.
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            Timber.i("intent getDataString +++===>" + intent.getDataString()!!)
                        } catch (ex: URISyntaxException) {
                            Timber.e("Bad URI " + url + ":" + ex.message)
                            return false
                        }

                        when {
                            // When no installed activity can handle the intent, its package is
                            // opened on its store page if the intent names one.
                            url.startsWith("intent") || url.startsWith("vguardend://") -> {

                                when (packageManager.resolveActivity(intent, 0)) {
                                    null -> {
                                        val packageName = intent.getPackage()

                                        when (packageName) {
                                            null -> {

                                            }
                                            else -> {
                                                val uri = Uri.parse("market://details?id=$packageName")
                                                val intent = Intent(Intent.ACTION_VIEW, uri)

                                                startActivity(intent)
                                                return true
                                            }
                                        }
                                    }
                                    else -> {
                                        // The SDK string is compared as a number. Adding BROWSABLE
                                        // and clearing component and selector limits the launch to
                                        // activities that accept browser links, rather than
                                        // whatever target the page named.
                                        if (Integer.parseInt(Build.VERSION.SDK) > 18) {
                                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                            intent.component = null
                                            intent.selector = null
                                            try {
                                                // With request code -1 no result is expected. If
                                                // startActivityIfNeeded returns false, the branch
                                                // ends without returning.
                                                if (startActivityIfNeeded(intent, -1)) {
                                                    return true
                                                }
                                            } catch (ex: ActivityNotFoundException) {
                                                return false
                                            }
                                        } else { // 웹뷰에서 인텐트 URL에 대한 처리를 직접 해야 하는경우
                                            val uri = Uri.parse(intent.getDataString())
                                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                            startActivity(intent)
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Listed links that are not intent links are opened as a plain
                                // VIEW of the URL.
                                val uri = Uri.parse(url)
                                val intent = Intent(Intent.ACTION_VIEW, uri)

                                startActivity(intent)
                                return true
                            }
                        }

                    } catch (e: Exception) {
                        return false
                    }
                }

                // The remainder after the prefix is loaded in the same WebView, not handed to an
                // app.
                url.startsWith(WAP_URL) -> {
                    val leftURL = url.substring(WAP_URL.length)
                    wView?.loadUrl(leftURL)
                    return true
                }
                url.startsWith("intent://") -> {
                    try {
                        var intent: Intent? = null
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)

                        var existPackage: Intent? = null

                        existPackage = intent.getPackage()?.let {
                            packageManager.getLaunchIntentForPackage(it)
                        }

                        when (existPackage) {
                            null -> {
                                intent = Intent(Intent.ACTION_VIEW).also {
                                    val package_name = intent!!.getPackage()!!
                                    it.setData(Uri.parse("market://details?id=$package_name"))
                                }

                                startActivity(intent)
                            }
                            else -> {
                                intent?.apply {
                                    addCategory(Intent.CATEGORY_BROWSABLE)
                                    component = null
                                    selector = null
                                }
                                startActivity(intent)
                            }
                        }

                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                url.startsWith("market://") -> {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)

                        when (intent) {
                            null -> {
                            }
                            else -> {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                startActivity(intent)
                            }
                        }

                        return true
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                }
                url.startsWith(INTENT_PROTOCOL_START) -> {

                    val customUrlStartIndex = INTENT_PROTOCOL_START.length
                    val customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_INTENT)

                    if (customUrlEndIndex < 0) {
                        return false
                    } else {
                        val customUrl = url.substring(customUrlStartIndex, customUrlEndIndex)
                        try {
                            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(customUrl))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Starting from baseContext, which is not an activity, needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            baseContext.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // 주소가 웹일 경우 그냥 플레이스토어 마켓으로 바로 연결거나 수동으로 처리 하면됨
                            // ex) 페이코, 카카오페이, 모바일 백신
                            val packageStartIndex = customUrlEndIndex + INTENT_PROTOCOL_INTENT.length
                            val packageEndIndex = url.indexOf(INTENT_PROTOCOL_END)

                            val packageName =
                                if (packageEndIndex < 0) url.substring(packageStartIndex)
                                else url.substring(packageStartIndex, packageEndIndex)

                            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_STORE_PREFIX + packageName))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            baseContext.startActivity(intent)
                        }

                        return true
                    }
                }
                else -> {

                }
            }

            // Links that no branch returned for end up here and are loaded in the WebView
            // directly.
            Timber.d(" url3 : $url")

            wView?.loadUrl(url)
            return false
        }
    }
}
