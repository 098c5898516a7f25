/*
 * Formats and converts Int values. dp and px scale by the system display density and truncate the
 * result, so 10.dp() at density 2.75 gives 27.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.content.res.Resources
import java.text.DecimalFormat

private const val COMMA_SEPARATED_NUMBER_FORMAT = "###,###"
private val commaDecimalFormat = DecimalFormat(COMMA_SEPARATED_NUMBER_FORMAT)

fun Int.convertCommaSeparatedString() = commaDecimalFormat.format(this)

fun Int?.isNullOrZero() = this == null || this == 0

fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
fun Int.px(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
