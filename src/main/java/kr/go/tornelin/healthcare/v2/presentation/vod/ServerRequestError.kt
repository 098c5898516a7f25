/*
 * Holds an optional numeric code and message; both default to null when omitted.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

data class ServerRequestError (
    val errorCode: Int? = null,
    val errorMessage: String? = null
)
