/*
 * Drives RecommenderActivity through Robolectric. enter builds and resumes the screen, types a
 * code into etRecommend and clicks btComplete, and each test then checks where the screen went.
 * The code comes from myCode, which reads the signed-in user's code, so the order of guest
 * sign-ins decides whose code is entered.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.recommend

import android.view.View
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The referral code: a friend's code is taken and leads to the main screen; one's own code is refused. */
@RunWith(RobolectricTestRunner::class)
class RecommenderActivityTest {
    /**
     * Blocks on the repository call, and getOrThrow fails the test here if no user can be read.
     */
    private fun myCode() = runBlocking { UserRepositoryImpl().getUser().getOrThrow().code }

    @Before
    fun setUp() = StandIn.start()

    private fun enter(code: String) = Robolectric.buildActivity(RecommenderActivity::class.java).setup().get().apply {
        binding.etRecommend.setText(code)
        binding.btComplete.performClick()
    }

    @Test
    fun friendsCodeIsTaken() {
        StandIn.signInGuest()
        // The first guest's code is kept, and the second sign-in makes a different user enter it.
        val friend = myCode()
        StandIn.signInGuest()
        val screen = enter(friend)
        // Polls until the screen has started another activity, which must be MainActivity.
        val next = StandIn.waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    @Test
    fun ownCodeIsRefused() {
        StandIn.signInGuest()
        val screen = enter(myCode())
        // ifEmpty turns an empty error text into null, so waitFor keeps polling until the refusal
        // message is set.
        StandIn.waitFor { screen.binding.tvRecommendError.text.toString().ifEmpty { null } }
        assertEquals(View.VISIBLE, screen.binding.tvRecommendError.visibility)
        assertEquals(screen.getString(R.string.recommend_register_impossible), screen.binding.tvRecommendError.text.toString())
        // No activity was started, so the refusal leaves the user on this screen.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
