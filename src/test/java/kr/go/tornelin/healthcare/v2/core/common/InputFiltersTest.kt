/*
 * Calls Android InputFilter.filter directly to check the record dialogs' numeric filters against
 * typed and deleted text; a null result keeps the edit and "" refuses it.
 */
package kr.go.tornelin.healthcare.v2.core.common

import android.text.InputFilter
import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The record dialogs' input filters: null keeps an edit, "" refuses it. */
@RunWith(RobolectricTestRunner::class)
class InputFiltersTest {
    /**
     * Inserts typed at cursor position at of text, replacing nothing (dstart equals dend).
     */
    private fun InputFilter.type(text: String, at: Int, typed: String) = filter(typed, 0, typed.length, SpannedString(text), at, at)

    @Test
    fun rangeFilterRefusesValuesOutsideTheRange() {
        val pressure = RangeInputFilter(1..299)
        // "29" plus "9" gives 299, the top of 1..299; "300" in the next line is refused.
        assertNull(pressure.type("29", 2, "9"))
        assertEquals("", pressure.type("30", 2, "0"))
        assertEquals("", pressure.type("", 0, "0"))
        assertEquals("", pressure.type("12", 1, "-"))
        // Deleting all of "120" leaves an empty field, which is allowed; deleting the "1" of "100"
        // leaves "00", which is refused.
        assertNull(pressure.filter("", 0, 0, SpannedString("120"), 0, 3))
        assertEquals("", pressure.filter("", 0, 0, SpannedString("100"), 0, 1))
    }

    @Test
    fun rangeFilterAboveNineTakesDigitsOneAtATime() {
        val range = RangeInputFilter(30..200)
        // "3" and "1" are kept although they are below 30, because they can still grow into values
        // in range.
        assertNull(range.type("", 0, "3"))
        assertNull(range.type("3", 1, "5"))
        assertNull(range.type("", 0, "1"))
        assertNull(range.type("1", 1, "2"))
        assertNull(range.type("12", 2, "0"))
        // A leading "0" can never grow into 30..200; "201" and "300" are over 200.
        assertEquals("", range.type("", 0, "0"))
        assertEquals("", range.type("20", 2, "1"))
        assertEquals("", range.type("3", 1, "00"))
    }

    @Test
    fun decimalFilterKeepsOneDecimalDigitAndOnePoint() {
        val one = DecimalDigitsInputFilter(1)
        assertNull(one.type("65.", 3, "3"))
        // A second decimal digit is refused, and so is a second point.
        assertEquals("", one.type("65.3", 4, "7"))
        assertEquals("", one.type("65.3", 2, "."))
        assertNull(one.type("170", 0, "1"))
        assertEquals("", one.type("65", 2, "a"))
    }
}
