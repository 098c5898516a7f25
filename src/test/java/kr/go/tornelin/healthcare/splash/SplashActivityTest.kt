/*
 * Tests where SplashActivity sends the user after its startup calls to LocalServer. nextScreen
 * builds the splash screen and polls for the first activity it starts. The tests vary one input at
 * a time: granted permissions, a signed-in guest, JVM system properties read during the test, or a
 * base URL that cannot be reached. Each system property is cleared in a finally block so it cannot
 * leak into later tests in the same JVM.
 */
package kr.go.tornelin.healthcare.splash

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.TextView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.config.ServerModeConfig
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.permission.PermissionActivity
import kr.go.tornelin.healthcare.v2.presentation.profile.login.OnboardLoginActivity
import kr.go.tornelin.healthcare.v2.presentation.system.SystemCheckActivity
import kr.go.tornelin.healthcare.v2.presentation.versionupdate.VersionUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher: version check against the server stand-in, then the permission gate, onboarding or the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() = StandIn.start()

    private fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)

    private fun nextScreen(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Polls, because the next activity is started only after the splash screen's network work
        // has finished.
        return StandIn.waitFor { shadowOf(splash).nextStartedActivity }
    }

    @Test
    fun newInstallGoesThroughThePermissionGateToOnboarding() {
        val gate = nextScreen()
        assertEquals(PermissionActivity::class.java.name, gate.component?.className)
        // The default true means the check passes only if the intent carries LOGIN explicitly set
        // to false.
        assertFalse(gate.getBooleanExtra("LOGIN", true))

        // Permissions are granted before PermissionActivity is built, so its OK button moves on
        // instead of asking again.
        grantPermissions()
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, gate).setup().get()
        permission.binding.btOk.performClick()
        assertEquals(OnboardLoginActivity::class.java.name, shadowOf(permission).nextStartedActivity.component?.className)
    }

    @Test
    fun signedInUserGoesToMain() {
        StandIn.signInGuest()
        grantPermissions()
        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun forcedUpdateStopsAtTheUpdateDialog() {
        System.setProperty("standin.latestVersion", "3.0.0")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val dialog = StandIn.waitFor { splash.supportFragmentManager.findFragmentByTag(VersionUpdateDialog.TAG) }
            assertNotNull(dialog)
            // Null: the splash screen started no next activity and stopped at the dialog.
            assertNull(shadowOf(splash).nextStartedActivity)
        } finally {
            System.clearProperty("standin.latestVersion")
        }
    }

    @Test
    fun maintenanceShowsTheSystemCheckScreen() {
        System.setProperty("standin.maintenance", "true")
        try {
            val next = nextScreen()
            assertEquals(SystemCheckActivity::class.java.name, next.component?.className)
            val check = Robolectric.buildActivity(SystemCheckActivity::class.java, next).setup().get()
            // The system check screen shows the system_check string as its description.
            assertEquals(check.getString(R.string.system_check),
                check.findViewById<TextView>(R.id.tvSystemCheckDescription).text.toString())
        } finally {
            System.clearProperty("standin.maintenance")
        }
    }

    @Test
    fun unreachableServerShowsTheErrorDialog() {
        // Port 1 on loopback is expected to refuse the connection, so the version check fails.
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerModeConfig.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            .putString(ServerModeConfig.BASE_URL, "http://127.0.0.1:1/").commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits for the error dialog's view, not just the fragment, so its TextViews can be read.
        val dialog = StandIn.waitFor { splash.supportFragmentManager.findFragmentByTag("SplashError")?.view }
        // The message is common_error formatted with "10".
        assertEquals(splash.getString(R.string.common_error, "10"), dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        dialog.findViewById<TextView>(R.id.tvOk).performClick()
        // Confirming the error dialog finishes the splash screen.
        assertTrue(splash.isFinishing)
    }
}
