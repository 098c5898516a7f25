/*
 * Drives the counselling flow through real activity instances. The list screen starts the write
 * screen, and the write screen's result is handed back to the list by hand. The detail screen is
 * then built from the intent the list starts. The photo comes through a content URI registered on
 * the shadow content resolver, and its bytes are fetched from LocalServer. The second test checks
 * only that the submit control follows the title's content.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import java.net.URL
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.touchText
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.counselings.detail.HealthCounselingsDetailActivity
import kr.go.tornelin.healthcare.v2.presentation.counselings.main.HealthCounselingMainActivity
import kr.go.tornelin.healthcare.v2.presentation.counselings.write.HealthCounselingsPhoto
import kr.go.tornelin.healthcare.v2.presentation.counselings.write.HealthCounselingsWriteActivity
import kr.go.tornelin.healthcare.v2.presentation.counselings.write.HealthCounselingsWritePhotoAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.row
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.tick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.LocalServer

/** Counselling posts from the More menu's intent: written with a photo, listed and read back. */
@RunWith(RobolectricTestRunner::class)
class HealthCounselingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signInGuest()
    }

    /**
     * Returns the start intent along with the screen because the caller must pass that same intent
     * back to the list with receiveResult. Waiting for categories keeps the test from editing
     * before the category list has loaded.
     */
    private fun write(main: HealthCounselingMainActivity): Pair<Intent, HealthCounselingsWriteActivity> {
        // the floating write button, touched where its word shows, as a user would
        main.touchText(main.getString(R.string.health_counselings_write_appbar_title))
        val intent = tick { shadowOf(main).peekNextStartedActivityForResult() }.intent
        val write = Robolectric.buildActivity(HealthCounselingsWriteActivity::class.java, intent).setup().get()
        tick { write.binding.rvCounselingCategory.adapter?.itemCount?.takeIf { it > 0 } }
        return intent to write
    }

    /** A picture in the gallery: the stand-in's PNG. */
    private fun photo(): Uri {
        // Fetches the PNG over HTTP from LocalServer's media path, so the picker result points at
        // real image bytes.
        val png = URL(LocalServer.BASE + "media/1.png").readBytes()
        val uri = Uri.parse("content://gallery/images/1")
        // The supplier wraps the same byte array in a new stream on each call, so the screen can
        // open the URI more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }
        return uri
    }

    @Test
    fun postWithAPhotoIsWrittenListedAndReadBack() {
        val main = Robolectric.buildActivity(HealthCounselingMainActivity::class.java, Intent(app, HealthCounselingMainActivity::class.java)).setup().get()
        // The visible empty-state group shows that the first load finished with no posts, which is
        // the baseline for the count of 1 checked later.
        tick { main.binding.gEmpty.takeIf { it.visibility == View.VISIBLE } }
        val (writeIntent, write) = write(main)
        write.binding.etCounselingTitle.setText("Knee pain")
        write.binding.etCounselingContent.setText("My knee hurts after walking.")

        // Row 0 of the photo list opens a dialog, and its album option starts the gallery picker.
        // The picker's result is then delivered with the registered URI.
        write.binding.rvCounselingPhoto.row(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBottomAlbum).performClick()
        val picker = shadowOf(write).nextStartedActivityForResult
        shadowOf(write).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo()))
        // The count going from the one row that was tapped to 2 shows that the picked photo was
        // added.
        tick { write.binding.rvCounselingPhoto.adapter?.itemCount?.takeIf { it == 2 } }

        // Submitting must finish the write screen with RESULT_OK before the list is told to
        // reload.
        write.binding.tvCounseling.performClick()
        tick { write.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(write).resultCode)

        // Robolectric does not route the write screen's result back on its own, so it is delivered
        // to the list under the original intent. That reload must then show exactly one post.
        shadowOf(main).receiveResult(writeIntent, Activity.RESULT_OK, null)
        val rv = tick { main.binding.rvHealthConsult.takeIf { it.adapter?.itemCount == 1 } }
        rv.row(0).performClick()
        val detailIntent = tick { shadowOf(main).nextStartedActivity }
        val detail = Robolectric.buildActivity(HealthCounselingsDetailActivity::class.java, detailIntent).setup().get()
        tick { detail.binding.tvConsultTitle.text.takeIf { it == "Knee pain" } }
        assertEquals("My knee hurts after walking.", detail.binding.tvConsultContent.text.toString())
        // Takes the first photo in the detail screen's adapter. Its localPath, opened as a URL,
        // must return bytes, which shows the uploaded image can be fetched.
        val shown: HealthCounselingsPhoto = tick { (detail.binding.rvMyImg.adapter as HealthCounselingsWritePhotoAdapter).currentList.firstOrNull() }
        assertTrue(URL(shown.localPath).readBytes().isNotEmpty())
    }

    @Test
    fun blankPostIsRefusedByTheScreen() {
        val main = Robolectric.buildActivity(HealthCounselingMainActivity::class.java, Intent(app, HealthCounselingMainActivity::class.java)).setup().get()
        val write = write(main).second
        write.binding.etCounselingTitle.setText("Title")
        write.binding.etCounselingContent.setText("A question")
        // true.takeIf turns the enabled check into a non-null value only once the control is
        // enabled, which is what tick waits for.
        tick { true.takeIf { write.binding.tvCounseling.isEnabled } }
        // A title of spaces only must disable submit again, so whitespace counts as blank.
        write.binding.etCounselingTitle.setText("   ")
        tick { true.takeIf { !write.binding.tvCounseling.isEnabled } }
        assertFalse(write.binding.tvCounseling.isEnabled)
    }
}
