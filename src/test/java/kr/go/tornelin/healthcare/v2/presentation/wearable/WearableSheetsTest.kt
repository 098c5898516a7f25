/*
 * Shows WearableBluetoothDialog in a plain AppCompatActivity under the base Application class and
 * clicks its tvSetting text. It then checks that the setting listener ran and that the sheet is no
 * longer added.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.presentation.wearable.dialog.WearableBluetoothDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Bluetooth sheet runs its setting action and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WearableSheetsTest {
    @Test
    fun settingRunsTheActionAndClosesTheSheet() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because setup creates the activity. The Material
        // Components theme lets the sheet's Material views inflate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        var opened = false
        val sheet = WearableBluetoothDialog.newInstance().apply { setOnSettingClickListener { opened = true } }
        sheet.show(activity.supportFragmentManager, "bt")
        // Idling the main looper runs the pending fragment transaction, so requireView has a view.
        // The second idle lets the dismissal finish before isAdded is read.
        shadowOf(Looper.getMainLooper()).idle()

        sheet.requireView().findViewById<TextView>(R.id.tvSetting).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(opened)
        assertFalse(sheet.isAdded)
    }
}
