package kr.go.tornelin.healthcare.v2.core.common

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit that would leave more than one decimal point or more than digits digits after it.
 */
class DecimalDigitsInputFilter(private val digits: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        return if (Regex("\\d*(\\.\\d{0,$digits})?").matches(result)) null else ""
    }
}
