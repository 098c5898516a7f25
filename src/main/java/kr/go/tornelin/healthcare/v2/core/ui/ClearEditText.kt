/*
 * An edit text that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when that icon is tapped. All three constructors route into init, which reads
 * the icon and its size from styled attributes and then wires the focus, text and touch listeners.
 * Those listeners share the two drawables and call setClearIconVisible to switch between them.
 */
package kr.go.tornelin.healthcare.v2.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import kr.go.tornelin.healthcare.R

/**
 * 포커스가 있고 텍스트가 있을 경우 X버튼 이미지를 보여주고, 누르면 텍스트를 지운다.
 */
class ClearEditText : AppCompatEditText {

    private var clearDrawable: Drawable? = null

    /**
     * Fully transparent copy of the clear icon, shown in its place while hidden so the right
     * compound slot keeps the same width.
     */
    private var transparentDrawable: Drawable? = null
    private var clearIconSize: Int = 0

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        clearDrawable = array.getDrawable(R.styleable.ClearEditText_clearIconDrawable)
        // Must run after clearDrawable is read, because the copy is built from it; it stays null
        // when no icon attribute is given.
        transparentDrawable = getTransparentDrawable()
        // Falls back to the icon's intrinsic width, or 0 when no icon is set.
        clearIconSize = array.getDimensionPixelSize(
            R.styleable.ClearEditText_clearIconDrawableSize,
            clearDrawable?.intrinsicWidth ?: 0
        )
        array.recycle()

        clearDrawable?.setBounds(0, 0, clearIconSize, clearIconSize)

        setClearIconVisible(false)
        onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (focused) {
                setClearIconVisible(!text.isNullOrEmpty())
            } else {
                setClearIconVisible(false)
            }
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Text set while unfocused leaves the icon hidden, so it appears only during
                // editing.
                if (isFocused) {
                    setClearIconVisible(!text.isNullOrEmpty())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        setOnTouchListener { _, event ->
            val x = (event?.x)?.toInt() ?: return@setOnTouchListener false

            val drawable: Drawable = clearDrawable ?: return@setOnTouchListener false

            // A touch counts as on the icon when it lands within the icon's intrinsic width of the
            // right padding edge; for example, width 500, paddingRight 20 and icon 48 give x >
            // 432.
            if (drawable.isVisible && x > width - paddingRight - drawable.intrinsicWidth) {
                // Clearing happens only on release, but DOWN and MOVE events inside the zone are
                // still consumed so the field ignores them.
                if (event.action == MotionEvent.ACTION_UP) {
                    error = null
                    text = null
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }

    private fun getTransparentDrawable(): Drawable? {
        return clearDrawable?.constantState?.newDrawable()?.mutate()?.apply {
            alpha = 0
        }
    }

    private fun setClearIconVisible(visible: Boolean) {
        // The touch listener checks this visible flag before it clears the text.
        clearDrawable?.setVisible(visible, false)
        setCompoundDrawablesWithIntrinsicBounds(null, null, if (visible) clearDrawable else transparentDrawable, null)
    }

}
