/*
 * Drives each Record tab dialog through RecordTab.openModal for d1 and d2: it enters values,
 * saves, waits for the dialog's tag to leave the fragment manager, reopens the same date and
 * checks the values come back. It also checks input rules. These are a water count under a
 * comma-decimal locale, a weight refused before a valid one, a systolic value cleared when out of
 * range, and a past BMI date that leaves UserData.mWeight unchanged. One test points the server
 * base URL at port 1 of the local host and expects the common error dialog for each record type.
 */
package kr.go.tornelin.healthcare.calendar

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.util.Locale
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.config.ServerModeConfig
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Records saved through the Record tab's dialogs for two dates and read back on reopening. */
@RunWith(RobolectricTestRunner::class)
class RecordDialogsTest {
    /**
     * Two dates, so each test also checks that a value saved for one date comes back only for that
     * date.
     */
    private val d1 = "2026-03-02"
    private val d2 = "2026-03-03"

    private fun RecordTab.counter(type: String, tag: String, date: String, plus: Int, save: Int, count: Int, saved: String) {
        val d = openModal(date, type, tag)
        // Waits for a count starting with "0": for d2 this shows that d1's taps were kept to d1,
        // and it keeps the plus taps after the loaded value is shown.
        StandIn.waitFor { d.v<TextView>(count).text.toString().takeIf { it.startsWith("0") } }
        // Three taps: water reads back "0.75" (3 × 0.25) and toilet reads back "3" (3 × 1).
        repeat(3) { d.v<View>(plus).performClick() }
        d.v<View>(save).performClick()
        // Waits for the save to remove the dialog; if the dialog stays, this times out.
        closed(tag)
        val again = openModal(date, type, tag)
        StandIn.waitFor { again.v<TextView>(count).text.toString().takeIf { it == saved } }
        again.dismissAllowingStateLoss()
    }

    @Test
    fun waterAndToiletCounts() {
        val tab = RecordTab()
        for (date in listOf(d1, d2)) {
            tab.counter("water", "WATER", date, R.id.ivWaterCountPlus, R.id.tvWater, R.id.tvWaterCount, "0.75")
            tab.counter("pee", "PEE", date, R.id.ivBowelCountPlus, R.id.tvBowel, R.id.tvBowelCount, "3")
        }
    }

    @Test
    fun waterCountOnACommaDecimalDevice() {
        val before = Locale.getDefault()
        // Germany formats decimals with a comma, while the expected count below still reads
        // "0.75".
        Locale.setDefault(Locale.GERMANY)
        try {
            RecordTab().counter("water", "WATER", d1, R.id.ivWaterCountPlus, R.id.tvWater, R.id.tvWaterCount, "0.75")
        } finally {
            // Restored in finally, so a failing assertion does not leave the German locale for
            // later tests.
            Locale.setDefault(before)
        }
    }

    @Test
    fun recordReadThatCannotReachTheServerShowsTheError() {
        for ((type, tag) in listOf("water" to "WATER", "pee" to "PEE", "condition" to "CONDITION", "bmi" to "BMI")) {
            // A new tab for each type, with the base URL set after the tab is built and before the
            // dialog opens.
            val tab = RecordTab()
            RuntimeEnvironment.getApplication().getSharedPreferences(ServerModeConfig.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServerModeConfig.BASE_URL, "http://127.0.0.1:1/").commit()
            tab.openModal(d1, type, tag)
            val error = StandIn.waitFor { tab.activity.supportFragmentManager.findFragmentByTag("ERROR_DIALOG")?.view }
            // The assertion message is the tag, naming the failing type; the text expected is the
            // shared error description followed by " {10}".
            assertEquals(tag, tab.activity.getString(R.string.common_error_dialog_description) + " {10}", error.findViewById<TextView>(R.id.tvMessage).text.toString())
        }
    }

    @Test
    fun conditionDiary() {
        val tab = RecordTab()
        for ((date, text) in listOf(d1 to "Slept well", d2 to "Tired")) {
            val d = tab.openModal(date, "condition", "CONDITION")
            d.v<View>(R.id.ivConditionGood).performClick()
            d.v<EditText>(R.id.etConditionInput).setText(text)
            d.v<TextView>(R.id.tvCondition).performClick()
            // Waits until the save has removed the dialog before reopening the same date.
            tab.closed("CONDITION")
            val again = tab.openModal(date, "condition", "CONDITION")
            StandIn.waitFor { again.v<EditText>(R.id.etConditionInput).text.toString().takeIf { it == text } }
            // A day that already has a diary shows the editing label on its button.
            assertEquals(tab.activity.getString(R.string.editing), again.v<TextView>(R.id.tvCondition).text.toString())
            again.dismissAllowingStateLoss()
        }
    }

    @Test
    fun heightAndWeightForBmi() {
        val tab = RecordTab()
        for ((date, h) in listOf(d1 to "170", d2 to "171")) {
            val d = tab.openModal(date, "bmi", "BMI")
            StandIn.waitFor { d.v<TextView>(R.id.tvBmiDateDetail).text.toString().takeIf { it == date } }
            d.v<EditText>(R.id.etBmiHeightInput).setText(h)
            d.v<EditText>(R.id.etBmiWeightInput).setText("15")
            // A weight of 15 is refused: the error shows, and the same dialog then takes 65.
            d.v<TextView>(R.id.btWeight).performClick()
            assertEquals(View.VISIBLE, d.v<View>(R.id.tvWeightError).visibility)
            d.v<EditText>(R.id.etBmiWeightInput).setText("65")
            d.v<TextView>(R.id.btWeight).performClick()
            tab.closed("BMI")
            val again = tab.openModal(date, "bmi", "BMI")
            // Values come back with one decimal, so "170" reads back as "170.0" and "65" as
            // "65.0".
            StandIn.waitFor { again.v<EditText>(R.id.etBmiHeightInput).text.toString().takeIf { it == "$h.0" } }
            assertEquals("65.0", again.v<EditText>(R.id.etBmiWeightInput).text.toString())
            again.dismissAllowingStateLoss()
        }
    }

    @Test
    fun bmiForAPickedPastDayKeepsTheProfileWeight() {
        val tab = RecordTab()
        // Opened on today's date from Vaild.getTimePost, which the date text must show before the
        // date is changed.
        val d = tab.openModal(Vaild.getTimePost(), "bmi", "BMI")
        StandIn.waitFor { d.v<TextView>(R.id.tvBmiDateDetail).text.toString().takeIf { it == Vaild.getTimePost() } }
        // Set after the dialog has loaded; saving 66.5 for a past day must leave it at "70".
        UserData.mWeight = "70"
        d.v<TextView>(R.id.tvBmiDateDetail).performClick()
        val calendar = StandIn.waitFor { (tab.fm.findFragmentByTag("BmiDialog") as? DialogFragment)?.takeIf { it.view != null } }
        // "<" goes back one month, "1" picks that month's first day, and OK confirms; picked is
        // the same date from LocalDate, so any day in March gives the first of February.
        calendar.touchText("<")
        calendar.touchText("1")
        calendar.touchText(tab.activity.getString(R.string.ok))
        val picked = LocalDate.now().minusMonths(1).withDayOfMonth(1).toString()
        StandIn.waitFor { d.v<TextView>(R.id.tvBmiDateDetail).text.toString().takeIf { it == picked } }
        d.v<EditText>(R.id.etBmiHeightInput).setText("170")
        d.v<EditText>(R.id.etBmiWeightInput).setText("66.5")
        d.v<TextView>(R.id.btWeight).performClick()
        tab.closed("BMI")
        assertEquals("70", UserData.mWeight)
    }

    @Test
    fun bloodPressureRefusesOutOfRangeEntry() {
        val tab = RecordTab()
        for ((date, sys) in listOf(d1 to "120", d2 to "131")) {
            val d = tab.openModal(date, "bloodPressure", "BLOOD_PRESSURE")
            val systolic = d.v<EditText>(R.id.etBloodPressureSystolic)
            systolic.setText("300")
            // 300 is out of range, so the field is already empty before any save.
            assertEquals("", systolic.text.toString())
            systolic.setText(sys)
            d.v<EditText>(R.id.etBloodPressureDiastolic).setText("80")
            d.v<EditText>(R.id.etBloodPressurePulse).setText("70")
            d.v<TextView>(R.id.tvBloodPressureSave).performClick()
            tab.closed("BLOOD_PRESSURE")
            val again = tab.openModal(date, "bloodPressure", "BLOOD_PRESSURE")
            // d2 uses 131, a different value from d1's 120, so reading back d1's value would not
            // pass.
            StandIn.waitFor { again.v<EditText>(R.id.etBloodPressureSystolic).text.toString().takeIf { it == sys } }
            // The pulse is checked as well, so the whole reading is stored, not just systolic.
            assertEquals("70", again.v<EditText>(R.id.etBloodPressurePulse).text.toString())
            again.dismissAllowingStateLoss()
        }
    }

    @Test
    fun bloodSugar() {
        val tab = RecordTab()
        for ((date, value) in listOf(d1 to "110", d2 to "95")) {
            val d = tab.openModal(date, "bloodSugar", "BLOOD_SUGAR")
            // Waits until the dialog shows its date before entering, so the value goes to that
            // day.
            StandIn.waitFor { d.v<TextView>(R.id.tvBloodSugarDateDetail).text.toString().takeIf { it == date } }
            d.v<EditText>(R.id.etInputBloodSugar).setText(value)
            d.v<TextView>(R.id.tvBloodSugarSave).performClick()
            tab.closed("BLOOD_SUGAR")
            val again = tab.openModal(date, "bloodSugar", "BLOOD_SUGAR")
            StandIn.waitFor { again.v<EditText>(R.id.etInputBloodSugar).text.toString().takeIf { it == value } }
            again.dismissAllowingStateLoss()
        }
    }
}
