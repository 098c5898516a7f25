/*
 * Signs in a guest, ticks the agreement and confirms on SecessionActivity. It then checks both
 * sides: the old token gets 401 from the server, and no token is left in AppPreference.
 */
package kr.go.tornelin.healthcare.login

import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Withdrawal: the server deletes the member, the app wipes its data and shows the goodbye dialog. */
@RunWith(RobolectricTestRunner::class)
class SecessionActivityTest {
    @Test
    fun agreedWithdrawalDeletesTheMember() {
        StandIn.start()
        // The token is kept so the server can be asked about it after the app has wiped its own
        // copy.
        val token = StandIn.signInGuest()
        val activity = Robolectric.buildActivity(SecessionActivity::class.java).setup().get()
        activity.binding.cbAgreement.isChecked = true
        activity.binding.btnConfirm.performClick()
        // Waiting for the dialog tagged SecessionActivity puts the checks after the withdrawal
        // reply.
        StandIn.waitFor { activity.supportFragmentManager.findFragmentByTag("SecessionActivity") }
        // 401 for the token taken before withdrawal shows the member no longer exists on the
        // server.
        assertEquals(401, StandIn.userStatus(token))
        assertNull(AppPreference.getString(AppPreference.TOKEN))
    }
}
