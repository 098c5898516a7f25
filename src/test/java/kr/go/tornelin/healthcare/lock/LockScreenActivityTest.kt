/*
 * Drives LockScreenActivity through its three intent types by building it with type and pass
 * extras and clicking digit keys. A screen that finishes has accepted the PIN. Setting returns the
 * PIN in the result intent. Confirming stores it with the lock flag in USER_PREFERENCE. The lock
 * screen finishes with RESULT_OK only for the matching PIN.
 */
package kr.go.tornelin.healthcare.lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The 4-digit PIN screen started by its intent: set a PIN, confirm it, then unlock with it. */
@RunWith(RobolectricTestRunner::class)
class LockScreenActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Ordered so keys[d] is the button for digit d; pin() indexes it with the character minus '0'.
     */
    private val keys = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine)

    private fun pin(type: String, pass: String?, digits: String): LockScreenActivity {
        // pass may be null, as when a new PIN is being set.
        val intent = Intent(app, LockScreenActivity::class.java).putExtra("type", type).putExtra("pass", pass)
        val screen = Robolectric.buildActivity(LockScreenActivity::class.java, intent).setup().get()
        digits.forEach { screen.findViewById<View>(keys[it - '0']).performClick() }
        return screen
    }

    @Test
    fun pinIsSetConfirmedAndUnlocks() {
        // Four digits complete entry: the screen finishes without any confirm press.
        val set = pin(LockScreenActivity.TYPE_2_LOCK_SWITCH_ON, null, "2580")
        assertTrue(set.isFinishing)
        assertEquals("2580", shadowOf(set).resultIntent.getStringExtra("pass"))

        // Confirming with the same digits as pass writes the PIN and turns the lock flag on in
        // shared preferences.
        assertTrue(pin(LockScreenActivity.TYPE_3_LOCK_CONFIRM_PWD, "2580", "2580").isFinishing)
        val stored = app.getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE)
        assertEquals("2580", stored.getString(Preference.KEY_LOCK_PASS, null))
        assertTrue(stored.getBoolean(Preference.KEY_LOCK, false))

        // A wrong PIN leaves the screen open instead of finishing it.
        assertFalse(pin(LockScreenActivity.TYPE_1_LOCK_SCREEN, "2580", "1111").isFinishing)
        val unlocked = pin(LockScreenActivity.TYPE_1_LOCK_SCREEN, "2580", "2580")
        assertTrue(unlocked.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(unlocked).resultCode)
    }

    @Test
    fun screenStartedWithoutExtrasStillUnlocksWithThePin() {
        // Types nothing, so this screen stays open; it only runs with type and pass extras before
        // the screen built without them.
        pin(LockScreenActivity.TYPE_1_LOCK_SCREEN, "2580", "")
        // A second lock screen (e.g. re-created by the system) gets no extras and takes the saved type.
        val again = Robolectric.buildActivity(LockScreenActivity::class.java, Intent(app, LockScreenActivity::class.java)).setup().get()
        "2580".forEach { again.findViewById<View>(keys[it - '0']).performClick() }
        // Finishing with RESULT_OK shows the second screen accepted 2580 without any pass extra of
        // its own.
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
    }
}
