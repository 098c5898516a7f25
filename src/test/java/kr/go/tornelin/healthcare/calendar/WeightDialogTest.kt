/*
 * Drives the weight record dialog through RecordTab in two rounds. In the first it enters today's
 * weight, then checks the stored value and point balance through server(). In the second it
 * reopens the dialog and picks the first day of last month from the calendar child dialog. It
 * saves a second weight there and reads it back on a third opening. Every read of dialog state
 * goes through StandIn.waitFor with a block that yields null until its condition holds, so later
 * steps run only after the dialog has caught up.
 */
package kr.go.tornelin.healthcare.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.net.HttpURLConnection
import java.net.URL
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import org.joda.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.LocalServer

/** Weight for today (with its point) and for a day picked in the record dialogs' calendar, read back on reopening. */
@RunWith(RobolectricTestRunner::class)
class WeightDialogTest {
    /**
     * Depth-first search for the first TextView whose text equals text and that has a click
     * listener. Plain labels with the same text are skipped. Returns null when nothing in the tree
     * matches, and the callers' !! turns that into a test failure.
     */
    private fun ViewGroup.cell(text: String): View? {
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (c is TextView && c.text.toString() == text && c.hasOnClickListeners()) return c
            if (c is ViewGroup) c.cell(text)?.let { return it }
        }
        return null
    }

    /** Today's weight and the point balance the stand-in holds for the signed-in guest. */
    private fun server(): Pair<Double, Int> {
        // Sends the token saved in AppPreference as a bearer header. A non-2xx reply makes
        // inputStream throw, so a refused request fails the wait instead of yielding default
        // values.
        val c = URL(LocalServer.ensureStarted() + "v1/users/me/data").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + AppPreference.getString(AppPreference.TOKEN))
        val data = JSONObject(c.inputStream.bufferedReader().readText())
        return data.getJSONObject("healthLog").getDouble("weight") to data.getInt("currentPoint")
    }

    @Test
    fun weightForTodayEarnsPointAndPickedDayIsKept() {
        val tab = RecordTab()
        val today = Vaild.getNowDayTime()
        val d = tab.openModal(today, "weight", "WEIGHT")
        // The save button's label carries the point amount once the dialog has loaded it. Waiting
        // for "10" there keeps the input and save steps after that load.
        StandIn.waitFor { d.v<TextView>(R.id.btWeight).text.toString().takeIf { it.contains("10") } }
        d.v<EditText>(R.id.etWeightInput).setText("70.55")
        // The input keeps one decimal place by cutting, not rounding: typing 70.55 leaves 70.5,
        // not 70.6.
        assertEquals("70.5", d.v<EditText>(R.id.etWeightInput).text.toString())
        // Balance read before the save, so the expected total after it is points + 10.
        val points = server().second
        d.v<TextView>(R.id.btWeight).performClick()
        // Compares the pair, so both the saved 70.5 and the raised balance must be on the server
        // before the wait ends.
        StandIn.waitFor { server().takeIf { it == 70.5 to points + 10 } }
        assertNotNull(StandIn.waitFor { tab.fm.fragments.firstOrNull { it is RewardPointDialog } })
        tab.closed("WEIGHT")

        val again = tab.openModal(today, "weight", "WEIGHT")
        StandIn.waitFor { again.v<EditText>(R.id.etWeightInput).text.toString().takeIf { it == "70.5" } }
        again.v<TextView>(R.id.tvWeightDateDetail).performClick()
        // The calendar is a child dialog of the weight dialog under CALENDAR_TAG. Requiring its
        // view makes sure the grid exists before cells are searched.
        val calendar = StandIn.waitFor { (again.childFragmentManager.findFragmentByTag("CALENDAR_TAG") as? DialogFragment)?.takeIf { it.view != null } }
        val picked = LocalDate.now().minusMonths(1).withDayOfMonth(1)
        val grid = calendar.v<ViewGroup>(R.id.cbDialogCalendar)
        // The "<" cell steps the grid back one month, and "1" then picks its first day, which is
        // the same date as picked.
        grid.cell("<")!!.performClick()
        grid.cell("1")!!.performClick()
        calendar.v<TextView>(R.id.tvCalendarOk).performClick()
        assertEquals(picked.toString(), again.v<TextView>(R.id.tvWeightDateDetail).text.toString())
        // A day with no record shows an empty input, so waiting for empty confirms the dialog
        // reloaded for the picked date before 68 is typed.
        StandIn.waitFor { again.v<EditText>(R.id.etWeightInput).text.toString().takeIf { it.isEmpty() } }
        again.v<EditText>(R.id.etWeightInput).setText("68")
        again.v<TextView>(R.id.btWeight).performClick()
        tab.closed("WEIGHT")

        val picked2 = tab.openModal(picked.toString(), "weight", "WEIGHT")
        // Opening straight on the picked date reads the saved whole number back as 68.0.
        StandIn.waitFor { picked2.v<EditText>(R.id.etWeightInput).text.toString().takeIf { it == "68.0" } }
    }
}
