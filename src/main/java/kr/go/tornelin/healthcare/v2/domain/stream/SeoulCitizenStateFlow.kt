/*
 * Holds one process-wide citizen verification status as a StateFlow. It starts at IDLE, and any
 * caller may replace it through the setter.
 */
package kr.go.tornelin.healthcare.v2.domain.stream

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus

object SeoulCitizenStateFlow {
    private val _citizenVerifyStatus = MutableStateFlow(CitizenVerifyStatus.IDLE)
    val citizenVerifyStatus = _citizenVerifyStatus.asStateFlow()

    fun setCitizenVerifyStatus(citizenVerifyStatus: CitizenVerifyStatus) {
        // StateFlow does not re-emit a value equal to the current one, so setting the same status
        // again does not notify collectors.
        _citizenVerifyStatus.value = citizenVerifyStatus
    }
}
