/*
 * Holds a user's profile, body figures and push settings in one value object.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

/**
 * Every field has a default, so a User can be built with no arguments; missing text comes out as
 * an empty string, not null.
 */
data class User(
    val authType: String = "",
    val birthday: String = "",
    val code: String = "",
    val createdAt: String = "",
    val gender: String = "",
    val height: Int = 0,
    val id: String = "",
    val name: String = "",
    val nickname: String = "",
    val platform: String = "",
    val profileUrl: String = "",
    val pushId: String = "",
    val pushReceive: Boolean = false,
    val pushReceiveTime: String = "",
    val telNo: String = "",
    val weight: Int = 0,
    val weightGoal: Int = 0
)
