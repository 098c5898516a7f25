/*
 * Helpers for activities, views and loosely typed values. Status bars are colored through the
 * insets controller on API 30+ and through system UI visibility flags below that. Views get a 300
 * ms background color fade and padding that follows window insets. Values convert to Double, Int
 * or String with zero or empty defaults. Dates become Joda-formatted strings, and dp values scale
 * to pixels. For insets, applyWindowInsets passes a padding rule to doOnApplyWindowInset, which
 * records the view's padding once and reapplies the rule on every insets dispatch.
 */
package kr.go.tornelin.healthcare.common

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day

/**
 * Both branches paint the bar white and ask for dark icons. Below API 30 the light flag is OR-ed
 * in, so flags already set are kept.
 */
fun Activity.setStatusBarWhiteColor() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        val controller = window.insetsController
        window.statusBarColor = Color.WHITE
        controller?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/**
 * Without JvmName this would have the same JVM signature as the extension above, because an
 * extension compiles to a static method that takes its receiver as the first parameter.
 */
@JvmName("setStatusBarWhiteColorOf")
fun setStatusBarWhiteColor(activity: Activity) = activity.setStatusBarWhiteColor()

/**
 * Unlike the other overloads, a false isLightColor leaves the icon appearance alone. Below API 30
 * the light flag replaces every other visibility flag instead of being added to them. Failures
 * such as an unknown color resource are logged, not thrown.
 */
fun Activity.setStatusBarColor(isLightColor: Boolean, colorResource: Int) {
    try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (isLightColor) {
                window?.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            window?.statusBarColor = ContextCompat.getColor(this, colorResource)
        } else {
            if (isLightColor) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window?.statusBarColor = ContextCompat.getColor(this, colorResource)
        }
    }
    catch (e: Exception) {
        CLog.e(e.toString())
    }
}

/**
 * Always requests dark status bar icons, whatever color is passed in.
 */
fun Activity.setStatusBarColor(colorResId: Int) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        val controller = window.insetsController
        window.statusBarColor = getColor(colorResId)
        controller?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        window.statusBarColor = getColor(colorResId)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

fun View.colorAnimation(from: Int, to: Int) {
    // ArgbEvaluator blends each color channel separately, so the frames move smoothly between the
    // two colors rather than through raw integer values.
    ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
        duration = 300
        addUpdateListener {
            setBackgroundColor(it.animatedValue as Int)
        }
    }.start()
}

/**
 * Each enabled side adds the current system inset to the padding recorded at call time, so
 * repeated dispatches never stack. For example, an initial top padding of 8 with a 24 px status
 * bar gives 32 on every dispatch.
 */
fun View.applyWindowInsets(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) = doOnApplyWindowInset { view, insets, initialPadding ->
    view.setPadding(
        initialPadding.left + if (left) insets.systemWindowInsetLeft else 0,
        initialPadding.top + if (top) insets.systemWindowInsetTop else 0,
        initialPadding.right + if (right) insets.systemWindowInsetRight else 0,
        initialPadding.bottom + if (bottom) insets.systemWindowInsetBottom else 0,
    )
}

private fun View.doOnApplyWindowInset(f: (View, WindowInsets, InitialPadding) -> Unit) {
    // Captured once, before any inset is added; this is the base that every later dispatch builds
    // on.
    val initialPadding = recordInitialPaddingForView(this)
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        // The insets are returned unchanged rather than consumed.
        insets
    }

    // Insets are only dispatched to attached views, so a detached view waits until it is attached
    // before requesting them.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the request happens on the first attach
                // only.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

private data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

private fun recordInitialPaddingForView(view: View): InitialPadding {
    return InitialPadding(
        view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom
    )
}

/**
 * Null shares the String branch: the cast throws, the exception is caught and 0.0 is kept. Empty
 * or unparsable strings, and types not listed such as Long, also give 0.0.
 */
fun Any?.valueDouble() : Double {
    return if (this == null || this is String) {
        var value = 0.0
        try { if ((this as String).isNotEmpty()) value = (this as String).toDouble() } catch (e: Exception) { }
        value
    }
    else if (this is Int) {
        var value = 0.0
        try { value = this.toDouble() } catch (e: Exception) { }
        value
    }
    else if (this is Double) this
    else if (this is Float) this.toDouble()
    else 0.0
}

/**
 * Doubles and floats are truncated toward zero, so 2.9 gives 2. Unparsable strings and types not
 * listed give 0.
 */
fun Any?.valueInt() : Int {
    return if (this == null) 0
    else if (this is String) {
        var value = 0
        try { value = this.toInt() } catch (e: Exception) { }
        value
    }
    else if (this is Double) this.toInt()
    else if (this is Float) this.toInt()
    else if (this is Boolean) { if (this) 1 else 0 }
    else if (this is Int) this
    else 0
}

fun Int?.toBoolean(): Boolean {
    // Only values of 1 or more are true; null, 0 and negatives are false.
    return this != null && this >= 1
}

/**
 * Types not listed, such as Long or Boolean, give an empty string just like null.
 */
fun Any?.valueString() : String {
    return if (this == null) ""
    else if (this is String) this
    else if (this is Double) this.toString()
    else if (this is Float) this.toString()
    else if (this is Int) this.toString()
    else ""
}

/**
 * 전월 말일 구하기
 * */
fun Calendar.getPrevMonthLastDay(): String {
    // Copies the calendar's year, month (+1 because Calendar months start at 0) and day, then
    // steps back one day. The result is the previous month's last day only when the calendar is on
    // day 1; March 1, for example, gives the last day of February.
    return org.joda.time.DateTime()
        .withYear(get(Calendar.YEAR))
        .withMonthOfYear(get(Calendar.MONTH)+1)
        .withDayOfMonth(get(Calendar.DAY_OF_MONTH))
        .minusDays(1).toString("YYYY-MM-dd")
}

/**
 * 차월 첫날 구하기
 * */
fun Calendar.getNextMonthFirstDay(): String {
    // Adds one month and keeps the day, so the result is the next month's first day only when the
    // calendar is on day 1. Joda clamps overflow, so January 31 gives the last day of February.
    return org.joda.time.DateTime()
        .withYear(get(Calendar.YEAR))
        .withMonthOfYear(get(Calendar.MONTH)+1)
        .withDayOfMonth(get(Calendar.DAY_OF_MONTH))
        .plusMonths(1).toString("YYYY-MM-dd")
}

fun Day.getDateString(): String {
    // Treats month as zero-based and pads month and day to two digits; month 0 with day 5 gives
    // year-01-05.
    return "$year-${String.format("%02d", month+1)}-${String.format("%02d", day)}"
}

fun Int.dpToPx(): Int {
    return try {
        val density = SHCPApplication.instance.resources.displayMetrics.density
        (this * density).roundToInt()
    }
    catch (e: Exception) {
        // Returns the unscaled value if the application's display metrics cannot be read.
        this
    }
}

fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    // Skips the call once the continuation has already been resumed or cancelled, so the value is
    // delivered at most once.
    if (isActive) resume(value)
}
