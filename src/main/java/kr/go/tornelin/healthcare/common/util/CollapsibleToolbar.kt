/*
 * A MotionLayout that tracks the collapse of its parent AppBarLayout. On attach it registers
 * itself as an offset listener. Each offset then sets the motion progress, from 0 when fully
 * expanded to 1 when fully collapsed.
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset runs from 0 down to -totalScrollRange; for example, an offset of -150
        // with a range of 300 gives progress 0.5. The !! throws if a null layout is passed.
        setProgress((-verticalOffset.toFloat()) / appBarLayout?.let {
            it.totalScrollRange.toFloat()
        }!! )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.apply {
            this.addOnOffsetChangedListener(this@CollapsibleToolbar)
        }
    }
}
