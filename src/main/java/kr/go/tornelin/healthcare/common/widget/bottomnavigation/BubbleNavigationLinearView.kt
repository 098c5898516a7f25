package kr.go.tornelin.healthcare.common.widget.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The bottom bar: a row of BubbleToggleViews of which one is active. A tap activates the tapped
 * tab and reports it (view, position) to the navigation change listener.
 */
class BubbleNavigationLinearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: ((View, Int) -> Unit)? = null

    private val toggles: List<BubbleToggleView>
        get() = (0 until childCount).mapNotNull { getChildAt(it) as? BubbleToggleView }

    override fun onFinishInflate() {
        super.onFinishInflate()
        toggles.forEachIndexed { position, toggle ->
            toggle.setOnClickListener {
                setCurrentActiveItem(position)
                listener?.invoke(toggle, position)
            }
        }
    }

    fun setNavigationChangeListener(listener: (View, Int) -> Unit) {
        this.listener = listener
    }

    fun setCurrentActiveItem(position: Int) {
        toggles.forEachIndexed { index, toggle -> toggle.setActive(index == position) }
    }
}
