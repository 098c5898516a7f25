/*
 * Checks which phone notices reach a paired MP-203 watch and how the per-source switches are
 * stored. Notices are built by hand and handed straight to NotificationListener, so forwarding
 * depends only on the switches the screen saved and on listener access granted through the shadow
 * NotificationManager. The second test checks that the master switch turns every source on, and
 * that turning one source off changes only that source and the master. Each result is checked
 * again on a newly opened screen.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.notice

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Process
import android.service.notification.StatusBarNotification
import com.yc.utesdk.ble.open.UteBleClient
import kr.go.tornelin.healthcare.ble.notification.NotificationListener
import kr.go.tornelin.healthcare.calendar.touch
import kr.go.tornelin.healthcare.databinding.ActivityWearableNoticeSettingBinding
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WatchStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A notice source switched on is forwarded to the MP-203 stand-in, and the choice shows again after reopening. */
@RunWith(RobolectricTestRunner::class)
class WearableNoticeSettingActivityTest {
    private val app = WatchStandIn.app
    private fun open() = WatchStandIn.open(WearableNoticeSettingActivity::class.java, WearableNoticeSettingActivity.getIntent(app, "MP-203"))

    /**
     * Wraps a title and text in a StatusBarNotification for the given package and delivers it to a
     * newly set up NotificationListener, the way the system would report a new notice.
     */
    private fun post(pkg: String, title: String, text: String) {
        val notification = Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build()
        val sbn = StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), 0L)
        Robolectric.setupService(NotificationListener::class.java).onNotificationPosted(sbn)
    }

    /**
     * Marks NotificationListener as having notification-listener access; both tests call this
     * before anything else.
     */
    private fun grantNotificationAccess() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationListenerAccessGranted(ComponentName(app, NotificationListener::class.java), true)
    }

    /** The switches as shown from the top: all, call, message, KakaoTalk, Line, Gmail, Facebook, Twitter, Instagram, Telegram. */
    private fun ActivityWearableNoticeSettingBinding.states() = listOf(
        swAllNotificationSetting, swCallNotificationSetting, swMessageNotificationSetting, swKakaoTalkNotificationSetting, swLineNotificationSetting,
        swGmailNotificationSetting, swFacebookNotificationSetting, swTwitterNotificationSetting, swInstagramNotificationSetting, swTelegramNotificationSetting,
    ).map { it.isChecked }

    @Test
    fun forwardsTheChosenSourceAndShowsTheChoiceAgain() {
        grantNotificationAccess()
        WatchStandIn.pair("MP-203", "11:22:33:44:60:11")
        // Cleared so the assertion below sees only what this test forwards.
        UteBleClient.WATCH.received.clear()
        open().binding.swKakaoTalkNotificationSetting.isChecked = true

        post("com.kakao.talk", "Kim", "hello")
        // Line stays off, so this notice must not appear in the watch's list; only the KakaoTalk
        // notice does, carrying its title and text.
        post("jp.naver.line.android", "Lee", "not forwarded")
        assertEquals(listOf("app 15: Kim hello"), UteBleClient.WATCH.received)
        val again = open().binding
        assertTrue(again.swKakaoTalkNotificationSetting.isChecked)
        assertFalse(again.swLineNotificationSetting.isChecked || again.swAllNotificationSetting.isChecked)
    }

    @Test
    fun theMasterSwitchTurnsEverySourceOnAndOneSourceOffLeavesTheOthers() {
        grantNotificationAccess()
        val first = open()
        first.window.decorView.touch(first.binding.swAllNotificationSetting)

        val screen = open()
        assertEquals(List(10) { true }, screen.binding.states())
        screen.window.decorView.touch(screen.binding.swLineNotificationSetting)
        // Indices follow states(): 0 is the master switch and 4 is Line. Turning Line off is
        // therefore expected to clear exactly those two and leave the other eight on, both now and
        // after reopening.
        val lineOff = List(10) { it != 0 && it != 4 }
        assertEquals(lineOff, screen.binding.states())
        assertEquals(lineOff, open().binding.states())
    }
}
