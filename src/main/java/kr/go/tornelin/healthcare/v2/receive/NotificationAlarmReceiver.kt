/*
 * Schedules three kinds of local reminder alarms and turns each one into a notification when it
 * fires. The companion object sets one-shot alarms through the application's AlarmManager: a fixed
 * broadcast seven days ahead, a fixed broadcast thirty minutes ahead, and one exact alarm-clock
 * alarm per Smoking row, keyed by its id. When an alarm fires, onReceive matches the intent action
 * and does its work in a coroutine kept alive by goAsync, then posts through NotificationHelper.
 * Smoking alarms set their own next-day alarm from the receiver; the 7-day and steps alarms are
 * not set again here.
 */
package kr.go.tornelin.healthcare.v2.receive

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.model.Smoking
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.util.remoteconfig.NotificationHelper
import timber.log.Timber

/**
 * Handles three alarm broadcasts: the 7-day push, the 30-minute steps push and the per-id smoking
 * push. Each one posts its notification from a coroutine on Dispatchers.Default, under goAsync so
 * the broadcast stays open until the coroutine ends (goAsync gives null when onReceive is called
 * directly rather than by a broadcast).
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class NotificationAlarmReceiver : Hilt_NotificationAlarmReceiver() {
    /**
     * Filled in by the Hilt base class during super.onReceive, so it must not be read before that
     * call.
     */
    @Inject lateinit var smokingDao: SmokingDao

    override fun onReceive(context: Context, intent: Intent?) {
        // This call must stay first, because the generated Hilt base injects fields here and the
        // smoking branch needs smokingDao.
        super.onReceive(context, intent)

        Timber.v("NotificationAlarmReceiver – onReceive : ${intent?.action}")

        // A null intent is only logged above and then ignored.
        intent?.let { intent1 ->
            when (intent1.action) {
                NOTIFICATION_ALARM_ACTION -> {
                    // 7일 후
                    val pendingResult = goAsync()
                    // The completion handler calls finish once the job ends, whether it ran to the
                    // end or returned early, and that closes the broadcast.
                    CoroutineScope(Dispatchers.Default).launch {
                        // A missing key reads as true, so the 7-day push is sent unless the
                        // preference has been set to false.
                        val noti7DayPush = AppPreference.getBoolean("PUSH_MINDFULNESS_ON_OFF", true)
                        if (noti7DayPush) {
                            try {
                                val title = context.getString(R.string.noti_login_7_day_title)
                                val text = context.getString(R.string.noti_login_7_day_desc)
                                // All three branches post with this same PUSH_ID.
                                val notificationId = NotificationHelper.Notification.PUSH_ID.notificationId

                                NotificationHelper.sendNotification(
                                    SHCPApplication.getInstance(),
                                    title,
                                    text,
                                    notificationId,
                                    channel = NotificationHelper.Channel.PUSH
                                )
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }.invokeOnCompletion { pendingResult?.finish() }
                }
                NOTIFICATION_STEPS_ACTION -> {
                    val pendingResult = goAsync()
                    CoroutineScope(Dispatchers.Default).launch {
                        try {
                            val title = context.getString(R.string.app_name)
                            val text = context.getString(R.string.push_message_challenge_walk_30_minute)
                            val notificationId = NotificationHelper.Notification.PUSH_ID.notificationId

                            // The requestCode is the current time cut down to Int, so its value
                            // changes from one send to the next.
                            NotificationHelper.sendNotification(
                                SHCPApplication.getInstance(),
                                title,
                                text,
                                notificationId,
                                channel = NotificationHelper.Channel.PUSH,
                                url = "URL_METABOLIC_SYNDROME",
                                type = "webview",
                                requestCode = System.currentTimeMillis().toInt()
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }.invokeOnCompletion { pendingResult?.finish() }
                }
                NOTIFICATION_SMOKING_ACTION -> {
                    // Intents built by getPendingIntentSmoking always carry ID, and -1 marks an
                    // intent without it. Returning before goAsync ends the broadcast at once.
                    val id = intent1.getLongExtra("ID", -1)
                    Timber.v("NOTIFICATION_SMOKING_ACTION : $id")
                    if (id == -1L) return

                    val pendingResult = goAsync()
                    CoroutineScope(Dispatchers.Default).launch {
                        // The row is looked up by the Int form of the id, the same conversion used
                        // for the PendingIntent request code.
                        val smoking = smokingDao.suspendSelect(id.toInt())

                        if (smoking == null) {
                            Timber.w("smoking is null, $id")
                            // The row no longer exists, so its alarm is cancelled and nothing is
                            // posted or scheduled again.
                            cancelSmokingAlarm(id)
                            return@launch
                        }
                        // With empty content the branch returns before the next alarm is set. The
                        // alarm that just fired was one-shot, so no further alarm stays pending
                        // for this id.
                        if (smoking.getPushContent().isEmpty()) {
                            Timber.w("smoking contents is empty, $id")
                            return@launch
                        }
                        // 다음 알람을 설정한다.
                        setSmokingAlarm(listOf(smoking))

                        // 해당 알림이 등록한 날짜가 아닌 경우는 푸시를 보내지 않는다.
                        if (!smoking.isRepeat()) {
                            // The next alarm is set before this check, so on a day outside the
                            // repeat days only the notification is skipped and tomorrow's alarm is
                            // still scheduled.
                            Timber.i("해당 알림의 반복 요일이 아님 : ${smoking.repeat}")
                            return@launch
                        }

                        val notiTitle = smoking.getPushTitle()
                        val notiContent = smoking.getPushContent()
                        val notificationId = NotificationHelper.Notification.PUSH_ID.notificationId
                        val url = URLInfo.getSmokingUrl()

                        NotificationHelper.sendNotification(
                            SHCPApplication.getInstance(),
                            notiTitle,
                            notiContent,
                            notificationId,
                            channel = NotificationHelper.Channel.PUSH,
                            url = url,
                            type = "webview"
                        )
                    }.invokeOnCompletion { pendingResult?.finish() }
                }
                else -> {
                    // Unknown actions are only logged, and goAsync is never called for them.
                    Timber.e("invalid action : ${intent1.action}")
                }
            }
        }
    }

    companion object {
        const val NOTIFICATION_ALARM_ACTION = "NOTIFICATION_ALARM_ACTION"  // 7일 후
        const val NOTIFICATION_STEPS_ACTION = "NOTIFICATION_STEPS_ACTION"
        const val NOTIFICATION_SMOKING_ACTION = "NOTIFICATION_SMOKING_ACTION"  // 금연 알림

        /**
         * Built once, when the companion is first used, with request code 10001. The same object
         * goes to both set and cancel, so cancel matches the pending alarm.
         */
        private val _pendingIntent    // 7일 후
                : PendingIntent = Intent(SHCPApplication.getInstance(), NotificationAlarmReceiver::class.java)
            .apply { action = NOTIFICATION_ALARM_ACTION }
            .let { PendingIntent.getBroadcast(SHCPApplication.getInstance(), 10001, it, PendingIntent.FLAG_IMMUTABLE) }

        /**
         * Request code 10002 and a different action keep this intent apart from the 7-day one.
         */
        private val _pendingIntentStep: PendingIntent = Intent(SHCPApplication.getInstance(), NotificationAlarmReceiver::class.java)
            .apply { action = NOTIFICATION_STEPS_ACTION }
            .let { PendingIntent.getBroadcast(SHCPApplication.getInstance(), 10002, it, PendingIntent.FLAG_IMMUTABLE) }

        fun setNotificationAlarm() {
            Timber.v("setNotificationAlarm")
            // Cancelling first leaves at most one 7-day alarm pending, so each call moves it to
            // seven days after the latest call.
            cancelAlarm()
            try {
                val cal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
                // For example, a call at 10:00 on the 1st makes the alarm due at 10:00 on the 8th.
                // set() is inexact, so the system may deliver it later.
                cal.add(Calendar.DAY_OF_YEAR, 7)
                // If getAlarmManager gives null, the safe call skips scheduling, yet the
                // next-alarm line below is still logged.
                SHCPApplication.getAlarmManager()?.set(AlarmManager.RTC_WAKEUP, cal.timeInMillis, _pendingIntent)
                Timber.v("next alarm : ${DateUtil.getDate(cal.time, "yyyy-MM-dd HH:mm:ss.SSS")}")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        private fun cancelAlarm() {
            Timber.v("cancelAlarm")
            try {
                SHCPApplication.getAlarmManager()?.cancel(_pendingIntent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        private fun cancelAlarmSteps() {
            Timber.v("cancelAlarmSteps")
            try {
                SHCPApplication.getAlarmManager()?.cancel(_pendingIntentStep)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        fun setNotificationSteps() {
            Timber.v("setNotificationSteps")
            // The same cancel-then-set pattern means repeated calls keep moving the single steps
            // alarm to thirty minutes after the latest call.
            cancelAlarmSteps()
            try {
                val cal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
                cal.add(Calendar.MINUTE, 30)
                SHCPApplication.getAlarmManager()?.set(AlarmManager.RTC_WAKEUP, cal.timeInMillis, _pendingIntentStep)
                Timber.v("next alarm : ${DateUtil.getDate(cal.time, "yyyy-MM-dd HH:mm:ss.SSS")}")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // --- 금연 ---

        fun setSmokingAlarm(list: List<Smoking>) {
            Timber.v("setSmokingAlarm : ${list.size}")

            // Android 12(S) 이상에서만 권한 확인
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The == false check lets a null AlarmManager pass. When exact alarms are refused,
                // the whole list is skipped and any existing alarms are left as they were.
                if (SHCPApplication.getAlarmManager()?.canScheduleExactAlarms() == false) {
                    Timber.e("정확한 알림 사용권한 필요")
                    return
                }
            }

            for (smoking in list) {
                Timber.v(" • smoking : $smoking")

                // Starts from today at the row's hour and minute, with seconds and milliseconds
                // set to zero.
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, smoking.hour)
                    set(Calendar.MINUTE, smoking.minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                // 알람 시간이 현재 시간보다 이전이면 다음 날로 설정
                if (calendar.before(Calendar.getInstance())) {
                    // For example, at 21:10 a row set for 08:30 gives today 08:30, which is past,
                    // so the alarm moves to tomorrow 08:30. When the receiver sets the next alarm
                    // just after one fires, that minute has already passed, so the new alarm lands
                    // on the following day.
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    Timber.d(" • 알람 시간이 과거, 다음 날로 설정: ${smoking.id}")
                }

                try {
                    // Any older alarm for this id is dropped before the new one is set, which
                    // leaves one alarm per row.
                    cancelSmokingAlarm(smoking.id)
                    val pendingIntent = getPendingIntentSmoking(smoking.id)

                    // The AlarmClockInfo show intent is the same broadcast. setAlarmClock fires at
                    // the exact time even while the device is idle, unlike the inexact set() used
                    // above.
                    val info = AlarmManager.AlarmClockInfo(calendar.timeInMillis, pendingIntent)

                    SHCPApplication.getAlarmManager()?.setAlarmClock(info, pendingIntent)
                    Timber.i(" ❤️ set alarm : ${smoking.id}, ${DateUtil.getDate(calendar.timeInMillis, "yyyy-MM-dd HH:mm:ss.SSS")}")

                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        /**
         * Builds a PendingIntent equal to the one used when the alarm was set, and that equality
         * is what cancel matches on.
         */
        fun cancelSmokingAlarm(id: Long) {
            Timber.v("cancelSmokingAlarm : $id")
            try {
                SHCPApplication.getAlarmManager()?.cancel(getPendingIntentSmoking(id))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * 금연 알림 intent
         * @param id [Smoking.id]
         */
        private fun getPendingIntentSmoking(id: Long): PendingIntent {
            // Extras are not part of PendingIntent matching, so the request code id.toInt() is
            // what keeps rows apart. FLAG_UPDATE_CURRENT replaces the ID extra in an existing
            // matching PendingIntent.
            val intent = Intent(SHCPApplication.getInstance(), NotificationAlarmReceiver::class.java).apply {
                action = NOTIFICATION_SMOKING_ACTION
                putExtra("ID", id)
            }
            return PendingIntent.getBroadcast(SHCPApplication.getInstance(), id.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
