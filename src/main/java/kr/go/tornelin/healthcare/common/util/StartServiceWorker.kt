/*
 * Runs as a WorkManager coroutine worker that rebuilds an Intent from the string stored under
 * INTENT_URI and starts it as a foreground service, while getForegroundInfo supplies the
 * notification WorkManager shows, built from the saved TODAY_STEP count (default 0).
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import kr.go.tornelin.healthcare.v2.util.remoteconfig.NotificationHelper

class StartServiceWorker(val context: Context, workerParam: WorkerParameters): CoroutineWorker(context, workerParam) {

    companion object {
        const val INTENT_URI = "IntentUri"
    }

    override suspend fun doWork(): Result {
        val intentUri = inputData.getString(INTENT_URI)
        // The input must be an intent: URI string, because it is parsed with URI_INTENT_SCHEME.
        val intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME)
        ContextCompat.startForegroundService(context, intent)
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(NotificationHelper.Notification.SEOUL_HEALTH_NOTIFICATION_ID.notificationId, KotlinUtils.buildNotification(context, AppPreference.getInt("TODAY_STEP", 0)))
    }
}
