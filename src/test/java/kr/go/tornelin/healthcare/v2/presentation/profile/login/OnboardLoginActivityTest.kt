package kr.go.tornelin.healthcare.v2.presentation.profile.login

import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.READ_PHONE_STATE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.passauth.PassAuthWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding: the start button leads to the identity page; a granted phone permission without it signs in a guest. */
@RunWith(RobolectricTestRunner::class)
class OnboardLoginActivityTest {
    @Before
    fun setUp() = StandIn.start()

    @Test
    fun startButtonOpensTheIdentityPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_PHONE_NUMBERS)
        val onboard = Robolectric.buildActivity(OnboardLoginActivity::class.java).setup().get()
        onboard.binding.btLoginStart.performClick()
        val next = shadowOf(onboard).nextStartedActivity
        assertEquals(PassAuthWebActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("IS_LOGIN", false))
    }

    @Test
    fun permissionGrantedWithoutStartSignsInAsGuest() {
        val onboard = Robolectric.buildActivity(OnboardLoginActivity::class.java).setup().get()
        onboard.onRequestPermissionsResult(112, arrayOf(READ_PHONE_STATE, READ_PHONE_NUMBERS), intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        val next = StandIn.waitFor { shadowOf(onboard).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("EXTRA_ENTER_ROUTE_IS_ONBOARD", false))
        assertEquals("ANONYMOUS", AppPreference.getString("LOGIN_TYPE"))
        assertEquals(200, StandIn.userStatus(AppPreference.getString(AppPreference.TOKEN)!!))
    }
}
