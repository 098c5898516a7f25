/*
 * Holds a user's id, birth year, sex, height, weight and nickname, all as strings.
 */
package kr.go.tornelin.healthcare.viewer

data class UserInfoResponse (
    val result:Boolean
    ,val user_id:String
    ,val user_birth_year:String
    ,val user_sex:String
    ,val height:String
    ,val weight:String
    ,val nickName:String
)
