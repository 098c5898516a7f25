/*
 * Holds a step count and time for a user, both as strings.
 */
package kr.go.tornelin.healthcare.viewer

data class UserSteps (
    val result:Boolean
    ,val user_id:String
    ,val currentTime:String
    ,val steps:String
)
