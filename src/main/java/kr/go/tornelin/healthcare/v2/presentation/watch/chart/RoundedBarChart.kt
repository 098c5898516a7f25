/*
 * Draws a bar chart whose bars are rounded rectangles. The radius is read once from the view's
 * attributes, and drawBar clamps it to each bar's size before drawing.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import com.github.mikephil.charting.charts.BarChart

import kr.go.tornelin.healthcare.R

/**
 * Bar chart whose bars have rounded corners; the corner radius comes from the radius attribute.
 */
class RoundedBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BarChart(context, attrs) {
    /**
     * Falls back to 4 dp converted to pixels (density 2 gives 8 px). The typed array is recycled
     * in finally, even when reading fails.
     */
    private val radius: Float = context.obtainStyledAttributes(attrs, R.styleable.RoundedBarChart).run {
        try {
            getDimension(R.styleable.RoundedBarChart_radius, 4 * context.resources.displayMetrics.density)
        } finally {
            recycle()
        }
    }

    override fun drawBar(canvas: Canvas, bar: RectF, paint: Paint) {
        // Clamping to half the width and half the height keeps the corners within the bar: radius
        // 8 on a bar 10 wide and 3 high gives 1.5.
        val r = minOf(radius, bar.width() / 2f, bar.height() / 2f)
        canvas.drawRoundRect(bar, r, r, paint)
    }
}
