/*
 * Drives IdentityActivity under Robolectric through the SMS sign-up path, leaves the screen with
 * an early back press, and resolves the web identity intent. The private FragmentManager.all
 * extension flattens every fragment together with its nested children. find uses that list to
 * reach the view of the first fragment of a given type, so a bottom sheet hosted under another
 * fragment is still found. The SMS test has to keep its order: fill the form, pick a carrier,
 * agree to the terms, read the code sent to this run's number, enter it, then confirm the dialog.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.carrier.CarrierSelectBottomSheet
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term.IdentityTermAgreeBottomSheet
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.web.IdentityWebActivity
import kr.go.tornelin.healthcare.v2.presentation.identifier.nickname.NicknameInputActivity
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Users

/** The native SMS identity check: form, carrier, terms, the code sent by text message, then sign-up. */
@RunWith(RobolectricTestRunner::class)
class IdentityActivityTest {
    /**
     * Depth-first recursion: each fragment comes before every fragment under its child manager, so
     * a sheet opened from a fragment is listed after its host.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    /**
     * Waits on the fragment's view rather than the fragment itself, so the wait ends only once
     * that view has been created and its widgets can be looked up.
     */
    private inline fun <reified T : Fragment> IdentityActivity.find() =
        StandIn.waitFor { supportFragmentManager.all().filterIsInstance<T>().firstOrNull()?.view }

    @Test
    fun newPersonVerifiedBySmsGoesOnToTheNickname() {
        StandIn.start()
        // A random eight-digit suffix, for example 010 + 12345678, gives each run its own number,
        // so Users.lastSms reads only the message this run caused.
        val telNo = "010" + (10000000..99999999).random()
        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            IdentityActivity.getIntent(RuntimeEnvironment.getApplication(), true)).setup().get()
        val form = StandIn.waitFor { activity.findViewById<View>(R.id.etIdentityFirstNumber) }.rootView
        form.findViewById<EditText>(R.id.etIdentityFirstNumber).setText("900101")
        form.findViewById<EditText>(R.id.etIdentityLastNumber).setText("1")
        form.findViewById<EditText>(R.id.etName).setText("문자인증")
        form.findViewById<View>(R.id.tvCarrier).performClick()
        activity.find<CarrierSelectBottomSheet>().findViewById<RecyclerView>(R.id.rvCarrier).run {
            // Nothing lays out this RecyclerView during the test, so it is measured and laid out
            // by hand. Without that step findViewHolderForAdapterPosition returns null and the !!
            // fails.
            measure(0, 0)
            layout(0, 0, 1080, 2000)
            findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        form.findViewById<EditText>(R.id.etPhoneNumber).setText(telNo)
        form.findViewById<View>(R.id.btReceiveCertNum).performClick()

        val terms = activity.find<IdentityTermAgreeBottomSheet>()
        terms.findViewById<View>(R.id.tvTermAgreeAll).performClick()
        terms.findViewById<View>(R.id.btTermConfirm).performClick()

        val sms = StandIn.waitFor { Users.lastSms(telNo) }
        val code = StandIn.waitFor { activity.findViewById<EditText>(R.id.et_verify_code_input) }
        // Takes the first run of six digits in the message as the code. The !! fails the test if
        // the text holds no such run.
        code.setText(Regex("\\d{6}").find(sms)!!.value)
        activity.findViewById<View>(R.id.btPhoneNext).performClick()
        // The wait for a started activity below passes only if pressing this dialog's OK button
        // leads on to the next screen.
        val dialog = StandIn.waitFor { activity.supportFragmentManager.all().filterIsInstance<CommonTwoButtonDialog>().firstOrNull()?.view }
        dialog.findViewById<View>(R.id.tvOk).performClick()
        val next = StandIn.waitFor { shadowOf(activity).nextStartedActivity }
        // A new person who passes the code check is expected to land on NicknameInputActivity.
        assertEquals(NicknameInputActivity::class.java.name, next.component?.className)
    }

    @Test
    fun leavingBeforeTheSmsRetrieverStartsClosesCleanly() {
        StandIn.start()
        val screen = Robolectric.buildActivity(IdentityActivity::class.java,
            IdentityActivity.getIntent(RuntimeEnvironment.getApplication(), true)).setup()
        StandIn.waitFor { screen.get().findViewById<View>(R.id.etIdentityFirstNumber) }
        // The back press comes right after the form appears, before any code is requested.
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.get().isFinishing)
        // Runs the rest of the lifecycle, so an exception thrown in pause, stop or destroy fails
        // this test.
        screen.pause().stop().destroy()
    }

    @Test
    fun webIdentityIntentOpensTheWebIdentityScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The intent is only resolved through the package manager and never started, so the
        // loopback URL is not loaded.
        val intent = IdentityWebActivity.getIntent(app, "http://127.0.0.1/identity")
        assertEquals(IdentityWebActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
    }
}
