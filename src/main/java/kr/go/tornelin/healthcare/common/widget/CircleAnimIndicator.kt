/*
 * createDotPanel builds one ImageView per page with the given drawables and selects the first.
 * selectDot then sets every dot's image, animating the chosen dot to scale 1.2 and the rest back
 * to 1. Set itemMargin before building, because it is read only when dots are created;
 * animDuration is read on each selectDot.
 */
package kr.go.tornelin.healthcare.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/**
 * A row of dots, one per page; the selected dot takes the selected drawable with a short scale animation.
 */
class CircleAnimIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var itemMargin = 10
    private var animDuration = 250L
    @DrawableRes private var defaultRes = 0
    @DrawableRes private var selectedRes = 0
    private val dots = ArrayList<ImageView>()

    fun setItemMargin(margin: Int) {
        itemMargin = margin
    }

    fun setAnimDuration(duration: Int) {
        animDuration = duration.toLong()
    }

    fun createDotPanel(count: Int, @DrawableRes defaultCircle: Int, @DrawableRes selectedCircle: Int) {
        defaultRes = defaultCircle
        selectedRes = selectedCircle
        removeAllViews()
        dots.clear()
        repeat(count) {
            val dot = ImageView(context)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Half the margin on each side gives itemMargin between neighbours; for example, 10
            // becomes 5 + 5, leaving 5 at each end of the row.
            params.leftMargin = itemMargin / 2
            params.rightMargin = itemMargin / 2
            addView(dot, params)
            dots.add(dot)
        }
        // With a count of 0 there are no dots, and selectDot does nothing.
        selectDot(0)
    }

    fun selectDot(position: Int) {
        dots.forEachIndexed { i, dot ->
            dot.setImageResource(if (i == position) selectedRes else defaultRes)
            val scale = if (i == position) 1.2f else 1f
            dot.animate().scaleX(scale).scaleY(scale).setDuration(animDuration).start()
        }
    }
}
