package kr.go.tornelin.healthcare.v2.core.common

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit whose resulting text is not a whole number within range. Clearing the field is allowed.
 */
class RangeInputFilter(private val range: IntRange) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (result.isEmpty()) return null
        return if (result.toIntOrNull()?.let { it in range } == true) null else ""
    }
}
