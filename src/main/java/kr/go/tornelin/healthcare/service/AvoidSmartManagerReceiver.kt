package kr.go.tornelin.healthcare.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.go.tornelin.healthcare.common.util.KotlinUtils

/**
 * Registered by the step service for power-connected: starts the service again, as AvoidSmartManagerActivity does.
 */
class AvoidSmartManagerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        KotlinUtils.startForegroundService(context)
    }
}
