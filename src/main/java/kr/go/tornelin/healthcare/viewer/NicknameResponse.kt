/*
 * Holds a response's result flag with the user id and nickname.
 */
package kr.go.tornelin.healthcare.viewer

data class NicknameResponse (
    val result:Boolean
    ,val user_id:String
    ,val nickName:String
)
