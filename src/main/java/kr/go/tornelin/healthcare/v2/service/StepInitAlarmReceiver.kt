package kr.go.tornelin.healthcare.v2.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kr.go.tornelin.healthcare.service.SeoulHealthForegroundService
import kr.go.tornelin.healthcare.v2.util.step.StepManager

/**
 * The daily alarm KotlinUtils.setStepInitAlarm arms: starts the new day's count and refreshes the step notification.
 */
class StepInitAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        StepManager.checkAndInitTodayStep(true)
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(SeoulHealthForegroundService.UPDATE_NOTIFICATION))
    }
}
