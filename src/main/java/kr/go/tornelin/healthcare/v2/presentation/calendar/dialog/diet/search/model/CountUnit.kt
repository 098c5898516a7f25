/*
 * The two units a diet entry's count can be measured in; both diet item classes default to
 * SERVINGS.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model

enum class CountUnit {
    SERVINGS, QUANTITY
}
