package kr.go.tornelin.healthcare.common.widget.calendar.data

import org.joda.time.LocalDate

/**
 * A calendar day; month runs 1 to 12 as the record dialogs pass and read it.
 */
data class Day(val year: Int, val month: Int, val day: Int) {
    constructor(date: LocalDate) : this(date.year, date.monthOfYear, date.dayOfMonth)

    fun toLocalDate(): LocalDate = LocalDate(year, month, day)
}
