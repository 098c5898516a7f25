/*
 * A WebView subclass that applies one settings and cookie profile in every constructor and reports
 * scroll and touch state to two optional callbacks. Because each constructor calls webSettings,
 * the view is configured whether built in code or inflated from XML. The callbacks let an
 * enclosing pager or pull-to-refresh container be switched. A touch-down passes false to both, and
 * a touch-up or an over-scroll clamped at an edge passes true.
 */
package kr.go.tornelin.healthcare.v2.core.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

class CommonWebView : WebView{

    constructor(context: Context) : super(context) {
        webSettings()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        webSettings()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        webSettings()
    }

    private fun webSettings() {
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            useWideViewPort = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            loadWithOverviewMode = true
            // LOAD_NO_CACHE fetches every resource from the network rather than the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

            // Text scaling is pinned at 100 percent. Pinch zoom stays available while the
            // on-screen zoom buttons are hidden.
            textZoom = 100
            builtInZoomControls = true
            displayZoomControls = false

            //웹콘텐츠에서 새로운 윈도우(팝업)의 생성을 지원할지 여부 설정
            //WebChromeClient.onCreateWindow의 호출 여부를 결정
            setSupportMultipleWindows(true)

            //웹콘텐츠에서 http 와 https의 콘텐츠가 혼재되도록 할지 결정.
            //0 : http, https 둘다 허용, 1 :https 에서 http혼재 불가, 2 : 불확실한 컨텐츠 허용
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookie acceptance is set per WebView, which is why this view is passed in.
        cookieManager.setAcceptThirdPartyCookies(this, true)
    }

    /**
     * Both handlers are null until set, and passing null to a setter removes the handler.
     */
    private var handlePagerSwipe: ((Boolean) -> Unit)? = null
    private var handleSwipeRefreshing: ((Boolean) -> Unit)? = null

    fun setPagerSwipe(handler: ((Boolean) -> Unit)?) {
        handlePagerSwipe = handler
    }

    fun setSwipeRefreshing(handler: ((Boolean) -> Unit)?) {
        handleSwipeRefreshing = handler
    }

    /**
     * clampedX or clampedY is true when the scroll hit the content edge on that axis, and the
     * matching handler is then passed true.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedX) {
            //맨끝에 오른쪽으로 드래그시. 수평 스크롤링이 있을때.
            handlePagerSwipe?.invoke(true)
        }
        if (clampedY) {
            //맨위에 아래로 드래그시 수직 스크롤이 있을때
            handleSwipeRefreshing?.invoke(true)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only DOWN and UP change the handlers: DOWN passes false for the duration of a gesture
        // and UP passes true. MOVE, CANCEL and other actions change nothing, and every event is
        // still handed to WebView.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                handlePagerSwipe?.invoke(false)
                handleSwipeRefreshing?.invoke(false)
            }
            MotionEvent.ACTION_UP -> {
                handlePagerSwipe?.invoke(true)
                handleSwipeRefreshing?.invoke(true)
            }
        }
        return super.onTouchEvent(event)
    }
}
