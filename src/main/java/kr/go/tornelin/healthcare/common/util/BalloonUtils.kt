/*
 * Builds tooltip-style popups with the skydoves Balloon library. All three builders share one
 * look: 4f corners, no arrow, elastic animation, dismissal on an outside touch or a click, and a
 * binding to the caller's LifecycleOwner. They differ only in layout, width settings and
 * background colour. Each one asks isRtlLayout for the text direction at build time, so a locale
 * change applies to balloons built after it.
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.util.Locale
import kr.go.tornelin.healthcare.R

class BalloonUtils {

    companion object {

        /**
         * Uses the item_qustion layout with a width ratio of 0.52 and the c_007ca3 background; the
         * height comes straight from the caller.
         */
        fun getMainBalloon(context: Context, lifecycleOwner: LifecycleOwner, height: Int): Balloon {
            return Balloon.Builder(context)
                .setLayout(R.layout.item_qustion)
                .setRtlSupports(isRtlLayout())
                .setCornerRadius(4f)
                .setWidthRatio(0.52f)
                .setHeight(height)
                .setArrowSize(0)
                .setTextColorResource(R.color.text_color1)
                .setBackgroundColorResource(R.color.c_007ca3)
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setLifecycleOwner(lifecycleOwner)
                .setDismissWhenTouchOutside(true)
                .setDismissWhenClicked(true)
                .build()
        }

        /**
         * This overload sets both a 0.42 width ratio and the caller's explicit width, and uses the
         * item_inbody_qustion layout on view_color5.
         */
        fun getMainBalloon(context: Context, lifecycleOwner: LifecycleOwner, height: Int, width: Int): Balloon {
            return Balloon.Builder(context)
                .setLayout(R.layout.item_inbody_qustion)
                .setRtlSupports(isRtlLayout())
                .setCornerRadius(4f)
                .setWidthRatio(0.42f)
                .setHeight(height)
                .setWidth(width)
                .setArrowSize(0)
                .setTextColorResource(R.color.text_color1)
                .setBackgroundColorResource(R.color.view_color5)
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setLifecycleOwner(lifecycleOwner)
                .setDismissWhenTouchOutside(true)
                .setDismissWhenClicked(true)
                .build()
        }

        /**
         * Same layout and background as the two-size overload, but sized only by a 0.49 width
         * ratio and the caller's height.
         */
        fun getMainCallBalloon(context: Context, lifecycleOwner: LifecycleOwner, height: Int): Balloon {
            return Balloon.Builder(context)
                .setLayout(R.layout.item_inbody_qustion)
                .setRtlSupports(isRtlLayout())
                .setCornerRadius(4f)
                .setWidthRatio(0.49f)
                .setHeight(height)
                .setArrowSize(0)
                .setTextColorResource(R.color.text_color1)
                .setBackgroundColorResource(R.color.view_color5)
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setLifecycleOwner(lifecycleOwner)
                .setDismissWhenTouchOutside(true)
                .setDismissWhenClicked(true)
                .build()
        }

        /**
         * Reads the current default locale on each call, so the direction follows any locale
         * change made since the last balloon was built.
         */
        private fun isRtlLayout(): Boolean {
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        }
    }
}
