/*
 * A WebChromeClient for an Activity-hosted WebView that handles full-screen video, popup windows
 * and file uploads, and shows JavaScript alerts as a one-button dialog. For full-screen, the
 * page's view is wrapped in a black holder on the activity's content root and the system bars are
 * hidden through setFullscreen. The view and its callback are remembered so that onHideCustomView
 * can undo the steps in reverse. onCreateWindow builds a popup through the overridable
 * createPopupWebView and hands it to WebView, and onCloseWindow tears it down; windowCreated and
 * _popUpWebView record that state for callers. Most paths hard-cast context to Activity, so they
 * need an Activity context.
 */
package kr.go.tornelin.healthcare.v2.core.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_VISIBLE
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog

import timber.log.Timber

open class BaseWebChromeClient : WebChromeClient {
    
    /**
     * Each mode carries the MIME string passed to Intent.setType; fileChooserTitle picks the
     * matching chooser title, and ALL and TEXT share the generic one.
     */
    enum class FileChooserMimeType(val value: String) {
        ALL("*/*"),
        IMAGE("image/*"),
        VIDEO("video/*"),
        AUDIO("audio/*"),
        TEXT("text/*")
    }
    
    private val context: Context
    /**
     * The same match-parent params size the video view inside the holder and the holder inside the
     * content root, so the video covers the screen.
     */
    private val coverScreenParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    /**
     * Set in onShowCustomView and cleared in onHideCustomView; it blocks a second full-screen
     * request and turns a stray hide call into a no-op.
     */
    private var customView: View? = null
    /**
     * Kept so onHideCustomView can tell WebView that the custom view is gone.
     */
    private var customViewCallback: CustomViewCallback? = null
    
    /**
     * Set true by onCreateWindow and false by onCloseWindow; read through isCreateWindow.
     */
    private var windowCreated: Boolean = false
    protected var _popUpWebView: WebView? = null
    private var fileChooserMimeType: FileChooserMimeType = FileChooserMimeType.ALL
    /**
     * Chooses request code 1001 over 1000 and sets EXTRA_ALLOW_MULTIPLE on the chooser intent.
     */
    private var isMultiFileUpload: Boolean = false

    /**
     * When set, the chooser is launched from this fragment, so the result goes to the fragment
     * instead of the activity.
     */
    private var fragment: Fragment? = null

    private var fullScreenContainer: FrameLayout? = null

    /**
     * The other constructors delegate here; the fragment one keeps mime type ALL with single-file
     * upload.
     */
    constructor(context: Context) {
        windowCreated = false
        this.context = context
    }
    
    fun isCreateWindow(): Boolean = windowCreated

    fun getPopupWebView(): WebView? = _popUpWebView

    constructor(context: Context, fileChooserMimeType: FileChooserMimeType, isMultiFileUpload: Boolean) : this(context) {
        this.fileChooserMimeType = fileChooserMimeType
        this.isMultiFileUpload = isMultiFileUpload
    }

    constructor(context: Context, fileChooserMimeType: FileChooserMimeType) : this(context) {
        this.fileChooserMimeType = fileChooserMimeType
    }
    
    constructor(context: Context, fragment: Fragment) : this(context) {
        this.fragment = fragment
    }

    /**
     * While a view is already full-screen, the new request is declined at once through its
     * callback, so WebView is not left waiting.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        val activity = context as Activity

        // 전면화면 중에는 센서에 따라 화면전환 가능
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        // The holder is added to android.R.id.content, so it draws over the whole page, not only
        // over the WebView.
        fullScreenContainer = FullscreenHolder(activity)
        fullScreenContainer!!.addView(view, coverScreenParams)
        activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.addView(fullScreenContainer, coverScreenParams)
        customView = view
        // customView must be assigned before this call, because the pre-R branch of setFullscreen
        // sets system UI flags on customView.
        setFullscreen(true)
        customViewCallback = callback

        CLog.d("onShowCustomView")
        super.onShowCustomView(view, callback)
    }

    /**
     * Undoes onShowCustomView: restores the bars, removes the holder, notifies WebView, then locks
     * the orientation back to portrait.
     */
    override fun onHideCustomView() {
        // customView 가 존재하지 않으면 즉시 종료
        if (customView == null) return

        val activity = context as Activity

        // Runs while customView is still set, so the pre-R branch can reset its systemUiVisibility
        // before the reference is dropped.
        setFullscreen(false)

        activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.removeView(fullScreenContainer)
        fullScreenContainer = null

        customView = null
        customViewCallback?.onCustomViewHidden()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        activity.currentFocus?.let { currentFocus ->
            currentFocus.clearFocus()
        }

        CLog.d("onHideCustomView")
    }

    /**
     * Adds the popup over the page and puts it into the WebViewTransport; sendToTarget then lets
     * WebView load the new window into it. Returning true reports that the window was created.
     * Each call replaces _popUpWebView, and isDialog and isUserGesture are not checked.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        _popUpWebView = createPopupWebView()
        val activity = context as Activity
        activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.addView(_popUpWebView)
        (resultMsg?.obj as? WebView.WebViewTransport)?.let { transport ->
            transport.webView = _popUpWebView
        }
        resultMsg?.sendToTarget()
        windowCreated = true
        CLog.d("onCreateWindow")
        return true
    }

    /**
     * Removes the popup from the content root, stops and destroys it, and resets the state so
     * isCreateWindow returns false and getPopupWebView returns null.
     */
    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        val activity = context as Activity
        activity.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.removeView(window)
        window?.stopLoading()
        window?.removeAllViews()
        window?.destroy()
        windowCreated = false
        _popUpWebView = null
        CLog.d("onCloseWindow")
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        Timber.v("onShowFileChooser : $webView, $filePathCallback, $fileChooserParams")
        filePathCallback?.let { callback ->
            val requestCode = if (isMultiFileUpload) 1001 else 1000
            CommonWebViewFileManager.resetFilePathCallback()
            CommonWebViewFileManager.setFilePathCallback(callback)

            // Both branches build the same chooser intent; only the launcher differs, and the
            // launcher decides who receives the activity result.
            if (fragment != null) {
                fragment!!.startActivityForResult(
                    Intent.createChooser(
                        Intent(Intent.ACTION_GET_CONTENT)
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiFileUpload)
                            .setType(fileChooserMimeType.value),
                        fileChooserTitle(fileChooserMimeType)
                    ), requestCode)
            }
            else {
                (context as? Activity)?.startActivityForResult(
                    Intent.createChooser(
                        Intent(Intent.ACTION_GET_CONTENT)
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiFileUpload)
                            .setType(fileChooserMimeType.value),
                        fileChooserTitle(fileChooserMimeType)
                    ), requestCode)
            }
        }
        Timber.d("onShowFileChooser end")

        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        try {
            (context as? AppCompatActivity)?.let { activity ->

            }
        }
        catch (e: Exception) {
            CLog.e(e.toString())
            return false
        }

        return true
    }

    /**
     * Shows the message in a CommonOneButtonDialog, with a null message shown as empty text. The
     * alert is confirmed only when OK is tapped. An exception returns false, which leaves the
     * alert to WebView's default handling.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        try {
             (context as? AppCompatActivity)?.let { activity ->
                 CommonOneButtonDialog().also {
                     it.setMessageText(message ?: "")
                     it.setOkListener(R.string.ok) {
                         result?.confirm()
                     }
                 }.show(activity.supportFragmentManager, "CommonOneButtonDialog")
             }
        }
        catch (e: Exception) {
            CLog.e(e.toString())
            return false
        }

        return true
    }

    /**
     * A black backdrop behind the video that takes every touch its children leave, so taps never
     * reach the page underneath.
     */
    private class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black))
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Gives the holder's first child, the video view, a fixed pixel size centred in the screen.
     * For example, 1280x720 on a larger display leaves black borders around it. Outside
     * full-screen there is no holder and nothing changes.
     */
    fun resizeChildView(width: Int, height: Int) {
        val activity = context as Activity
        fullScreenContainer?.getChildAt(0)?.let { child ->
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.width = width
            params.height = height
            params.gravity = Gravity.CENTER
            child.layoutParams = params
        }
        CLog.d("resizeChildView")
    }

    /**
     * fullscreen 진입/해제
     */
    @Suppress("DEPRECATION")
    private fun setFullscreen(enabled: Boolean) {
        val activity = context as Activity
        val window = activity.window

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController: WindowInsetsController? = activity.window.insetsController
            if (enabled) {
                insetsController?.hide(WindowInsets.Type.statusBars())
                CLog.d("setFullscreen_hide(WindowInsets.Type.statusBars())")
            }
            else {
                insetsController?.show(WindowInsets.Type.statusBars())
                CLog.d("setFullscreen_show(WindowInsets.Type.statusBars())")
            }
        } 
        else {
            val winParams: WindowManager.LayoutParams = window.attributes
            if (enabled) {
                winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                customView?.systemUiVisibility = (
                        SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                // Reapplies the three flags whenever customView's visibility changes to any other
                // value, such as when the bars come back after a touch, which keeps the video
                // immersive.
                customView?.setOnSystemUiVisibilityChangeListener { customView?.systemUiVisibility.let { visibility ->
                    if (visibility == null || visibility != (SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                or SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)) {
                        customView?.systemUiVisibility = (
                                SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                    or SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    }
                } }
            }
            else {
                // Clears only the FLAG_FULLSCREEN bit and keeps the window's other flags.
                winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                customView?.systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE
            }
            // Writing the attributes back is what applies the flag change to the window.
            window.attributes = winParams
        }
    }

    /**
     * Open, so subclasses can supply a different popup view; onCreateWindow adds the result to the
     * content root.
     */
    open fun createPopupWebView(): CommonWebView {
        return CommonWebView(context).apply {
            webViewClient = BaseWebViewClient()
            // This client keeps the default that declines new windows, so a popup cannot open
            // further popups; a close request from the popup is passed to onCloseWindow here.
            webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView?) {
                    this@BaseWebChromeClient.onCloseWindow(window)
                }
            }
            // Match-parent size makes the popup fill the content root it is added to.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
    
    /**
     * Maps IMAGE, VIDEO and AUDIO to their own titles and all other modes to the generic title. A
     * null string lookup falls back to an empty title.
     */
    private fun fileChooserTitle(fileChooserMimeType: FileChooserMimeType): String {
        return when (fileChooserMimeType) {
            FileChooserMimeType.IMAGE -> SHCPApplication.string(R.string.file_chooser_title_image)
            FileChooserMimeType.VIDEO -> SHCPApplication.string(R.string.file_chooser_title_video)
            FileChooserMimeType.AUDIO -> SHCPApplication.string(R.string.file_chooser_title_audio)
            else -> SHCPApplication.string(R.string.file_chooser_title_all)
        } ?: ""
    }
}
