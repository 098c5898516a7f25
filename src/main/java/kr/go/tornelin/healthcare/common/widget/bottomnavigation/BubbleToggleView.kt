/*
 * Draws one tab as an icon stacked over a title and switches it between an active and an inactive
 * look. The constructor reads the two icons, the background shape, both colors, the title text and
 * size, and the starting state from the view's XML attributes. It then adds the two child views
 * and applies that state through setActive. Each later setActive call swaps the icon, tints the
 * icon and title with the matching color, and shows or drops the background; isActive holds the
 * value of the last call.
 */
package kr.go.tornelin.healthcare.common.widget.bottomnavigation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kr.go.tornelin.healthcare.R

/**
 * One tab of the bottom bar: icon and title, drawn in bt_colorActive with the bt_shape background
 * (and bt_icon_active) while active, in bt_colorInactive without them otherwise.
 */
class BubbleToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    /**
     * Null when bt_icon is absent, in which case the inactive state shows no image.
     */
    private var icon: Drawable? = null
    private var iconActive: Drawable? = null
    private var shape: Drawable? = null
    /**
     * These defaults apply only when bt_colorActive or bt_colorInactive is absent, because they
     * are passed to getColor as its fallbacks.
     */
    private var colorActive = Color.BLACK
    private var colorInactive = Color.GRAY

    var isActive = false
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        context.obtainStyledAttributes(attrs, R.styleable.BubbleToggleView).apply {
            icon = getDrawable(R.styleable.BubbleToggleView_bt_icon)
            // Without bt_icon_active, the active state reuses bt_icon and differs only by tint and
            // background.
            iconActive = getDrawable(R.styleable.BubbleToggleView_bt_icon_active) ?: icon
            shape = getDrawable(R.styleable.BubbleToggleView_bt_shape)
            colorActive = getColor(R.styleable.BubbleToggleView_bt_colorActive, colorActive)
            colorInactive = getColor(R.styleable.BubbleToggleView_bt_colorInactive, colorInactive)
            titleView.text = getString(R.styleable.BubbleToggleView_bt_title)
            val titleSize = getDimension(R.styleable.BubbleToggleView_bt_titleSize, 0f)
            // A missing or non-positive bt_titleSize keeps the TextView's default size.
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX.
            if (titleSize > 0f) titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            isActive = getBoolean(R.styleable.BubbleToggleView_bt_active, false)
            // Every value is copied into fields before recycle, because the TypedArray must not be
            // read after it.
            recycle()
        }
        addView(iconView)
        addView(titleView)
        setActive(isActive)
    }

    fun setActive(active: Boolean) {
        isActive = active
        iconView.setImageDrawable(if (active) iconActive else icon)
        iconView.setColorFilter(if (active) colorActive else colorInactive)
        titleView.setTextColor(if (active) colorActive else colorInactive)
        // The shape becomes the whole tab's background, so it appears only while active; without
        // bt_shape, an active tab has no background either.
        background = if (active) shape else null
    }
}
