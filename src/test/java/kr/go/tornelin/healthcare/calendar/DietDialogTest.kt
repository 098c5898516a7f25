/*
 * Adds meals through the Record tab's diet dialog for two dates. Each meal opens
 * DietSearchActivity from the request the dialog started. The test can search, tick the first
 * result and page the list to its end. It then adds a typed food with 250 kcal, saves, and hands
 * RESULT_OK back to MainActivity by hand. The dialog's meal text must then hold both foods.
 * Reopening each date at the end must show the same text again.
 */
package kr.go.tornelin.healthcare.calendar

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.DietSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Meals: a food search paging through results plus a directly added food, saved for two dates and read back. */
@RunWith(RobolectricTestRunner::class)
class DietDialogTest {
    /**
     * Scrolls, then measures and lays out at 1080 x 1920 so the RecyclerView binds rows around the
     * position; without a layout pass there is no view holder to find.
     */
    private fun RecyclerView.layoutAt(position: Int) {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun RecordTab.addMeal(date: String, meal: Int, mealText: Int, search: String?, direct: String): String {
        val d = openModal(date, "mealsData", "DIET")
        // Waits until the dialog shows the requested date, so the meal tap acts on that day.
        StandIn.waitFor { d.v<TextView>(R.id.tvDietDateDetail).text.toString().takeIf { it == date } }
        d.v<View>(meal).performClick()
        // The meal tap starts the search screen for a result; Robolectric only records the
        // request, so the screen is built from its intent on the next line.
        val request = StandIn.waitFor { shadowOf(activity).nextStartedActivityForResult }
        val screen = Robolectric.buildActivity(DietSearchActivity::class.java, request.intent).setup().get()
        var picked = ""
        if (search != null) {
            screen.findViewById<EditText>(R.id.etSearch).setText(search)
            screen.findViewById<View>(R.id.tvSearch).performClick()
            // toIntOrNull stays null until the count text is a number, so this waits for the
            // search answer and keeps the total.
            val total = StandIn.waitFor { screen.findViewById<TextView>(R.id.tvSearchResultCount).text.toString().toIntOrNull() }
            val list = screen.findViewById<RecyclerView>(R.id.rvSearchResult)
            // The first page holds 30 rows; the loop below relies on the adapter growing page by
            // page up to total.
            assertEquals(30, StandIn.waitFor { list.adapter!!.itemCount.takeIf { it > 0 } })
            list.layoutAt(0)
            val first = StandIn.waitFor { list.findViewHolderForAdapterPosition(0) }.itemView
            picked = first.findViewById<TextView>(R.id.tvTitle).text.toString()
            // The first row is ticked before paging, so its title must still be in the meal after
            // later pages load.
            first.findViewById<View>(R.id.cbCheckBox).performClick()
            while (list.adapter!!.itemCount < total) {
                val n = list.adapter!!.itemCount
                // Lays out at the last row to pull the next page, then waits until the count
                // grows; if paging stops short of total, waitFor times out instead of looping
                // forever.
                StandIn.waitFor { list.layoutAt(n - 1); list.adapter!!.itemCount.takeIf { it > n } }
            }
        }
        screen.findViewById<View>(R.id.tvAddDiet).performClick()
        // The add dialog is a fragment of the search screen, found by its tag once it has a view.
        val add = StandIn.waitFor { screen.supportFragmentManager.findFragmentByTag("DIET_ADD_DIALOG")?.view }
        add.findViewById<EditText>(R.id.etDietNameInput).setText(direct)
        add.findViewById<EditText>(R.id.etDietKcalInput).setText("250")
        add.findViewById<View>(R.id.tvAdd).performClick()
        screen.findViewById<View>(R.id.tvSave).performClick()
        StandIn.waitFor { if (screen.isFinishing) true else null }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The request's intent is replayed to MainActivity with RESULT_OK and no data intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        // picked is empty when no search ran, so contains(picked) is then always true and only the
        // typed food is required.
        val shown = StandIn.waitFor { d.v<TextView>(mealText).text.toString().takeIf { it.contains(direct) && it.contains(picked) } }
        d.dismissAllowingStateLoss()
        return shown
    }

    @Test
    fun mealsFromSearchAndDirectAdd() {
        val tab = RecordTab()
        val breakfast = tab.addMeal("2026-03-02", R.id.clBreakfast, R.id.tvBreakfast, "a", "Grandma soup")
        val lunch = tab.addMeal("2026-03-03", R.id.clLunch, R.id.tvLunch, null, "Toast")
        for ((date, text, id) in listOf(Triple("2026-03-02", breakfast, R.id.tvBreakfast), Triple("2026-03-03", lunch, R.id.tvLunch))) {
            val again = tab.openModal(date, "mealsData", "DIET")
            StandIn.waitFor { again.v<TextView>(id).text.toString().takeIf { it == text } }
            // Only lunch checks kcal: it holds just the typed food at 250, while breakfast also
            // has a searched food.
            if (id == R.id.tvLunch) assertEquals("250", again.v<TextView>(R.id.tvLunchKcalValue).text.toString())
            again.dismissAllowingStateLoss()
        }
    }
}
