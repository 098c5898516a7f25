package kr.go.tornelin.healthcare.v2.core.webview

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Robolectric's WebView drops postUrl; this keeps its url (as the last loaded one) and the form, so a test can fetch that page. */
@Implements(WebView::class)
class PostingWebView : ShadowWebView() {
    var lastPostData: ByteArray? = null

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        lastPostData = postData
        loadUrl(url)
    }
}
