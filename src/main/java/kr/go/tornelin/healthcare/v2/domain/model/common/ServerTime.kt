/*
 * Carries the server time as a raw, unparsed string.
 */
package kr.go.tornelin.healthcare.v2.domain.model.common

data class ServerTime(
    val serverTime: String,
)
