/*
 * Records whether the app process is in the foreground from process-level start and stop events,
 * and clears the step push notification each time the app returns to the foreground.
 */
package kr.go.tornelin.healthcare.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kr.go.tornelin.healthcare.v2.util.remoteconfig.NotificationHelper
import timber.log.Timber

object AppLifecycleObserver : DefaultLifecycleObserver {

    var isAppInForeground = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
        Timber.d("App in foreground")
        // This needs SHCPApplication's instance to be set, and its onCreate does that right after
        // registering this observer.
        NotificationHelper.cancel(
            NotificationHelper.Notification.PUSH_ID_STEP.notificationId,
            SHCPApplication.getInstance()
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
        Timber.d("App in background")
    }

}
