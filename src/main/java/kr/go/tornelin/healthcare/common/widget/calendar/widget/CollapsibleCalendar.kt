/*
 * Shows one month at a time as week rows starting on Sunday, with arrows that step the month and
 * day cells that change the selection. The shown month and the selected date are kept apart: the
 * arrows move only the month, a tap moves only the selection, and both then call setReload.
 * setReload rebuilds the title and every row from scratch. setInitDate sets both fields but draws
 * nothing, so the caller must call setReload afterwards for it to show. Days outside the Params
 * window are grey and take no taps.
 */
package kr.go.tornelin.healthcare.common.widget.calendar.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import org.joda.time.LocalDate

/**
 * Month calendar: a header with the previous/next month arrows, the weekday row and a grid of days.
 * A tap selects a day; the initial date (or today) starts selected.
 */
class CollapsibleCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** How many days before and after today can be picked; 0 leaves that side open. */
    data class Params(val prevDays: Int, val nextDays: Int)

    /**
     * Read each time a day is drawn, so a new value shows only after the next setReload.
     */
    var params: Params = Params(0, 0)

    private var selected: LocalDate = LocalDate.now()
    /**
     * Always the first of a month; setReload starts its Sunday search from this day.
     */
    private var month: LocalDate = selected.withDayOfMonth(1)
    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val grid = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        val header = LinearLayout(context)
        header.addView(arrow("<") { month = month.minusMonths(1); setReload() })
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(arrow(">") { month = month.plusMonths(1); setReload() })
        addView(header)
        val week = LinearLayout(context)
        listOf("일", "월", "화", "수", "목", "금", "토").forEach { week.addView(cell(it)) }
        addView(week)
        addView(grid)
        setReload()
    }

    fun setInitDate(day: Day) {
        selected = day.toLocalDate()
        month = selected.withDayOfMonth(1)
    }

    fun getSelectedDay(): Day = Day(selected)

    /** Redraws the shown month. */
    fun setReload() {
        title.text = month.toString("yyyy.MM")
        grid.removeAllViews()
        // Joda weekdays run 1 (Monday) to 7 (Sunday); the grid starts on Sunday.
        var date = month.minusDays(month.dayOfWeek % 7)
        // Example: a month starting on a Wednesday (dayOfWeek 3) gives a grid starting 3 days
        // earlier, on Sunday. Rows are added while a row's first day is still before next month's
        // first, so a month ending on Saturday gets no blank trailing row.
        while (date.isBefore(month.plusMonths(1))) {
            val row = LinearLayout(context)
            repeat(7) {
                // Copied into a val because date keeps advancing, and each click listener must
                // hold its own day.
                val d = date
                row.addView(cell(if (d.monthOfYear == month.monthOfYear) d.dayOfMonth.toString() else "").apply {
                    // Cells from neighbouring months fall into the grey branch, so they keep their
                    // slot but show no number and take no taps.
                    if (d.monthOfYear == month.monthOfYear && isSelectable(d)) {
                        if (d == selected) setBackgroundColor(Color.parseColor("#007CA3"))
                        setTextColor(if (d == selected) Color.WHITE else Color.BLACK)
                        setOnClickListener { selected = d; setReload() }
                    } else setTextColor(Color.LTGRAY)
                })
                date = date.plusDays(1)
            }
            grid.addView(row)
        }
    }

    /**
     * Counts from today, not from the selected day. With prevDays 7 and today on the 10th, days
     * from the 3rd onward pass, and both limits are inclusive.
     */
    private fun isSelectable(d: LocalDate): Boolean {
        val today = LocalDate.now()
        return (params.prevDays <= 0 || !d.isBefore(today.minusDays(params.prevDays))) &&
            (params.nextDays <= 0 || !d.isAfter(today.plusDays(params.nextDays)))
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(0, 24, 0, 24)
        // A zero width with weight 1 shares the row equally among its cells.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    private fun arrow(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        setPadding(40, 24, 40, 24)
        setOnClickListener { onClick() }
    }
}
