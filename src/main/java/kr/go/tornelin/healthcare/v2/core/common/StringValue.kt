package kr.go.tornelin.healthcare.v2.core.common

import android.content.Context
import androidx.annotation.StringRes

/**
 * Text a ViewModel hands to the view without holding a Context: a string resource (with its format
 * arguments), or nothing.
 */
sealed class StringValue {
    /** A string resource and the format arguments it takes. */
    class StringResource(@StringRes val resId: Int, vararg val args: Any) : StringValue()

    object Empty : StringValue()

    fun asString(context: Context?): String = when (this) {
        is StringResource -> context?.getString(resId, *args).orEmpty()
        Empty -> ""
    }
}
