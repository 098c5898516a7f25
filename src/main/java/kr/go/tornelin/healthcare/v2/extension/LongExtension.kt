/*
 * Narrows a Long to Int, giving null when the value does not fit.
 */
package kr.go.tornelin.healthcare.v2.extension

fun Long.toIntOrNull(): Int? {
    val int = toInt()
    return if (int.toLong() == this) int else null
}
