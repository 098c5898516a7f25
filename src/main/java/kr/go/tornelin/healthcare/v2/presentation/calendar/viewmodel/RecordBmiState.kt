/*
 * Sealed states for a BMI record request, so a `when` over them can be exhaustive; only the fetch
 * success carries data, as a UserBmi.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserBmi

sealed class RecordBmiState {
    object UnInitialized : RecordBmiState()
    object Loading : RecordBmiState()
    data class Error(val errorCode: Int) : RecordBmiState()
    data class SuccessBmiGetData(val getData: UserBmi) : RecordBmiState()
    object SuccessBmiPutData : RecordBmiState()
    object SuccessBmiPostData : RecordBmiState()
}
