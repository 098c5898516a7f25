/*
 * Covers PassAuthWebActivity in login mode and in phone-change mode. setUp gives each test a fresh
 * StandIn start, and each instance gets a random name and phone number. StandIn.identityPage
 * returns a transaction id, a joined flag and an encoded payload. The test hands these to the
 * screen's JavaScript bridge object the way the page would, then follows the screens that result.
 * The sign-in test and both phone-change tests first run the sign-up test body so a member with
 * name and telNo exists. me reads the current user through UserRepositoryImpl to check the stored
 * phone number.
 */
package kr.go.tornelin.healthcare.v2.presentation.passauth

import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.identifier.nickname.NicknameInputActivity
import android.app.Activity
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.profile.ProfileSettingActivity
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import kr.go.tornelin.healthcare.v2.core.webview.PostingWebView

/** Sign-up, sign-in and phone change through the identity page: the page's bridge call, then the app's own screens and calls. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostingWebView::class])
class PassAuthWebActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so these random values differ from test to
     * test.
     */
    private val name = "회원" + (1000..9999).random()
    private val telNo = "010" + (10000000..99999999).random()

    @Before
    fun setUp() = StandIn.start()

    private fun openPassAuth(): PassAuthWebActivity {
        val activity = Robolectric.buildActivity(PassAuthWebActivity::class.java, PassAuthWebActivity.newIntent(app, true)).setup().get()
        // Waiting on the shadow's last loaded URL confirms that the screen opened the login-mode
        // identity URL before the bridge is used.
        assertEquals(URLInfo.getNiceUrl(true), StandIn.waitFor { Shadow.extract<PostingWebView>(activity.binding.wvPassAuth).lastLoadedUrl })
        return activity
    }

    /**
     * Fetches the object registered under the JavaScript name wristdoctor and casts it. The cast
     * fails if anything else is registered under that name.
     */
    private fun PassAuthWebActivity.bridge() =
        shadowOf(binding.wvPassAuth).getJavascriptInterface("wristdoctor") as PassAuthWebBridge

    @Test
    fun newPersonSignsUpWithANickname() {
        val (trId, joined, enc) = StandIn.identityPage(name, telNo)
        // joined false marks a person without an account, who is expected to be sent to
        // NicknameInputActivity.
        assertFalse(joined)
        val pass = openPassAuth()
        pass.bridge().authResult(trId, joined, enc)
        val toNickname = StandIn.waitFor { shadowOf(pass).nextStartedActivity }
        assertEquals(NicknameInputActivity::class.java.name, toNickname.component?.className)

        // Reuses the started intent to build the nickname screen, so that screen receives the same
        // extras.
        val nickname = Robolectric.buildActivity(NicknameInputActivity::class.java, toNickname).setup().get()
        nickname.binding.etNickname.setText(name)
        nickname.binding.btStart.performClick()
        val toMain = StandIn.waitFor { shadowOf(nickname).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertEquals("PHONE", AppPreference.getString("LOGIN_TYPE"))
        // A 200 from userStatus for the saved token shows the server accepts the token.
        assertEquals(200, StandIn.userStatus(AppPreference.getString(AppPreference.TOKEN)!!))
    }

    @Test
    fun memberSignsInAgain() {
        // Runs the full sign-up first. The same name and telNo then make identityPage report
        // joined as true.
        newPersonSignsUpWithANickname()
        val firstToken = AppPreference.getString(AppPreference.TOKEN)
        val (trId, joined, enc) = StandIn.identityPage(name, telNo)
        assertTrue(joined)
        val pass = openPassAuth()
        pass.bridge().authResult(trId, joined, enc)
        val toMain = StandIn.waitFor { shadowOf(pass).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        // A token different from the first one shows the second sign-in created a new session.
        assertNotEquals(firstToken, AppPreference.getString(AppPreference.TOKEN))
    }

    private fun me() = runBlocking { UserRepositoryImpl().getUser().getOrThrow() }

    @Test
    fun memberChangesThePhoneNumberFromProfileSettings() {
        newPersonSignsUpWithANickname()
        val profile = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup().get()
        profile.binding.tvPhoneNumber.performClick()
        val dialog = StandIn.waitFor { profile.supportFragmentManager.fragments.filterIsInstance<CommonTwoButtonDialog>().firstOrNull()?.takeIf { it.view != null } }
        dialog.binding.tvOk.performClick()
        // The profile screen starts the identity screen for a result. Reading IS_LOGIN with a
        // default of true means the check passes only if the extra is present and set to false.
        val toPass = shadowOf(profile).nextStartedActivityForResult.intent
        assertFalse(toPass.getBooleanExtra("IS_LOGIN", true))

        val newTelNo = "010" + (10000000..99999999).random()
        val (trId, joined, enc) = StandIn.identityPage(name, newTelNo)
        // Built from the captured intent, so the screen runs in phone-change mode.
        val pass = Robolectric.buildActivity(PassAuthWebActivity::class.java, toPass).setup().get()
        pass.bridge().authResult(trId, joined, enc)
        // takeIf keeps the wait going until isFinishing turns true.
        StandIn.waitFor { pass.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(pass).resultCode)
        assertEquals(newTelNo, me().telNo)
    }

    @Test
    fun phoneChangeWithAnotherPersonsIdentityIsRefused() {
        newPersonSignsUpWithANickname()
        // An identity for a different name and number, opened with newIntent(app, false), which is
        // not login mode.
        val (trId, joined, enc) = StandIn.identityPage("다른사람", "010" + (10000000..99999999).random())
        val pass = Robolectric.buildActivity(PassAuthWebActivity::class.java, PassAuthWebActivity.newIntent(app, false)).setup().get()
        pass.bridge().authResult(trId, joined, enc)
        StandIn.waitFor { pass.supportFragmentManager.fragments.filterIsInstance<CommonOneButtonDialog>().firstOrNull() }
        // The screen stays open behind its error dialog, and the member keeps the phone number
        // from sign-up.
        assertFalse(pass.isFinishing)
        assertEquals(telNo, me().telNo)
    }
}
