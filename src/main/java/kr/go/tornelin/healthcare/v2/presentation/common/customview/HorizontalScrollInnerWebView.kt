/*
 * Lets a WebView inside a scrolling parent keep horizontal drags for itself. It records the
 * touch-down point, and on each move it blocks parent interception while the horizontal distance
 * from that point exceeds the vertical distance.
 */
package kr.go.tornelin.healthcare.v2.presentation.common.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class HorizontalScrollInnerWebView : WebView {
    private var oldX = 0f
    private var oldY = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Multi-touch events are consumed here and never reach the WebView.
        if (event.pointerCount > 1) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                oldX = event.x
                oldY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val xa = Math.abs(oldX - event.x)
                val ya = Math.abs(oldY - event.y)
                // For example, 30px across and 10px down since touch-down keeps the gesture in the
                // WebView, while 5px across and 20px down lets the parent intercept.
                parent.requestDisallowInterceptTouchEvent(xa > ya)
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }
}
