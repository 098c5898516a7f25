package kr.go.tornelin.healthcare.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.go.tornelin.healthcare.common.util.KotlinUtils

/**
 * 패키지 이벤트 수신 시 호출되는 브로드캐스트 리시버
 */
class PackageEventReceiver : BroadcastReceiver() {
    /**
     * The intent action is not checked, so every delivered package event leads to the same start.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        startForeground(context)
    }

    /**
     * 포그라운드 서비스 시작 및 알람 설정
     */
    private fun startForeground(context: Context?) {
        if (context != null) {
            // 서비스 호출
            KotlinUtils.startForegroundService(context)
            // 알람 설정
            val foregroundServiceAlarmUtil = ForegroundServiceAlarmUtil(context)
            // Skips scheduling when the alarm already exists, so repeated package events do not
            // push the trigger time back another 60 minutes.
            if (!foregroundServiceAlarmUtil.isSetLockScreenServiceAlarm()) {
                foregroundServiceAlarmUtil.start()
            }
        }
    }
}
