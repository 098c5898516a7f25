package kr.go.tornelin.healthcare.v2.core.common

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit whose resulting text is not a whole number within range, nor the start of one (with
 * 30..200, "3" is kept as the start of 30). Clearing the field is allowed.
 */
class RangeInputFilter(private val range: IntRange) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (result.isEmpty()) return null
        return if (result.toIntOrNull()?.let { it in range } == true || range.any { it.toString().startsWith(result) }) null else ""
    }
}
