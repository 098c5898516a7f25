/*
 * Shows the main screen's store-review prompt twice. The first OK leads to a second dialog, and
 * that dialog's OK must start an ACTION_VIEW intent and close every review dialog. A second
 * showStoreReviewPopup must then show nothing.
 */
package kr.go.tornelin.healthcare.v2.presentation.storereview

import android.content.Intent
import android.os.Looper
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.home.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store-review prompt on the main screen: a happy user goes to the store, and is not asked again soon. */
@RunWith(RobolectricTestRunner::class)
class StoreReviewManagerTest {
    /**
     * Searches only the main screen's top-level fragments for review dialogs.
     */
    private fun MainActivity.reviewDialogs() = supportFragmentManager.fragments.filterIsInstance<StoreReviewDialog>()

    @Test
    fun positiveAnswerOpensTheStoreAndIsNotAskedAgain() {
        HomeStart.signedIn()
        val main = HomeStart.main()
        main.showStoreReviewPopup()
        // isResumed makes the wait skip a dialog that is still being added.
        StandIn.waitFor { main.reviewDialogs().singleOrNull()?.takeIf { it.isResumed } }.binding.tvOk.performClick()
        val positive = StandIn.waitFor { main.reviewDialogs().singleOrNull()?.takeIf { it.isResumed } }
        positive.binding.tvOk.performClick()
        val store = StandIn.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        StandIn.waitFor { main.reviewDialogs().takeIf { it.isEmpty() } }

        main.showStoreReviewPopup()
        // Nothing appears to wait for, so the looper is idled 20 times with 20 ms sleeps (about
        // 400 ms). This gives a dialog the chance to show before the test asserts that none did.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(main.reviewDialogs().isEmpty())
    }
}
