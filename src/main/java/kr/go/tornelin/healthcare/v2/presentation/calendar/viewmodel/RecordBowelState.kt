/*
 * Sealed states for a bowel record request: idle, loading, a failure with an integer code, a fetch
 * success holding UserBowel, and put and post successes with no payload.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserBowel

sealed class RecordBowelState {
    object UnInitialized : RecordBowelState()
    object Loading : RecordBowelState()
    data class Error(val errorCode: Int) : RecordBowelState()
    data class SuccessBowelGetData(val getData: UserBowel) : RecordBowelState()
    object SuccessBowelPutData : RecordBowelState()
    object SuccessBowelPostData : RecordBowelState()
}
