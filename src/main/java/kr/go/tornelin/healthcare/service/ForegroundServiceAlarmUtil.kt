/*
 * Schedules and checks one wake-up alarm that broadcasts to ForegroundServiceBroadcastReceiver 60
 * minutes after scheduling. start and isSetLockScreenServiceAlarm build the same intent with
 * request code 0, so the FLAG_NO_CREATE lookup finds exactly the PendingIntent that start
 * registered. Callers check for it first to avoid rescheduling.
 */
package kr.go.tornelin.healthcare.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import org.joda.time.DateTime

/**
 * 잠금화면 서비스 알람 유틸
 */
class ForegroundServiceAlarmUtil(private val mContext: Context) {

    private var ALARM_REQUEST_CODE = 0

    // 60분 후 알람 (분단위)
    private val TRIGGER_MINUTE = 60

    fun start() {
        val alarmIntent = Intent(mContext, ForegroundServiceBroadcastReceiver::class.java)
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code, so a
        // second start replaces the earlier alarm instead of adding another.
        val pendingIntent = PendingIntent.getBroadcast(
            mContext,
            ALARM_REQUEST_CODE,
            alarmIntent,
            KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val triggerTime = getTriggerTime()

        registerAlarmManager(mContext, triggerTime, pendingIntent!!)
    }

    /**
     * 잠금화면 서비스 동작 알람이 설정되어 있는지 체크
     */
    fun isSetLockScreenServiceAlarm(): Boolean {
        val alarmIntent = Intent(mContext, ForegroundServiceBroadcastReceiver::class.java)
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, which is how this
        // method tells whether an alarm is pending.
        var pendingIntent = PendingIntent.getBroadcast(
            mContext,
            ALARM_REQUEST_CODE,
            alarmIntent,
            KotlinUtils.getPendingIntentFlag(PendingIntent.FLAG_NO_CREATE)
        )

        return pendingIntent != null
    }

    private fun getTriggerTime(): Long {
        // Current wall-clock time plus 60 minutes, in epoch milliseconds for RTC_WAKEUP; for
        // example, scheduling at 09:15 fires at 10:15.
        val calendar = DateTime().plusMinutes(TRIGGER_MINUTE)

        return calendar.millis
    }

    private fun registerAlarmManager(context: Context?, triggerAtMillis: Long, pendingIntent: PendingIntent) {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

        // setAndAllowWhileIdle may fire during Doze and fires only once, so the receiver calls
        // start again to keep the cycle going.
        alarmManager?.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }

}
