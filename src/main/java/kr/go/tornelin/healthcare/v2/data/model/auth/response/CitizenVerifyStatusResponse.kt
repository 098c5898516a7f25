/*
 * Holds one non-null status string describing the citizen verification state.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

data class CitizenVerifyStatusResponse(
    val status: String
)
