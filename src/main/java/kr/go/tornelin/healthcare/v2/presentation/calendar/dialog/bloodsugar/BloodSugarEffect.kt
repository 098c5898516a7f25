/*
 * Closed set of UI side effects for the blood sugar dialog. Because the interface is sealed, a
 * `when` over it can be exhaustive without an else branch.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kr.go.tornelin.healthcare.v2.core.common.StringValue

sealed interface BloodSugarEffect {

    data class ShowErrorPopup(val errorCode: Int, val retryAction: () -> Unit) : BloodSugarEffect

    object DismissDialog : BloodSugarEffect
    data class ShowToast(val string: StringValue) : BloodSugarEffect

    data class ShowCalendarDialog(val date: String) : BloodSugarEffect

    object RefreshHour : BloodSugarEffect
}
