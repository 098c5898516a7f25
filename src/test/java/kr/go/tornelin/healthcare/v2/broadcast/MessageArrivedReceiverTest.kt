/*
 * Takes push messages from arrival to tap: messages reach MessageArrivedReceiver either through
 * the push library's PushMessageService or as a direct ".GCM_MESSAGE_ARRIVED" broadcast. The
 * receiver is registered by hand in setUp, and tests then wait on the shadow NotificationManager
 * for a notification with a given title. One test follows the notification's content intent
 * through SplashActivity and MainActivity to the web screen. Others cover the PUSH_ON_OFF switch,
 * a plain-text alert with a MULTIPLE_SIGN_IN type, an image push, and the receiver holding its
 * broadcast open with goAsync until the notification is up.
 */
package kr.go.tornelin.healthcare.v2.broadcast

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.splash.SplashActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.viewer.CommonMainWebActivity
import m.client.push.library.service.PushMessageService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import standin.server.LocalServer

/** Push: the main screen registers, a message comes in as the library's broadcast, its notification opens its link. */
@RunWith(RobolectricTestRunner::class)
class MessageArrivedReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read returns a fresh shadow of the current notification manager.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signInGuest()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        // WorkManager.initialize throws if WorkManager is already initialized in this process, so
        // a second call is ignored.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // as the manifest declares it
        app.registerReceiver(MessageArrivedReceiver(), IntentFilter(app.packageName + ".GCM_MESSAGE_ARRIVED"), Context.RECEIVER_NOT_EXPORTED)
    }

    private fun push(title: String, ext: JSONObject?) {
        // The alert is a JSON string inside the aps JSON; the title is also used as seqno below.
        val alert = JSONObject().put("title", title).put("body", "body of $title").toString()
        val mps = JSONObject().put("seqno", title)
        // ext is sent as a JSON string, not as a nested object, and is left out when null.
        ext?.let { mps.put("ext", it.toString()) }
        // Passes an FCM RemoteMessage to the library's service, which turns it into the broadcast
        // the registered receiver gets.
        Robolectric.buildService(PushMessageService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@push").addData("aps", JSONObject().put("alert", alert).toString()).addData("mps", mps.toString()).build()
        )
    }

    private fun shown(title: String): Notification =
        StandIn.waitFor { notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title } }

    @Test
    fun pushMessageShowsItsNotificationThatOpensItsLink() {
        // The main screen is set up first so that push registration has run before a message comes
        // in.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        push("Walking event", JSONObject().put("loadUrl", URLInfo.noticeUrl).put("loadType", "webview"))
        val tap = shadowOf(shown("Walking event").contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        // The seqno equals the title, so the CONFIRMED record holding it shows that this message
        // was recorded.
        assertTrue(app.getSharedPreferences("m_client_push", Context.MODE_PRIVATE).getString("CONFIRMED", "")!!.contains("Walking event"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        val toMain = StandIn.waitFor { shadowOf(splash).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // Drains the started activities one by one until it finds the web screen; generateSequence
        // stops at the first null.
        val web = StandIn.waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == CommonMainWebActivity::class.java.name } }
        assertEquals(URLInfo.noticeUrl, web.getStringExtra("EXTRA_URL"))
    }

    @Test
    fun pushSwitchedOffShowsNothing() {
        // Turns push off in the preferences before the message arrives.
        AppPreference.edit().putBoolean("PUSH_ON_OFF", false).commit()
        app.sendBroadcast(Intent(app.packageName + ".GCM_MESSAGE_ARRIVED").setPackage(app.packageName)
            .putExtra("JSON", JSONObject().put("aps", JSONObject().put("alert", "{\"title\":\"Quiet\",\"body\":\"x\"}")).toString()))
        // There is no notification to wait for, so the test sleeps to give background work time,
        // and the waitFor call only runs the main looper once.
        Thread.sleep(300)
        StandIn.waitFor { Unit }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun signInElsewhereShowsItsNotice() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val alert = "Signed in on another phone"
        app.sendBroadcast(Intent(app.packageName + ".GCM_MESSAGE_ARRIVED").setPackage(app.packageName).putExtra("JSON",
            JSONObject().put("aps", JSONObject().put("alert", alert)).put("mps", JSONObject().put("ext", "{\"type\":\"MULTIPLE_SIGN_IN\"}")).toString()))
        shown(alert)
    }

    /** An extended push with an image keeps its load type for the tap, as one without an image does. */
    @Test
    fun pushWithImageKeepsItsLoadTypeForItsTap() {
        // The image is served by LocalServer, so loading it needs no outside network.
        val ext = JSONObject().put("imgUrl", LocalServer.ensureStarted() + "media/push.png").put("loadUrl", URLInfo.noticeUrl).put("loadType", "browser")
        app.sendBroadcast(Intent(app.packageName + ".GCM_MESSAGE_ARRIVED").setPackage(app.packageName).putExtra("JSON",
            JSONObject().put("aps", JSONObject().put("alert", "{\"title\":\"Photo\",\"body\":\"x\"}")).put("mps", JSONObject().put("ext", ext.toString())).toString()))
        val tap = shadowOf(shown("Photo").contentIntent).savedIntent
        assertEquals(URLInfo.noticeUrl, tap.getStringExtra("link"))
        // The load type given in ext reaches the tap intent even though the push has an image.
        assertEquals("browser", tap.getStringExtra("loadType"))
    }

    /** The broadcast stays open while the push is handled and is finished once its notification is up. */
    @Test
    fun pushKeepsItsBroadcastUntilTheNotificationIsShown() {
        val receiver = MessageArrivedReceiver()
        // A second receiver, registered so that this instance's shadow can be inspected; the one
        // from setUp still receives too.
        app.registerReceiver(receiver, IntentFilter(app.packageName + ".GCM_MESSAGE_ARRIVED"), Context.RECEIVER_NOT_EXPORTED)
        app.sendBroadcast(Intent(app.packageName + ".GCM_MESSAGE_ARRIVED").setPackage(app.packageName)
            .putExtra("JSON", JSONObject().put("aps", JSONObject().put("alert", "{\"title\":\"Later\",\"body\":\"x\"}")).toString()))
        shown("Later")
        // wentAsync is true once the receiver has called goAsync.
        assertTrue(shadowOf(receiver).wentAsync())
        // The pending result's future completes when finish is called; get throws if that takes
        // more than 5 seconds.
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(5, TimeUnit.SECONDS)
    }
}
