/*
 * Runs LoginUtil.logout as one-off background work under WorkManager. runAtOnce enqueues it with
 * no constraints, and anything thrown during logout is logged and reported as failure, so it is
 * not retried.
 */
package kr.go.tornelin.healthcare.v2.worker

import android.content.Context
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil

class LogoutWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result = try {
        LoginUtil.logout(applicationContext)
        Result.success()
    } catch (e: Throwable) {
        Log.e("LogoutWorker", "Error applying blur")
        Result.failure()
    }

    companion object {
        fun runAtOnce(context: Context) {
            val workRequest = OneTimeWorkRequest.from(LogoutWorker::class.java)
            // No unique work name is used, so each call enqueues a separate request.
            WorkManager.getInstance(context.applicationContext).enqueue(workRequest)
        }
    }
}
