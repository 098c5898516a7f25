/*
 * Registers the app's notification channels and posts or cancels notifications. On Android O and
 * later, initNotificationChannel should run before sendNotification: it builds one
 * NotificationChannel per Channel entry from string resources, and sendNotification posts to the
 * channel id read from those same resources. sendNotification fills a NotificationCompat builder
 * from its arguments and falls back to the private defaults below. cancel removes a posted
 * notification by the same int id. The Notification enum holds fixed ids, so posting again with
 * one of them replaces the earlier notification.
 */
package kr.go.tornelin.healthcare.v2.util.remoteconfig

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.splash.SplashActivity

object NotificationHelper {

    // 앱의 Default 채널
    private val DEFAULT_CHANNEL = Channel.DEFAULT
    /**
     * Vibration pattern of alternating wait and vibrate durations in milliseconds, starting with a
     * 1000 ms wait; used when the caller passes none.
     */
    private val DEFAULT_VIBRATE = longArrayOf(1000, 1000, 1000, 1000, 1000)
    private val DEFAULT_SMALL_ICON = R.drawable.ic_stat_onesignal_default
    /**
     * Color resource id, turned into an ARGB value by ContextCompat.getColor in sendNotification's
     * default argument.
     */
    private val DEFAULT_COLOR = R.color.main_color

    /**
     * 서울안심 Notification IDs
     */
    enum class Notification(val notificationId: Int) {
        /**
         * Fixed ids for notify and cancel; posting again with the same id replaces the shown
         * notification instead of adding a second one.
         */
        SEOUL_HEALTH_NOTIFICATION_ID(1),
        ACTIVITY_PERMISSION_NOTIFICATION_ID(2),
        PUSH_ID(3),
        PUSH_ID_STEP(4),
        PUSH_ID_STEP_FROM_SERVER(5)
    }

    /**
     * Notification Channel ID & Channel Name, Channel Description
     */
    enum class Channel(
        val channelId: Int,
        val channelName: Int,
        val channelDescription: Int
    ) {
        /**
         * All three values are string resource ids, resolved with Context.getString both at
         * registration and when posting.
         */
        DEFAULT(
            R.string.fcm_notification_channel_id_default,
            R.string.fcm_notification_channel_name_default,
            R.string.fcm_notification_channel_description_default
        ),
        PUSH(
            R.string.fcm_notification_channel_id_push,
            R.string.fcm_notification_channel_name_push,
            R.string.fcm_notification_channel_description_push
        ),
    }

    /**
     * 모든 알림 채널 등록
     */
    fun initNotificationChannel(context: Context) {

        // NotificationChannel exists only from API 26; below that there is nothing to register,
        // and the builder's own sound, vibration and color apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Registering an id that already exists does not reset the importance or sound the user
        // has changed, so this can run on every start.
        Channel.entries.forEach { channel ->
            createSeoulHealthNotificationChannel(
                context,
                channel
            )?.let {
                notificationManager.createNotificationChannel(it)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createSeoulHealthNotificationChannel(
        context: Context,
        channel: Channel
    ): NotificationChannel? {

        val channelId = context.getString(channel.channelId)
        val channelName = context.getString(channel.channelName)
        val channelDescription = context.getString(channel.channelDescription)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }

        // DEFAULT gets low importance and no badge; PUSH, the only other entry, gets high
        // importance so it can appear as a heads-up.
        val notificationChannel: NotificationChannel =
            when (channel) {
                // sendNotification uses this channel unless the caller passes PUSH. The step
                // notification is re-posted here on every step, so the channel shows without sound.
                Channel.DEFAULT -> {
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        setShowBadge(false)
                        enableVibration(true)
                        description = "test test test"
                    }
                }
                else -> {
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                }
            }.apply {
                this.description = channelDescription
                this.lightColor = ContextCompat.getColor(context, R.color.main_color)
                this.enableLights(true)
                // The low-importance DEFAULT channel hides its content on a secure lock screen,
                // while PUSH shows it in full.
                this.lockscreenVisibility = if (Channel.DEFAULT == channel) {
                    android.app.Notification.VISIBILITY_PRIVATE
                } else {
                    android.app.Notification.VISIBILITY_PUBLIC
                }
                this.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    null
                )
            }

        return notificationChannel
    }

    /**
     * Removes the notification posted under this id, such as a Notification.notificationId value.
     */
    fun cancel(id: Int, context: Context) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(id)
    }

    /**
     * 사용자 정의 알림 전송
     */
    fun sendNotification(
        context: Context,
        title: String,
        message: String,
        id: Int? = null,
        bitmap: Bitmap? = null,
        channel: Channel = DEFAULT_CHANNEL,
        vibrate: LongArray = DEFAULT_VIBRATE,
        smallIcon: Int = DEFAULT_SMALL_ICON,
        color: Int = ContextCompat.getColor(context, DEFAULT_COLOR),
        intent: Intent = Intent(context, SplashActivity::class.java),
        url: String = "",
        type: String = "",
        forceFullDesc: Boolean = false,
        requestCode: Int = 0
    ) {

        // Resolved from the same resource as at registration, so the post lands on a channel that
        // initNotificationChannel created.
        val channelId = context.getString(channel.channelId)

        // Extras are added only when non-empty. They go onto the intent object passed in, so a
        // caller-supplied intent is changed too.
        if (url.isNotEmpty()) {
            intent.putExtra("link", url)
        }
        if (type.isNotEmpty()) {
            intent.putExtra("loadType", type)
        }

        // PendingIntents are matched by requestCode and intent target, not by extras, so
        // notifications that share requestCode 0 and SplashActivity share one PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(
                context, requestCode, intent,
                KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

        val builder = NotificationCompat.Builder(context, channelId)

        builder.setSmallIcon(smallIcon)

        bitmap?.let {
            builder.setLargeIcon(bitmap)
            builder.setContentTitle(title)
            builder.setContentText(message)
        } ?: run {
            builder.setContentTitle(title)
            builder.setContentText(message)
        }

        // Auto cancel removes the notification when it is tapped. From O onward, vibration and
        // sound come from the channel, and the builder's values here only take effect below O.
        builder.setAutoCancel(true)
        builder.setVibrate(vibrate)
        builder.setColor(color)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.setChannelId(channelId)
        builder.setContentIntent(pendingIntent)

        // Each setStyle call replaces the previous style, so with a bitmap the expanded view ends
        // up as the big picture.
        if (bitmap != null) {
            val style = NotificationCompat.BigTextStyle()
            style.bigText(message)
            builder.setStyle(style)

            val picStyle = NotificationCompat.BigPictureStyle().bigPicture(bitmap)

            builder.setStyle(picStyle)
        }

        // This runs last, so it overrides the picture style and shows the whole message when
        // expanded.
        if (forceFullDesc) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Without an id, the current time in milliseconds truncated to Int is used, so each such
        // post adds a separate notification that no fixed id can cancel.
        manager?.notify(id ?: System.currentTimeMillis().toInt(), builder.build())
    }
}
