/*
 * Builds the views a record dialog stacks in its body. Each subclass makes its view lazily from
 * the `view` getter, using the shared `context` and the optional click listener. `Margin` makes a
 * blank spacer of a fixed height. `Layout` wraps a view the caller already built. The caller must
 * set `context` before reading `view`.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.record

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import kr.go.tornelin.healthcare.common.util.KotlinUtils

sealed class Components {

    /**
     * Read only when `view` is built, so it must be set first; `RecordDialog.makeView` sets it for
     * each block.
     */
    var context: Context? = null

    var onClickListener: View.OnClickListener? = null

    abstract val view: View

    class Margin(private val viewHeight: Int) : Components() {
        /**
         * Each read creates a new spacer view, so two reads give two separate views.
         */
        override val view: View
            get() {
                val fl = View(context)
                // The height is given in dp and converted to pixels here, so `Margin(16)` gives a
                // spacer 16 dp tall across the full width.
                fl.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    KotlinUtils.dpToPx(viewHeight)
                )
                onClickListener?.run { fl.setOnClickListener(this) }
                return fl
            }

        override fun withOnClickListener(onClickListener: View.OnClickListener): Components {
            this.onClickListener = onClickListener
            return this
        }
    }

    class Layout(private val layoutView: View) : Components() {
        override val view: View
            get() = layoutView.apply {
                onClickListener?.let {
                    setOnClickListener(it)
                }
            }

        override fun withOnClickListener(onClickListener: View.OnClickListener): Components {
            this.onClickListener = onClickListener
            return this
        }
    }

    /**
     * Stores the listener and returns the same block, so the call can be chained inside
     * `RecordDialog.add`.
     */
    abstract fun withOnClickListener(onClickListener: View.OnClickListener): Components
}
