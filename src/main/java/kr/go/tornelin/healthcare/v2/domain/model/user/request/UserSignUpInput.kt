/*
 * Carries sign-up data; only the anonymous user id may be null.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.request

data class UserSignUpInput(
    val anonymousUserId: String?,
    val encryptedAuthInfo: String,
    val nickname: String,
    val deviceId: String,
)
