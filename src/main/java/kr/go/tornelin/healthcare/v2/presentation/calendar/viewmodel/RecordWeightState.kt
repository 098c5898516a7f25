/*
 * Sealed set of result states: idle None, an awarded point amount, a completed send with its send
 * type and point flag, or an integer error code.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel

import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordSendType

sealed class RecordWeightState {

    object None : RecordWeightState()

    data class SuccessSubmitPoint(val point: Int) : RecordWeightState()

    data class SuccessSendWeight(
        val recordSendType: RecordSendType,
        val isPoint: Boolean,
    ) : RecordWeightState()

    data class Error(val errorCode: Int) : RecordWeightState()

}
