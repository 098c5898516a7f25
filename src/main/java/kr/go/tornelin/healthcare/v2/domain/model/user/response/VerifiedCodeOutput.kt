/*
 * Carries an encrypted auth string and an already-joined flag, both defaulted when omitted.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class VerifiedCodeOutput(
    val encryptedAuthInfo: String = "",
    val alreadyJoined: Boolean = false,
)
