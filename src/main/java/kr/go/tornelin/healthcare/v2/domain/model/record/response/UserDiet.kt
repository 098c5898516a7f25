/*
 * Holds one user's diet as four meal lists of name and kcal entries, plus a numeric code.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class UserDiet(
    val code: Int,
    val breakfast: List<Diet> = emptyList(),
    val lunch: List<Diet> = emptyList(),
    val dinner: List<Diet> = emptyList(),
    val other: List<Diet> = emptyList()
){
    /**
     * Compares only the four meal lists, so records that differ only in code count as equal.
     */
    fun isContentEqual(other: UserDiet): Boolean {
        return this.breakfast == other.breakfast &&
                this.lunch == other.lunch &&
                this.dinner == other.dinner &&
                this.other == other.other
    }
    data class Diet(
        val name: String = "",
        val kcal: Int = 0

    )
    companion object {
        /**
         * Since this is a getter, each access builds a new record with code 0 and empty lists.
         */
        val defaultValue: UserDiet
            get() = UserDiet(
                code = 0
            )
    }
}
