package kr.go.tornelin.healthcare.v2.util.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Indents a paragraph by leadWidth pixels and draws its number (e.g. "2.") in that margin on the
 * first line.
 */
class OrderedListSpan(private val leadWidth: Int, private val order: String) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = leadWidth

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if (!first) return
        val left = if (dir > 0) x.toFloat() else x - p.measureText(order)
        c.drawText(order, left, baseline.toFloat(), p)
    }
}
