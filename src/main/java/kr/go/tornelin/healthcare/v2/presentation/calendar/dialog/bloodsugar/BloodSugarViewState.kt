package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import android.content.Context

/**
 * Texts the blood sugar dialog shows for a state.
 */
object BloodSugarViewState {
    /** The selected date as yyyy-MM-dd, the form the other record dialogs show. */
    fun createDateText(state: BloodSugarState, context: Context): String = state.currentDate
}
