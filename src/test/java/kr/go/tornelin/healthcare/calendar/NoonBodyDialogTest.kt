/*
 * For two dates, opens the EYES_BODY dialog, taps the camera area of slot 0 and picks the album
 * entry of the bottom dialog. It answers the ACTION_PICK request with a small PNG written to the
 * cache, then saves. Reopening the same date must give slot 0 an image argument with an eyes_body
 * path whose URL returns bytes, and must hide the slot's camera icon. Native graphics mode lets
 * Bitmap.compress write real PNG bytes.
 */
package kr.go.tornelin.healthcare.calendar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.io.File
import java.net.URL
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.NoonBodyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A body photo picked from the gallery is uploaded through the stand-in's upload URL and shown again on reopening. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoonBodyDialogTest {
    private fun RecordTab.slot(position: Int) = StandIn.waitFor {
        (fm.findFragmentByTag("EYES_BODY") as? DialogFragment)?.dialog?.window?.decorView?.layOut()
        // When several fragments match the position and have a view, lastOrNull takes the last
        // one.
        fm.fragments.lastOrNull { it is NoonBodyFragment && it.view != null && it.requireArguments().getInt("position") == position } as NoonBodyFragment?
    }

    @Test
    fun photoUploadedAndShownAgain() {
        val tab = RecordTab()
        File(CommonUtil.getCounselingPath()).mkdirs() // left by the counselling screen; the picked photo is copied there
        for (date in listOf("2026-03-02", "2026-03-03")) {
            val d = tab.openModal(date, "eyesbody", "EYES_BODY")
            tab.slot(0).requireView().findViewById<View>(R.id.clNoonBodyCamera).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBottomAlbum).performClick()
            val pick = StandIn.waitFor { shadowOf(tab.activity).nextStartedActivityForResult }
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            val photo = File(tab.activity.cacheDir, "photo-$date.png")
            // A 4 x 4 bitmap is enough: the test needs a decodable image file, not any particular
            // content.
            photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            shadowOf(tab.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            // The save is tapped only once it is enabled, after the picked photo has been
            // received.
            StandIn.waitFor { d.v<TextView>(R.id.tvNoonBody).takeIf { it.isEnabled } }.performClick()
            tab.closed("EYES_BODY")

            tab.openModal(date, "eyesbody", "EYES_BODY")
            val shown = tab.slot(0)
            val url = shown.requireArguments().getString("image")!!
            assertTrue(url, url.contains("/files/eyes_body/"))
            // Reading the URL checks that the file is served, not just that a path was stored in
            // the argument.
            assertTrue(URL(url).readBytes().isNotEmpty())
            assertEquals(View.INVISIBLE, shown.requireView().findViewById<View>(R.id.ivNoonBodyCamera).visibility)
            (tab.fm.findFragmentByTag("EYES_BODY") as DialogFragment).dismissAllowingStateLoss()
        }
    }
}
