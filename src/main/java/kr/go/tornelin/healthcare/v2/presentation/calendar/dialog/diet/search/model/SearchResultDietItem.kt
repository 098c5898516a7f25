/*
 * One search hit with a checked flag that starts false; unlike DietItem it has no Type and isn't
 * Parcelable.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model

data class SearchResultDietItem (
    val id: Long,
    val name: String,
    val kcal: Int,
    val count: Float = 1.0f,
    val isChecked: Boolean = false,
    val countUnit: CountUnit = CountUnit.SERVINGS
)
