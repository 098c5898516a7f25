/*
 * Tests OnboardLoginActivity in three ways: the intent started by the start button, the guest
 * sign-in that follows when phone permissions are granted through onRequestPermissionsResult, and
 * the layout, where no two shown views may overlap. openOnboarding keeps its controller in opened,
 * so pauseTheScreen can stop the page-swipe thread after each test.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.login

import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.READ_PHONE_STATE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.passauth.PassAuthWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Onboarding: the start button leads to the identity page; a granted phone permission without it signs in a guest. */
@RunWith(RobolectricTestRunner::class)
class OnboardLoginActivityTest {
    @Before
    fun setUp() = StandIn.start()

    private var opened: ActivityController<OnboardLoginActivity>? = null
    private fun openOnboarding() = Robolectric.buildActivity(OnboardLoginActivity::class.java).setup().also { opened = it }.get()

    /** The screen's page-swipe thread runs until the screen pauses; left running, it posts page changes into later tests. */
    @After
    fun pauseTheScreen() {
        opened?.pause()
    }

    @Test
    fun startButtonOpensTheIdentityPage() {
        // Grants both phone permissions before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_PHONE_NUMBERS)
        val onboard = openOnboarding()
        onboard.binding.btLoginStart.performClick()
        // Read right after the click without waiting, so the identity screen has to be started
        // synchronously.
        val next = shadowOf(onboard).nextStartedActivity
        assertEquals(PassAuthWebActivity::class.java.name, next.component?.className)
        // With false as the default, the check passes only if IS_LOGIN is present and true.
        assertTrue(next.getBooleanExtra("IS_LOGIN", false))
    }

    @Test
    fun permissionGrantedWithoutStartSignsInAsGuest() {
        val onboard = openOnboarding()
        // Calls the permission callback directly with request code 112 and both permissions
        // granted, as if the system dialog had answered.
        onboard.onRequestPermissionsResult(112, arrayOf(READ_PHONE_STATE, READ_PHONE_NUMBERS), intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        val next = StandIn.waitFor { shadowOf(onboard).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The started MainActivity intent must carry the flag marking onboarding as the entry
        // route.
        assertTrue(next.getBooleanExtra("EXTRA_ENTER_ROUTE_IS_ONBOARD", false))
        assertEquals("ANONYMOUS", AppPreference.getString("LOGIN_TYPE"))
        assertEquals(200, StandIn.userStatus(AppPreference.getString(AppPreference.TOKEN)!!))
    }

    @Test
    fun viewsStandOneBelowTheOther() {
        val onboard = openOnboarding()
        onboard.window.decorView.apply {
            // Exact 1080 by 1920 measure specs give a fixed, phone-sized screen for the layout
            // pass.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // Keeps only visible children with a nonzero size. Zero-size views cannot overlap anything
        // and would only add noise.
        val shown = onboard.binding.root.children.filter { it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 }
            .map { Rect(it.left, it.top, it.right, it.bottom) }.toList()
        // Each pair is compared once, since j starts after i. For n views that makes n(n-1)/2
        // checks, for example 6 checks for 4 views. The failure message names both rectangles.
        for (i in shown.indices) for (j in i + 1 until shown.size) assertFalse("${shown[i]} / ${shown[j]}", Rect.intersects(shown[i], shown[j]))
        // The pager must also have real height, so the layout cannot pass just by collapsing it.
        assertTrue(onboard.binding.vpProfile.height > 0)
    }
}
