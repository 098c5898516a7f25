/*
 * Pairs two watches before each test, then drives the phone's entry points (the notification
 * listener and the phone-state receiver) and checks the received list of each client's WATCH
 * object. It also checks the other direction, where a watch key press changes the phone's audio
 * volume. Pairing waits on the main looper until the connect callback gives a non-null device, so
 * a test starts only after both watches are connected.
 */
package kr.go.tornelin.healthcare.ble

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import com.crrepa.ble.CRPBleClient
import com.yc.utesdk.ble.open.UteBleClient
import kr.go.tornelin.healthcare.ble.model.alarm.WearableNoticeSNSType
import kr.go.tornelin.healthcare.ble.notification.NotificationListener
import kr.go.tornelin.healthcare.ble.receiver.PhoneCallReceiver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Notices and calls reach the paired watches, and the watch's keys reach the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneToWatchTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the manager is first built inside pairTwoWatches, after
     * BluetoothDeviceManager.init(app) has run.
     */
    private val manager by lazy { BluetoothDeviceManager(app) }

    @Before
    fun pairTwoWatches() {
        BluetoothDeviceManager.init(app)
        // Cleared after init and before connecting, so received holds only what the current test
        // sends.
        UteBleClient.WATCH.clear()
        CRPBleClient.WATCH.clear()
        listOf("MP-203" to "11:22:33:44:55:21", "MP-301" to "11:22:33:44:55:22").forEach { (name, mac) ->
            var done = false
            // done becomes true only for a non-null device; a null result leaves it false, and
            // waitFor throws after its 500 rounds.
            manager.connectDevice(BluetoothDevice(name, mac, 1, "user1")) { done = it != null }
            // waitFor stops only on a non-null value, so takeIf turns false into null to keep
            // waiting.
            waitFor<Boolean> { done.takeIf { it } }
        }
    }

    private fun post(pkg: String, title: String, text: String) {
        val notification = Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build()
        // Built by hand with pkg as both package and op package, id 1, no tag, and this process's
        // uid and user, so the listener sees a post from pkg.
        val sbn = StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), 0L)
        // setupService creates a new NotificationListener on each call and hands it the post
        // directly.
        Robolectric.setupService(NotificationListener::class.java).onNotificationPosted(sbn)
    }

    @Test
    fun forwardsOnlyTheNoticesSwitchedOn() {
        // Only Kakao notices are on, so the Telegram post must reach neither watch.
        manager.setNoticeSettings(true, WearableNoticeSNSType.SNS_KAKAO)
        post("com.kakao.talk", "Kim", "hello")
        post("org.telegram.messenger", "Lee", "not forwarded")

        // Each client gets the same title and text in its own format; a second entry would mean
        // the Telegram post got through.
        assertEquals(listOf("app 15: Kim hello"), UteBleClient.WATCH.received)
        assertEquals(listOf("message 8: Kim hello"), CRPBleClient.WATCH.received)
    }

    @Test
    fun forwardsAnIncomingCallWhenCallNoticesAreOn() {
        manager.setNoticeSettings(true, WearableNoticeSNSType.CALL)
        // The receiver is called directly with a ringing state; the intent carries only the state
        // extra.
        PhoneCallReceiver().onReceive(app, Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))

        assertEquals(listOf("call 전화 "), UteBleClient.WATCH.received)
        assertEquals(listOf("message 0: CALL "), CRPBleClient.WATCH.received)
    }

    @Test
    fun theWatchVolumeKeyRaisesThePhoneVolume() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume starts at 3, so the key press has a known level to move from.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        UteBleClient.WATCH.pressMusicKey(4)
        // Polls until the watch's settings hold a "song" value; the volume is read only after
        // that.
        waitFor { UteBleClient.WATCH.settings["song"] }

        // 4 is the value passed to pressMusicKey, one step above the 3 set before.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
