/*
 * Request body carrying only the nickname to set for the user.
 */
package kr.go.tornelin.healthcare.v2.data.model.profile.request

data class RequestPutUserNicknameData (
    val nickname: String
)
