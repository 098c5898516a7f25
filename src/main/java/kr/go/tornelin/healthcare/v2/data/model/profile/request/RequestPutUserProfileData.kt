/*
 * Request body pairing a nickname with a key that may be null.
 */
package kr.go.tornelin.healthcare.v2.data.model.profile.request

data class RequestPutUserProfileData(
	val key: String?,
	val nickname: String
)
