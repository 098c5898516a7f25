/*
 * Checks AuditLoginActivity as reached from onboarding with IS_AUDIT_VERSION set. setUp starts
 * StandIn and registers the reviewer account and its password on LocalServer. login builds
 * onboarding, asserts the audit button is visible, follows that button's intent into the login
 * screen and submits the id and the given password. The onboarding controller is kept so
 * pauseOnboarding can pause it after each test.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.login

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.LocalServer

/** The store-review login, shown on onboarding in review mode, with an id and password the server knows. */
@RunWith(RobolectricTestRunner::class)
class AuditLoginActivityTest {
    @Before
    fun setUp() {
        StandIn.start()
        LocalServer.addAuditAccount("reviewer", "review-pw")
    }

    /**
     * Stays null until login runs, so a test that never opens onboarding skips the pause.
     */
    private var onboarding: ActivityController<OnboardLoginActivity>? = null

    /** Onboarding's page-swipe thread runs until the screen pauses; left running, it posts page changes into later tests. */
    @After
    fun pauseOnboarding() {
        onboarding?.pause()
    }

    private fun login(password: String): AuditLoginActivity {
        val onboard = Robolectric.buildActivity(OnboardLoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OnboardLoginActivity::class.java).putExtra(OnboardLoginViewModel.IS_AUDIT_VERSION, true)).setup().also { onboarding = it }.get()
        assertTrue(onboard.binding.btAuditLogin.isVisible)
        onboard.binding.btAuditLogin.performClick()
        // Builds the login screen from the intent onboarding started when the audit button was
        // clicked.
        val login = Robolectric.buildActivity(AuditLoginActivity::class.java, shadowOf(onboard).nextStartedActivity).setup().get()
        login.binding.etId.setText("reviewer")
        login.binding.etPassword.setText(password)
        login.binding.tvLogin.performClick()
        return login
    }

    @Test
    fun reviewerSignsInAndGoesToMain() {
        val activity = login("review-pw")
        // On a correct password, the login screen starts MainActivity, and the saved token is then
        // checked against the server.
        val next = StandIn.waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(200, StandIn.userStatus(AppPreference.getString(AppPreference.TOKEN)!!))
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        val activity = login("wrong")
        // With a wrong password, the error message becomes visible, no screen is started and no
        // token is saved.
        StandIn.waitFor { activity.binding.tvErrorMessage.takeIf { it.visibility == View.VISIBLE } }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(AppPreference.getString(AppPreference.TOKEN))
    }
}
