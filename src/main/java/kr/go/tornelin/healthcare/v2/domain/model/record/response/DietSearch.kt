/*
 * Search result pairing a total count with the returned food list.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class DietSearch(
    val totalCount: Int,
    val foods: List<Food>
) {
    /**
     * Id falls back to 0L when not supplied.
     */
    data class Food(
        val id: Long = 0L,
        val name: String,
        val kcal: Int,
    )
}
