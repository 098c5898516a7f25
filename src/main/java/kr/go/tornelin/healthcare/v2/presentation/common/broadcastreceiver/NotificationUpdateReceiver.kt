/*
 * Relays an UPDATE_NOTIFICATION broadcast to an app-local broadcast with the same action, so that
 * listeners registered through LocalBroadcastManager can refresh; any other action, or a null
 * intent, is ignored.
 */
package kr.go.tornelin.healthcare.v2.presentation.common.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import timber.log.Timber

class NotificationUpdateReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_UPDATE_NOTIFICATION = "UPDATE_NOTIFICATION"
        const val REQUEST_CODE = 1
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a context there is no LocalBroadcastManager instance to send through, so the
        // event is dropped.
        context ?: return
        when (intent?.action) {
            ACTION_UPDATE_NOTIFICATION -> {
                Timber.d("ACTION_UPDATE_NOTIFICATION")
                // 갱신 신호 송출
                val updateIntent = Intent(ACTION_UPDATE_NOTIFICATION)
                LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent)
            }
        }
    }
}
