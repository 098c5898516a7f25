/*
 * Holds a single non-null verified flag reporting the citizen verification result.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

data class CitizenVerifyResultResponse(
    val verified: Boolean
)
