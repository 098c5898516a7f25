/*
 * Signs in a guest, removes the active network through the ConnectivityManager shadow and starts
 * MainActivity. It expects an AlertDialog whose message is msg_error_network.
 */
package kr.go.tornelin.healthcare.main

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Without a network the main screen shows the offline dialog. */
@RunWith(RobolectricTestRunner::class)
class MainActivityOfflineTest {
    @Test
    fun offlineDialogShows() {
        StandIn.start()
        StandIn.signInGuest()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Set before the activity is built, so the screen finds no active network from its first
        // check.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // getLatestDialog can return any dialog type, so the as? cast keeps the wait going until
        // an AlertDialog is the latest.
        val dialog = StandIn.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Compared with the string resource rather than literal text, so the check follows
        // whatever locale the resources resolve to.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_error_network), message)
    }
}
