/*
 * Checks nickname editing on ProfileSettingActivity against the server, reading the member back
 * through UserRepositoryImpl.getUser in me(). A free nickname must be marked as accepted before
 * Done saves it. A nickname held by another guest must be flagged, and then Done saves nothing.
 */
package kr.go.tornelin.healthcare.profile

import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Profile settings: a free nickname is saved on the server; one in use is refused before any save. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingActivityTest {
    private fun me() = runBlocking { UserRepositoryImpl().getUser().getOrThrow() }

    @Before
    fun setUp() = StandIn.start()

    @Test
    fun newNicknameIsSaved() {
        StandIn.signInGuest()
        // The random four-digit suffix makes a clash with an existing nickname unlikely.
        val nickname = "walker" + (1000..9999).random()
        val profile = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup().get()
        profile.binding.etNickname.setText(nickname)
        // Done is pressed only after the comment shows profile_sub13, the text for a name the
        // check accepts.
        StandIn.waitFor { profile.binding.tvNicknameComment.text.toString().takeIf { it == profile.getString(R.string.profile_sub13) } }
        profile.binding.btnEditDone.performClick()
        // The one-button dialog marks the end of the save, so me() after it reads the new name.
        StandIn.waitFor { profile.supportFragmentManager.fragments.filterIsInstance<CommonOneButtonDialog>().firstOrNull() }
        assertEquals(nickname, me().nickname)
    }

    @Test
    fun nicknameInUseIsRefused() {
        // The first guest's nickname becomes the taken one. Signing in a second guest switches
        // me() to that new member.
        StandIn.signInGuest()
        val taken = me().nickname
        StandIn.signInGuest()
        val own = me().nickname
        val profile = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup().get()
        profile.binding.etNickname.setText(taken)
        // profile_sub11 is the comment shown for a name already in use.
        StandIn.waitFor { profile.binding.tvNicknameComment.text.toString().takeIf { it == profile.getString(R.string.profile_sub11) } }
        profile.binding.btnEditDone.performClick()
        StandIn.waitFor { Unit }
        // No confirmation dialog and an unchanged nickname together show that Done was refused
        // without a save.
        assertTrue(profile.supportFragmentManager.fragments.none { it is CommonOneButtonDialog })
        assertEquals(own, me().nickname)
    }
}
