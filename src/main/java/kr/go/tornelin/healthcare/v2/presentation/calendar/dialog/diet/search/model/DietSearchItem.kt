/*
 * Row types for the diet search list: the search input text, and a result count with a visibility
 * flag.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model

sealed interface DietSearchItem {

    data class SearchEdit(val text: String?) : DietSearchItem

    data class SearchResult(
        val count: Int?,
        val visibleCount: Boolean
    ) : DietSearchItem
}
