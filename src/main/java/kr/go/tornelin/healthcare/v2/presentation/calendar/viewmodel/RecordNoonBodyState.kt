/*
 * States for a noon body image upload; it has no fetch or put state, only upload success.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel

sealed class RecordNoonBodyState {
    object UnInitialized : RecordNoonBodyState()
    object Loading : RecordNoonBodyState()
    data class Error(val errorCode: Int) : RecordNoonBodyState()
    object SuccessNoonBodyImageUpload : RecordNoonBodyState()
}
