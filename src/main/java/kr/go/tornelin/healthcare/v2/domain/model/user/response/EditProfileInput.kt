/*
 * Holds profile edit fields; key defaults to null and may be omitted.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class EditProfileInput(
    val key: String? = null,
    val nickname: String,
    val encryptedAuthInfo: String,
)
