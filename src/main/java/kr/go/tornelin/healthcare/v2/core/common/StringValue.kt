package kr.go.tornelin.healthcare.v2.core.common

import android.content.Context
import androidx.annotation.StringRes

/**
 * Text a ViewModel hands to the view without holding a Context: a string resource, or nothing.
 */
sealed class StringValue {
    data class StringResource(@StringRes val resId: Int) : StringValue()

    object Empty : StringValue()

    fun asString(context: Context?): String = when (this) {
        is StringResource -> context?.getString(resId).orEmpty()
        Empty -> ""
    }
}
