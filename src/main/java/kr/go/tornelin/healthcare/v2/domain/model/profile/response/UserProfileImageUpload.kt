/*
 * Immutable response pairing a key with upload and object URLs.
 */
package kr.go.tornelin.healthcare.v2.domain.model.profile.response

data class UserProfileImageUpload(
    val key: String,
    val uploadUrl: String,
    val objectUrl: String
)
