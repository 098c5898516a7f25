package kr.go.tornelin.healthcare.service

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.go.tornelin.healthcare.common.util.KotlinUtils

/**
 * 잠금화면 브로드캐스트 리시버
 */
class ForegroundServiceBroadcastReceiver : BroadcastReceiver() {

    /**
     * A new receiver instance handles each broadcast, so this starts as false every time.
     */
    private var isRunningLockScreenService = false

    /**
     * Fired by the one-shot alarm that ForegroundServiceAlarmUtil.start() sets.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // 실행중인 서비스 목록 조회
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            // 실행 중인 서비스를 조회합니다. 최대 Int.MAX_VALUE 까지 수신합니다.
            val services = manager.getRunningServices(Int.MAX_VALUE)
            // 실행중인 서비스 중에서 SeoulHealthForegroundService 가 실행 중인지 체크
            for (service in services) {
                if (SeoulHealthForegroundService::class.java.name == service.service.className) {
                    // SeoulHealthForegroundService 가 실행중 임.
                    break
                }
                // SeoulHealthForegroundService 가 실행중이 아님.
                isRunningLockScreenService = true
            }
            // 실행중인 서비스가 없는경우 -> SeoulHealthForegroundService 가 실행중이 아닌경우
            if (services.size == 0) {
                isRunningLockScreenService = true
            }
        }
        // 서비스 시작
        KotlinUtils.startForegroundService(context)
        // 알람 다시 설정
        val foregroundServiceAlarmUtil = ForegroundServiceAlarmUtil(context)
        // Each alarm fires only once, so rescheduling on every delivery keeps the service start
        // repeating about every 60 minutes.
        foregroundServiceAlarmUtil.start()
    }
}
