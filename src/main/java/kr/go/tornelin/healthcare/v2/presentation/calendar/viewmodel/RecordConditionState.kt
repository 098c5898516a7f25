/*
 * Sealed states for a condition record request, following the same idle, loading, error, fetch,
 * put and post shape.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserCondition

sealed class RecordConditionState {
    object UnInitialized : RecordConditionState()
    object Loading : RecordConditionState()
    /**
     * Error keeps only an integer code; as a data class, two errors with equal codes compare
     * equal.
     */
    data class Error(val errorCode: Int) : RecordConditionState()
    data class SuccessConditionGetData(val getData: UserCondition) : RecordConditionState()
    object SuccessConditionPutData : RecordConditionState()
    object SuccessConditionPostData : RecordConditionState()
}
