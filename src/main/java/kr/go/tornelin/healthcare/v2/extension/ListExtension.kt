/*
 * Extensions that copy a List, array or Set into a new mutable ArrayList.
 */
package kr.go.tornelin.healthcare.v2.extension

fun <T> List<T>.toArrayList() = ArrayList(this)

fun <T> Array<out T>.toArrayList(): ArrayList<T> {
    val list = when (size) {
        0 -> emptyList()
        1 -> listOf(this[0])
        else -> toMutableList()
    }
    return list.toArrayList()
}

fun <T> Set<T>.toArrayList() = ArrayList(toList())
