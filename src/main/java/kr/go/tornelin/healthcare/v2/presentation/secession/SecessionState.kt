/*
 * States of the account withdrawal flow; Failure carries an optional error code and message.
 */
package kr.go.tornelin.healthcare.v2.presentation.secession

sealed interface SecessionState {
    object IDLE : SecessionState
    object Success : SecessionState
    object Loading : SecessionState
    data class Failure(val code: Int? = null, val msg: String? = null) : SecessionState
}
