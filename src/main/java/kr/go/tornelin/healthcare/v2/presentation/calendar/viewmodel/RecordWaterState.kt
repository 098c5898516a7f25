/*
 * Sealed states for a water record request: idle, loading, coded failure, fetched UserWater, and
 * put and post successes; objects compare by identity, data classes by value.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserWater

sealed class RecordWaterState() {
    object UnInitialized : RecordWaterState()
    object Loading : RecordWaterState()
    data class Error(val errorCode: Int) : RecordWaterState()
    data class SuccessWaterGetData(val getData: UserWater) : RecordWaterState()
    object SuccessWaterPutData : RecordWaterState()
    object SuccessWaterPostData : RecordWaterState()
}
