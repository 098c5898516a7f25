/*
 * Exercises CommonMainWebActivity with PostingWebView as the WebView shadow, which records the
 * last loaded URL, the posted data and the last evaluated script. Each test signs in a guest and
 * opens the screen on a URL from URLInfo. It then drives the screen either through the
 * CommonWebBridge registered as wristdoctor or through the BaseWebViewClient's handleUrl. Finally
 * it checks the started intents, the script sent back to the page, the scheduled alarms or whether
 * the screen finished.
 */
package kr.go.tornelin.healthcare.viewer

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient
import kr.go.tornelin.healthcare.v2.core.webview.PostingWebView
import kr.go.tornelin.healthcare.v2.data.repository.UserPointRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.smoking.SmokingActivity
import kr.go.tornelin.healthcare.v2.presentation.vod.VodActivity
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The in-app web screen: its page from the stand-in, the `wristdoctor` bridge and the links the page may follow. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostingWebView::class])
class CommonWebActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signInGuest()
    }

    /**
     * Idles the main looper after setup, so the first page load has run before the test reads it.
     */
    private fun open(url: String): CommonMainWebActivity {
        val activity = Robolectric.buildActivity(CommonMainWebActivity::class.java, CommonWebActivity.getMainIntent(app, url)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private val CommonWebActivity.page get() = Shadow.extract<PostingWebView>(webView)

    private fun CommonWebActivity.bridge() = shadowOf(webView).getJavascriptInterface("wristdoctor") as CommonWebBridge

    @Test
    fun mainWebScreenLoadsItsPageAndThePageReachesTheApp() {
        // Clearing the singleton makes getInstance build a new repository, so the point value read
        // below does not carry over from another test.
        UserPointRepositoryImpl.userPointRepository = null
        val web = open(URLInfo.inviteUrl)
        assertEquals(URLInfo.inviteUrl, web.page.lastLoadedUrl)
        // StandIn.page is given the loaded URL and the body the web view posted, and the invite
        // text must appear in what it returns.
        assertTrue(StandIn.page(URLInfo.inviteUrl, web.page.lastPostData).contains("Your invite code"))

        web.bridge().requestUpdateUserCash()
        // After requestUpdateUserCash, the newly built repository is expected to report 0 points.
        assertEquals(0, StandIn.waitFor { runBlocking { UserPointRepositoryImpl.getInstance().getPoint().value } })

        web.bridge().getNickname("onNickname")
        StandIn.waitFor { web.page.lastEvaluatedJavascript?.takeIf { it.startsWith("onNickname(") } }

        web.bridge().closeWebview()
        assertTrue(web.isFinishing)
    }

    /** A nickname with quotes, a backslash and a percent sign reaches the page's callback as it is. */
    @Test
    fun nicknameReachesThePageAsItIs() {
        val web = open(URLInfo.inviteUrl)
        // Quotes, an apostrophe, a backslash and a percent sign are characters that break script
        // text, JSON or URL decoding when they are not escaped.
        val nickname = "Kim \"Jo\" O'Neil \\ 100%"
        UserData.mNickName = nickname
        try {
            web.bridge().getNickname("onNickname")
            val script = StandIn.waitFor { web.page.lastEvaluatedJavascript?.takeIf { it.startsWith("onNickname(") } }
            // Wrapping the callback's argument in brackets parses it as one JSON value. That value
            // must be a string whose text is itself a JSON object holding nickName.
            val sent = JSONArray("[" + script.removePrefix("onNickname(").removeSuffix(")") + "]").getString(0)
            assertEquals(nickname, JSONObject(sent).getString("nickName"))
        } finally {
            // Reset even if the test fails, so this nickname does not reach other tests.
            UserData.mNickName = null
        }
    }

    @Test
    fun appLinksRouteWhereTheClientSends() {
        val web = open(URLInfo.noticeUrl)
        val client = shadowOf(web.webView).webViewClient as BaseWebViewClient
        // Fails unless handleUrl claims the URL, then returns the activity that the claim started.
        fun next(url: String): Intent {
            assertTrue(client.handleUrl(web.webView, url))
            return shadowOf(web).nextStartedActivity
        }
        // The target page is URL-encoded because it travels inside a query parameter of the shapp
        // link.
        val page = URLEncoder.encode(URLInfo.surveyUrl, "UTF-8")

        val detail = next("shapp://?openweb=$page")
        assertEquals(CommonDetailWebActivity::class.java.name, detail.component?.className)
        assertEquals(URLInfo.surveyUrl, detail.getStringExtra("EXTRA_URL"))
        assertEquals("browser", next("shapp://?opengetweb=$page").getStringExtra("loadType"))
        assertEquals(CommonMainWebActivity::class.java.name, next("shapp://?openwebwithremovestacks=$page").component?.className)
        assertEquals(MainActivity::class.java.name, next("shapp://?webremovestacks=1").component?.className)
        assertEquals(VodActivity::class.java.name, next("shapp://?applink=openSeoulTraining&contentsType=v01").component?.className)
        assertEquals(SmokingActivity::class.java.name, next("shapp://?applink=startAlarmAct").component?.className)
        assertEquals(Intent.ACTION_DIAL, next("tel:0212345678").action)
        assertEquals("market://details?id=com.example", next("https://play.google.com/store/apps/details?id=com.example").dataString)
        assertEquals("https://example.org/x", next("shapp://?openbrowser=https://example.org/x").dataString)
        // Unlike the shapp, tel and Play Store links above, a plain survey URL is not claimed.
        assertFalse(client.handleUrl(web.webView, URLInfo.surveyUrl))

        assertTrue(client.handleUrl(web.webView, "shapp://?applink=webClose"))
        assertTrue(web.isFinishing)
    }

    @Test
    fun cancelledFileChooserAnswersThePageWithNothing() {
        val web = open(URLInfo.surveyUrl)
        // Starts as an empty array rather than null, so null afterwards proves the chooser
        // callback ran and passed null.
        var picked: Array<Uri>? = arrayOf()
        shadowOf(web.webView).webChromeClient!!.onShowFileChooser(web.webView, { picked = it }, null)
        // Cancelling the picker that was started must answer the page with null rather than with
        // an empty selection.
        shadowOf(web).receiveResult(shadowOf(web).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(null, picked)
    }

    @Test
    fun askingForStepsArmsTheWalkReminderThatOpensItsPage() {
        val web = open(URLInfo.healthInformationUrl)
        web.bridge().getUserSteps("startSteps")
        // The step answer reaches the page as a javascript: URL load that calls the named
        // callback.
        StandIn.waitFor { web.page.lastLoadedUrl?.takeIf { it.startsWith("javascript:startSteps(") } }

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == NotificationAlarmReceiver.NOTIFICATION_STEPS_ACTION }
        // 30 × 60,000 = 1,800,000 ms, half an hour ahead, with one minute of slack.
        assertEquals((30 * 60_000L).toDouble(), (alarm.triggerAtTime - System.currentTimeMillis()).toDouble(), 60_000.0)

        NotificationAlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)
        val shown = StandIn.waitFor { manager.allNotifications.firstOrNull() }
        // The notice's tap intent must carry the link extra URL_METABOLIC_SYNDROME.
        assertEquals("URL_METABOLIC_SYNDROME", shadowOf(shown.contentIntent).savedIntent.getStringExtra("link"))
    }
}
