/*
 * Signs in, opens the check-in screen and waits until its button shows the reward text for 10
 * points. One tap must bring up a RewardPointDialog whose title holds 10, set the result to
 * RESULT_OK and disable the button. A second, fresh instance of the activity must then load the
 * completed title with its button disabled, so the done state comes from what the first tap
 * recorded and not from the first instance's views.
 */
package kr.go.tornelin.healthcare.v2.presentation.attendance

import android.app.Activity
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.home.HomeStart
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Daily check-in: the reward popup once, then the day shows as done. */
@RunWith(RobolectricTestRunner::class)
class AttendanceActivityTest {
    @Test
    fun checksInOnceADayWithARewardPopup() {
        HomeStart.signedIn()
        val first = Robolectric.buildActivity(AttendanceActivity::class.java).setup().get()
        val button = first.binding.tvAttendanceButton
        // The takeIf yields null until the label equals the string formatted with 10, so the wait
        // ends only after the reward amount has loaded.
        StandIn.waitFor { button.text.toString().takeIf { it == first.getString(R.string.attendance_positive_button_text, 10) } }
        button.performClick()
        val popup = StandIn.waitFor { first.supportFragmentManager.fragments.filterIsInstance<RewardPointDialog>().firstOrNull() }
        assertTrue(popup.binding.tvTitle.text.contains("10"))
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertFalse(button.isEnabled)

        val again = Robolectric.buildActivity(AttendanceActivity::class.java).setup().get()
        StandIn.waitFor { again.binding.tvAttendanceTitle.text.toString().takeIf { it == again.getString(R.string.attendance_title_complete) } }
        assertFalse(again.binding.tvAttendanceButton.isEnabled)
    }
}
