/*
 * One-shot events from the diet search screen: open the add-diet dialog, show an error code, or
 * exit after success.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search

sealed interface DietSearchEffect {
    object ShowAddDietDialog : DietSearchEffect
    data class ShowErrorDialog(val errorCode: Int) : DietSearchEffect
    object SuccessExit : DietSearchEffect
}
