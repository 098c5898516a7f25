/*
 * On each alarm broadcast, posts a notification titled with the app name on the PUSH channel under
 * a fixed id. It then cancels and re-arms the alarm one day ahead, so the reminder repeats daily
 * while broadcasts keep arriving.
 */
package kr.go.tornelin.healthcare.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.util.remoteconfig.NotificationHelper

class SeoulHealthNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null context nothing is posted and no new alarm is set, so the daily chain stops
        // here.
        context?.let {
            val msg = context.getString(R.string.alarm_notification_message)
            NotificationHelper.sendNotification(context = it, title = context.getString(R.string.app_name), message = msg,
                id = NotificationHelper.Notification.ACTIVITY_PERMISSION_NOTIFICATION_ID.notificationId,
                channel = NotificationHelper.Channel.PUSH)
            SeoulHealthNotificationAlarm(context).apply {
                cancel()
                start(1)
            }
        }
    }
}
