/*
 * One-off blood pressure dialog effects: dismiss the dialog, show a toast, show an error popup
 * with a retry callback, or open a calendar at a date.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodpressure

import kr.go.tornelin.healthcare.v2.core.common.StringValue

sealed interface BloodPressureEffect{

    object DismissDialog : BloodPressureEffect

    data class ShowToast(val string: StringValue) : BloodPressureEffect

    data class ShowErrorPopup(
        val errorCode: Int,
        val retryAction: () -> Unit
    ) : BloodPressureEffect

    data class ShowCalendarDialog(val date: String) : BloodPressureEffect
}
