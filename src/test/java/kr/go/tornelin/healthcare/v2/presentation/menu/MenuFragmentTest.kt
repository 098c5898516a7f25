/*
 * Opens MainActivity on its PROFILE page and checks MenuFragment's web page and link handling
 * under Robolectric. PostingWebView is installed as the WebView shadow so the test can read the
 * last loaded URL and its POST body. Once the page has loaded, the test fetches the same page
 * itself with that body and checks that it contains app links. It then feeds links straight to the
 * BaseWebViewClient and reads which activity each one starts. Intents queued at startup are
 * drained first, so each open call sees only what its own link produced.
 */
package kr.go.tornelin.healthcare.v2.presentation.menu

import android.Manifest
import android.content.Intent
import java.net.URLEncoder
import kr.go.tornelin.healthcare.cash.CashListActivity
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.profile.ProfileSettingActivity
import kr.go.tornelin.healthcare.setting.AppSettingActivity
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient
import kr.go.tornelin.healthcare.v2.core.webview.PostingWebView
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.counselings.main.HealthCounselingMainActivity
import kr.go.tornelin.healthcare.viewer.CommonMainWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/** The More tab: the stand-in's "more" page in the main screen, and the app-links on it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostingWebView::class])
class MenuFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun moreTabLoadsItsPageAndItsLinksOpenTheAppScreens() {
        StandIn.start()
        StandIn.signInGuest()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("MAIN_MOVE_PAGE", "PROFILE"))
            .setup().get()
        // Waits until the fragment exists and its view is created, because webView is read from it
        // next.
        val menu = StandIn.waitFor { main.supportFragmentManager.fragments.filterIsInstance<MenuFragment>().firstOrNull()?.takeIf { it.view != null } }
        val web = Shadow.extract<PostingWebView>(menu.webView)
        // The wait ends only when the shadow's last loaded URL equals moreUrl.
        StandIn.waitFor { web.lastLoadedUrl?.takeIf { it == URLInfo.moreUrl } }
        // Fetches moreUrl with the same POST data the WebView sent, so the checked HTML is the
        // page the fragment actually loaded.
        val page = StandIn.page(URLInfo.moreUrl, web.lastPostData)
        assertTrue(page, page.contains("shapp://?applink=setting") && page.contains("shapp://?applink=certification"))

        // Pops every intent already queued during startup. Without this, the first open call could
        // return an earlier intent.
        while (shadowOf(main).nextStartedActivity != null) Unit
        val client = web.webViewClient as BaseWebViewClient
        // Each call asserts that the client handles the link, then returns the class of the next
        // started intent, or null if handling started nothing.
        fun open(link: String): String? {
            assertTrue(client.handleUrl(menu.webView, link))
            return shadowOf(main).nextStartedActivity?.component?.className
        }
        assertEquals(AppSettingActivity::class.java.name, open("shapp://?applink=setting"))
        assertEquals(ProfileSettingActivity::class.java.name, open("shapp://?applink=profileEdit"))
        assertEquals(CashListActivity::class.java.name, open("shapp://?applink=pointLog"))
        assertEquals(HealthCounselingMainActivity::class.java.name, open("shapp://?applink=openHealthCounseling"))
        // openweb carries its target URL-encoded in UTF-8, here the notice URL, and is expected to
        // open CommonMainWebActivity.
        assertEquals(CommonMainWebActivity::class.java.name, open("shapp://?openweb=" + URLEncoder.encode(URLInfo.noticeUrl, "UTF-8")))
        // The inquiry link starts no activity. Its effect is a QnaBottomSheetDialog in the
        // fragment's child manager, which the next line waits for.
        open("shapp://?applink=inquiry")
        StandIn.waitFor { menu.childFragmentManager.fragments.filterIsInstance<QnaBottomSheetDialog>().firstOrNull() }
    }
}
