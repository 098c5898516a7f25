/*
 * Holds the single trId string returned as a send-code response.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class SendCodeOutput(
    val trId: String
)
