/*
 * Marks calendar days in a MaterialCalendarView. The dates are copied into a set, shouldDecorate
 * asks whether a day is in it, and decorate attaches a span that draws a coloured dot below the
 * day's text.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Marks each day that has a record with a small dot of the given colour under its number.
 */
class EventDecorator(private val color: Int, dates: Collection<CalendarDay>) : DayViewDecorator {
    /**
     * A copy in a HashSet makes each per-day lookup a hash check, and later changes to the
     * caller's collection do not reach it.
     */
    private val dates = HashSet(dates)

    override fun shouldDecorate(day: CalendarDay): Boolean = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(color))
    }

    private class DotSpan(private val color: Int) : LineBackgroundSpan {
        override fun drawBackground(
            canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
            text: CharSequence, start: Int, end: Int, lineNumber: Int,
        ) {
            // The same Paint also draws the day's text, so its colour is saved and put back.
            // Without that, text drawn afterwards would take the dot colour.
            val original = paint.color
            paint.color = color
            // The dot is centred horizontally on the line (left 0 and right 100 give x 50), sits 8
            // px below its bottom and has radius 5 px. These are raw pixels, not scaled by
            // density.
            canvas.drawCircle((left + right) / 2f, bottom + 8f, 5f, paint)
            paint.color = original
        }
    }
}
