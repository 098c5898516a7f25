/*
 * Groups a date and type with food entries whose name and kcal may be null.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestDietData(
    val date: String,
    val type: String,
    val foods: List<Diet>
) {
    data class Diet(val name: String?, val kcal: Float?)
}
