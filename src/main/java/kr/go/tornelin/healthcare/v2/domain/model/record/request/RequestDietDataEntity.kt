/*
 * Holds a diet record request with a date, a type and a list of food entries.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

data class RequestDietDataEntity(
    val date: String,
    val type: String,
    val foods: List<Diet>
) {
    data class Diet(
        val name: String?,
        val kcal: Float?,
    )
}
