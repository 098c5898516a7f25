/*
 * Pairs the encryptedAuthInfo string with a deviceId; both are required and non-null.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.request

data class UserSignInInput(
        val encryptedAuthInfo:String,
        val deviceId: String
)
