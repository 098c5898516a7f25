/*
 * Holds a result flag with only the user's birth year and sex.
 */
package kr.go.tornelin.healthcare.viewer

data class UserLittleInfoResponse (
    val result:Boolean
    ,val user_birth_year:String
    ,val user_sex:String
)
