/*
 * Exercises SeoulCitizenCertificationActivity and the home reminder banner with Robolectric. Both
 * tests share uploadDocument, which picks a living type, chooses the first residence through the
 * bottom sheet's view model, attaches a small temp file as the certificate and submits. It returns
 * once the confirm fragment appears. The first test then reads the verification status straight
 * from the repository and expects WAITING. The second signs in a member, uploads, opens
 * MainActivity and follows the reminder banner to the waiting popup. Each test calls StandIn.start
 * and a sign-in before uploadDocument, in that order.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen

import android.Manifest
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.data.repository.IdentityCertificationRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus
import kr.go.tornelin.healthcare.v2.presentation.Member
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail.SeoulCitizenCertificationConfirmFragment
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence.SeoulCitizenResidenceSelectAdapter
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence.SeoulCitizenResidenceSelectBottomSheet
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence.SeoulCitizenResidenceViewModel
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Living-status certification with an uploaded document; the status check at start then finds it waiting for review. */
@RunWith(RobolectricTestRunner::class)
class SeoulCitizenCertificationActivityTest {
    /**
     * Lists every fragment, nested ones included, because the residence sheet and the confirm
     * fragment may sit under a host's child manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun uploadDocument() {
        val activity = Robolectric.buildActivity(SeoulCitizenCertificationActivity::class.java).setup().get()
        StandIn.waitFor { activity.findViewById<View>(R.id.clLivingType) }.performClick()
        StandIn.waitFor { activity.findViewById<View>(R.id.tvResidenceSelector) }.performClick()
        val sheet = StandIn.waitFor { activity.supportFragmentManager.all().firstOrNull { it is SeoulCitizenResidenceSelectBottomSheet } }
        // Waits until the adapter's list has a first entry, so selectResidence(0) below has
        // something to select.
        StandIn.waitFor { (sheet.requireView().findViewById<RecyclerView>(R.id.rvResidence).adapter as SeoulCitizenResidenceSelectAdapter).currentList.firstOrNull() }
        // Selects through the sheet's own view model rather than by clicking a row, which would
        // need a layout pass. ViewModelProvider with the sheet as owner hands back the instance
        // the sheet already uses.
        ViewModelProvider(sheet)[SeoulCitizenResidenceViewModel::class.java].selectResidence(0)
        sheet.requireView().findViewById<View>(R.id.tvResidenceSelectButton).performClick()
        // ifEmpty turns a blank selector into null, so the wait continues until a name is shown.
        // The first residence is expected to be 강남구.
        assertEquals("강남구", StandIn.waitFor { activity.findViewById<TextView>(R.id.tvResidenceSelector).text.toString().ifEmpty { null } })

        // The file holds three bytes under a .png name. The tests check the resulting status, not
        // the image content.
        val document = File.createTempFile("certificate", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Sets the certificate Uri on the activity's view model directly, which skips the file
        // picker.
        ViewModelProvider(activity)[SeoulCitizenCertificationViewModel::class.java].setCertificateFile(Uri.fromFile(document))
        activity.binding.tvCertificationButton.performClick()
        // The confirm fragment appearing marks the end of the submission.
        StandIn.waitFor { activity.supportFragmentManager.all().firstOrNull { it is SeoulCitizenCertificationConfirmFragment } }
    }

    @Test
    fun documentUploadWaitsForReview() {
        StandIn.start()
        StandIn.signInGuest()
        uploadDocument()
        // Reads the status through a new repository on NetworkModule's Retrofit instance, so it
        // checks what the server stored rather than what the screen shows. getOrThrow turns a
        // failed call into a test failure.
        val status = runBlocking { IdentityCertificationRepositoryImpl(NetworkModule.getRetrofit()).getCitizenVerifications().getOrThrow() }
        assertEquals(CitizenVerifyStatus.WAITING, status)
    }

    @Test
    fun statusCheckAtStartShowsTheWaitingPopupFromTheHomeReminder() {
        StandIn.start()
        // Aligns Robolectric's SystemClock with the wall clock, so app code that reads SystemClock
        // sees the real current time.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        // Grants these two permissions before the main screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        Member.signIn()
        uploadDocument()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // FragmentStateAdapter tags its pages as f plus the item id, so f0 is the page with id 0.
        // It is used here as the home page.
        val home = StandIn.waitFor { main.supportFragmentManager.findFragmentByTag("f0")?.view }
        // takeIf keeps the wait going until the banner group turns VISIBLE, which is expected
        // after the upload left the status at WAITING.
        StandIn.waitFor { home.findViewById<View>(R.id.gCitizenCertificationRemindBanner).takeIf { it.visibility == View.VISIBLE } }
        home.findViewById<View>(R.id.clRemindBanner).performClick()
        val title = main.getString(R.string.seoul_citizen_verify_status_is_waiting_popup_title)
        // Matches the popup by its title text, so a different CommonOneButtonDialog on screen does
        // not end the wait.
        StandIn.waitFor { main.supportFragmentManager.fragments.filterIsInstance<CommonOneButtonDialog>().firstOrNull { it.view?.findViewById<TextView>(R.id.tvTitle)?.text == title } }
    }
}
