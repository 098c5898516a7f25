/*
 * Restarts the foreground service through KotlinUtils on any broadcast this receiver gets, and
 * does nothing if the context is null.
 */
package kr.go.tornelin.healthcare.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.go.tornelin.healthcare.common.util.KotlinUtils

class RestartAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        if (context != null) {
            KotlinUtils.startForegroundService(context)
        }
    }
}
