/*
 * Walks the profile photo flow: ProfileSettingActivity, the album choice in a bottom sheet, the
 * gallery pick result, the crop screen, edit done, and finally the saved image URL. Activity
 * results are delivered by hand with receiveResult. The crop screen is started only to show it
 * opens, and its answer is built in the test. The final check downloads the saved profile URL over
 * HTTP and expects an image content type.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.widget.TextView
import com.canhub.cropper.CropImage
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.profile.ProfileSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.Member
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Profile photo: a gallery picture is opened in the crop screen, is uploaded to the stand-in and becomes the profile image. */
@RunWith(RobolectricTestRunner::class)
class UserProfileCropActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun croppedGalleryPhotoBecomesTheProfileImage() {
        Member.signIn()
        val photo = File(app.filesDir, "pick.png")
        // Writes a 64 by 64 solid blue PNG, so the picked file is a real, decodable image.
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val profile = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup().get()
        profile.binding.clProfileImage.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<TextView>(R.id.tvBottomAlbum)!!.performClick()
        val pick = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Answers the pick intent as a gallery would, with the file's Uri as the data.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val toCrop = shadowOf(profile).nextStartedActivity
        assertEquals(UserProfileCropActivity::class.java.name, toCrop.component?.className)
        // The crop intent carries the source Uri in a nested bundle under these keys. The check
        // confirms the picked file is passed through unchanged.
        assertEquals(Uri.fromFile(photo), toCrop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE"))
        // Only checks that the crop screen starts and does not finish at once with this intent.
        assertFalse(Robolectric.buildActivity(UserProfileCropActivity::class.java, toCrop).setup().get().isFinishing)
        // the crop screen's answer, as its getResultIntent builds it
        val cropped = CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, floatArrayOf(0f, 0f, 64f, 0f, 64f, 64f, 0f, 64f), Rect(0, 0, 64, 64), 0, Rect(0, 0, 64, 64), 1)
        // The result is returned against the toCrop intent so it reaches the profile screen's crop
        // handling. The float array lists the four corners of the whole 64 by 64 image, and both
        // rects cover the full image too, so the crop equals the source file.
        shadowOf(profile).receiveResult(toCrop, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", cropped))

        profile.binding.btnEditDone.performClick()
        // The wait ends once the profile screen has set RESULT_OK after saving.
        StandIn.waitFor { shadowOf(profile).resultCode.takeIf { it == Activity.RESULT_OK } }
        // Reads the profile URL saved in preferences and requests it directly over HTTP.
        val image = URL(AppPreference.getString("USER_PROFILE_URL", "")).openConnection() as HttpURLConnection
        assertEquals(200, image.responseCode)
        assertTrue(image.contentType.startsWith("image/"))
    }
}
