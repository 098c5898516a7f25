/*
 * Marks every calendar day in the given set with a filled circle in a fixed color behind white day
 * text in a MaterialCalendarView. The calendar calls shouldDecorate for each day, and for matching
 * days it applies the spans added in decorate. The paint and radius are built once in init and
 * shared by every span instance.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ForegroundColorSpan
import android.text.style.LineBackgroundSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class TodayDecorator(private val selectedDates: Set<CalendarDay>) : DayViewDecorator {
    private val _paint: Paint
    private val _circleRadius: Float

    init {
        _paint = Paint().apply {
            color = Color.parseColor("#007ca3")
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        // The radius is in canvas pixels and does not depend on the size of the day cell.
        _circleRadius = 30f
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return selectedDates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(CustomCircleSpan(_paint, _circleRadius))
        view.addSpan(ForegroundColorSpan(Color.parseColor("#ffffff")))
    }

    private class CustomCircleSpan(private val paint: Paint, private val radius: Float) : LineBackgroundSpan {
        override fun drawBackground(
            canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
            text: CharSequence, start: Int, end: Int, lineNumber: Int,
        ) {
            // Centres the circle on the line box; the horizontal midpoint uses integer division
            // before it is converted to a float.
            val centerX = ((left + right) / 2).toFloat()
            val centerY = (top + bottom) / 2f
            // Only the stored paint's color is borrowed, while style and anti-aliasing come from
            // the canvas paint. Restoring the color afterwards keeps the text, which is drawn with
            // that same paint, unaffected.
            val originalColor = paint.color
            paint.color = this.paint.color
            canvas.drawCircle(centerX, centerY, radius, paint)
            paint.color = originalColor
        }
    }
}
