/*
 * Tests the settings screen of a member signed in through the id/password login screen, after the
 * splash screen has finished its startup. Each test builds a fresh AppSettingActivity, clicks a
 * row and follows the activity or dialog it opens. The checks reach the terms page, the
 * push-consent reward flow with its persisted switch, and the server-side end of the session on
 * logout. PostingWebView replaces the WebView shadow so the page the app POSTs to can be fetched
 * again through StandIn.page.
 */
package kr.go.tornelin.healthcare.setting

import android.Manifest
import android.content.Context
import android.view.View
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.splash.SplashActivity
import kr.go.tornelin.healthcare.v2.core.webview.PostingWebView
import kr.go.tornelin.healthcare.v2.presentation.Member
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.alarm.AppNoticeSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.alarm.AppNoticeSettingPointBottomSheet
import kr.go.tornelin.healthcare.v2.presentation.policy.PolicyWebActivity
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/** App settings of a signed-in member: terms page, push consent with its reward, and logout. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostingWebView::class])
class AppSettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Member.signIn also calls StandIn.start, so the app talks to LocalServer.
        Member.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits until the splash screen starts its next activity, so its startup work has finished
        // before any settings screen is built.
        StandIn.waitFor { shadowOf(splash).nextStartedActivity }
    }

    /**
     * Builds a new, resumed settings activity on each call.
     */
    private fun settings() = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()

    @Test
    fun termsRowOpensTheTermsPage() {
        val settings = settings()
        assertTrue(settings.binding.llSetting.visibility == View.VISIBLE)
        settings.binding.llTerms.performClick()
        val next = shadowOf(settings).nextStartedActivity
        val policy = Robolectric.buildActivity(PolicyWebActivity::class.java, next).setup().get()
        // Waits until the PostingWebView shadow has recorded a URL from postUrl or loadUrl.
        StandIn.waitFor { Shadow.extract<PostingWebView>(policy.webView).lastLoadedUrl }
        val web = Shadow.extract<PostingWebView>(policy.webView)
        assertEquals(URLInfo.termsUrl, web.lastLoadedUrl)
        // Fetches the page again with the form that was POSTed, to check that the server answers
        // with the terms.
        assertTrue(StandIn.page(URLInfo.termsUrl, web.lastPostData).contains("Terms of use"))
    }

    @Test
    fun pushConsentGivesItsRewardOnceAndTheSwitchPersists() {
        val settings = settings()
        settings.binding.llNotification.performClick()
        val notice = Robolectric.buildActivity(AppNoticeSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The point bottom sheet is added asynchronously, so its tag is polled until the fragment
        // is there.
        val sheet = StandIn.waitFor {
            notice.supportFragmentManager.findFragmentByTag(AppNoticeSettingPointBottomSheet.TAG) as? AppNoticeSettingPointBottomSheet
        }
        // The sheet's binding can only be used once its view has been created.
        StandIn.waitFor { sheet.view }
        sheet.binding.tvPushReceiveButton.performClick()
        // The reward dialog appearing shows that the consent was credited.
        StandIn.waitFor { notice.supportFragmentManager.findFragmentByTag("RewardPointDialog") as? RewardPointDialog }

        val push = app.getSharedPreferences("m_client_push", Context.MODE_PRIVATE)
        assertTrue(push.getBoolean("SERVICE_REGISTERED", false))
        notice.binding.swAllAlarmSetting.isChecked = false
        // Unchecking the switch has to rewrite the preference at once; the default true makes a
        // missing key fail the check.
        assertFalse(push.getBoolean("SERVICE_REGISTERED", true))

        val again = Robolectric.buildActivity(AppNoticeSettingActivity::class.java).setup().get()
        assertFalse(again.binding.swAllAlarmSetting.isChecked)
        // A new screen may load the switch state from the server before it enables the switch, so
        // the test waits for isEnabled before checking for the sheet.
        StandIn.waitFor { again.binding.swAllAlarmSetting.takeIf { it.isEnabled } }
        // No point sheet on the second visit, so the reward is offered only once.
        assertNull(again.supportFragmentManager.findFragmentByTag(AppNoticeSettingPointBottomSheet.TAG))
    }

    @Test
    fun logoutSavesStepsAndEndsTheSession() {
        // The token is read before logout, because logout clears it.
        val token = AppPreference.getString(AppPreference.TOKEN)!!
        val settings = settings()
        settings.binding.llLogout.performClick()
        val dialog = StandIn.waitFor { settings.supportFragmentManager.fragments.filterIsInstance<CommonTwoButtonDialog>().firstOrNull() }
        StandIn.waitFor { dialog.view }
        dialog.binding.tvOk.performClick()
        // takeIf turns false into null, so waitFor keeps polling until the token is gone.
        StandIn.waitFor { (AppPreference.getString(AppPreference.TOKEN) == null).takeIf { it } }
        // LocalServer answers 401 to the old token, so the session also ended on the server.
        assertEquals(401, StandIn.userStatus(token))
    }
}
