/*
 * Checks that the logout work, run at once after a guest sign-in, clears the stored token and
 * starts SplashActivity.
 */
package kr.go.tornelin.healthcare.v2.worker

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.splash.SplashActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A sign-in elsewhere: the logout work wipes the session and restarts the app at the splash screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutWorkerTest {
    @Test
    fun forcedLogoutClearsTheSessionAndRestarts() {
        val app = RuntimeEnvironment.getApplication()
        StandIn.start()
        StandIn.signInGuest()
        // WorkManager is set up with an executor that runs each task on the calling thread.
        // runCatching absorbs the error that initialize throws when WorkManager is already set up
        // in this process.
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.setDefaultProcessName(Application.getProcessName() ?: app.packageName).build()) }
        LogoutWorker.runAtOnce(app)
        val restart = StandIn.waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertNull(AppPreference.getString(AppPreference.TOKEN))
    }
}
