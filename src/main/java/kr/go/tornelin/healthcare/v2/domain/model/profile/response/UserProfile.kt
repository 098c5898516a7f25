/*
 * Immutable response model bundling one user's account details, body measurements and weight goal,
 * push notification settings and point balance; dates and gender stay as raw strings.
 */
package kr.go.tornelin.healthcare.v2.domain.model.profile.response

data class UserProfile(
    val id: String,
    val nickname: String,
    val name: String,
    val phoneNumber: String,
    val authType: String,
    val height: Double,
    val weight: Double,
    val weightGoal: Double,
    val pushReceive: Boolean,
    val platform: String,
    val code: String,
    val pushReceiveTime: String,
    val createdAt: String,
    val birth: String,
    val gender: String,
    val profileUrl: String,
    val point: Int,
    val pushId: String
)
