/*
 * Groups an access token, deviceId and unqId into one immutable value, with all three required.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.request

data class MigrationInput(
        val accessToken :String,
        val deviceId: String,
        val unqId: String
)
