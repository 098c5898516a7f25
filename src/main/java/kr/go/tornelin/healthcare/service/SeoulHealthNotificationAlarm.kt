/*
 * Schedules and cancels a single wake-up alarm that broadcasts to SeoulHealthNotificationReceiver
 * a given number of days from now. The start method builds a broadcast PendingIntent and hands it
 * to AlarmManager at the time getTriggerTime derives from the stored day count. The cancel method
 * rebuilds an equal PendingIntent so AlarmManager can match and drop it. Both use the same request
 * code and target, so a second start replaces the earlier alarm.
 */
package kr.go.tornelin.healthcare.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import org.joda.time.DateTime

class SeoulHealthNotificationAlarm(private var context: Context) {
    /**
     * The same code in start and cancel is what lets the two PendingIntents match; changing it in
     * one place leaves cancel unable to find the alarm.
     */
    private val ALARM_REQUEST_CODE = 9999 // 예약된 Alarm 을 취소할 때 활용
    private var triggerDay: Int = 0

    // triggerDay 일 뒤에 알림 Alarm 을 예약한다.
    fun start(triggerDay: Int) {
        // Must be stored before registerAlarmManager runs, because getTriggerTime reads this
        // field, not the argument.
        this.triggerDay = triggerDay
        val alarmIntent = Intent(context, SeoulHealthNotificationReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, alarmIntent,
            KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        registerAlarmManager(context, getTriggerTime(), pendingIntent)
    }

    // 예약된 Alarm 을 취소한다.
    fun cancel() {
        val alarmIntent = Intent(context, SeoulHealthNotificationReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, alarmIntent,
            KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        (context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    }

    private fun getTriggerTime(): Long {
        // Current time plus whole days, so start(1) at 10:15 gives a trigger at 10:15 the next
        // day.
        val dateTime = DateTime().plusDays(triggerDay)
        return dateTime.millis
    }

    // Android OS 의 AlarmManager 에 예약한다.
    private fun registerAlarmManager(context: Context?, triggerAtMillis: Long, pendingIntent: PendingIntent) {
        (context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)
            ?.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }
}
