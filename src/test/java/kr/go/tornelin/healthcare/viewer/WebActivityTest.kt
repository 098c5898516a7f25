package kr.go.tornelin.healthcare.viewer

import android.content.Intent
import android.webkit.WebView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legacy full web view a push link opens with web_header: its page, and card/payment app schemes sent out. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun legacyWebViewLoadsItsPageAndHandsAppSchemesOut() {
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val web = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("URL", URLInfo.noticeUrl)).setup().get()
        val view = web.findViewById<WebView>(R.id.web_view)
        assertEquals(URLInfo.noticeUrl, shadowOf(view).lastLoadedUrl)
        assertTrue(StandIn.page(URLInfo.noticeUrl).contains("Notices"))

        val client = shadowOf(view).webViewClient
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(view, "intent://pay?order=1#Intent;scheme=cardpay;package=com.example.cardpay;end"))
        assertEquals("market://details?id=com.example.cardpay", shadowOf(web).nextStartedActivity.dataString)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:0212345678"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).nextStartedActivity.action)
    }
}
