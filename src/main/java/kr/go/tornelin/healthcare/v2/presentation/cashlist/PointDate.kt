/*
 * Pairs a period type with optional start and end dates, both null unless supplied.
 */
package kr.go.tornelin.healthcare.v2.presentation.cashlist

data class PointDate(
    val type: DateType,
    val startDateAt: String? = null,
    val endDateAt: String? = null
) {
    enum class DateType {
        MONTH_1, MONTH_3, MONTH_6, MONTH_12, MANUAL;
    }
}
