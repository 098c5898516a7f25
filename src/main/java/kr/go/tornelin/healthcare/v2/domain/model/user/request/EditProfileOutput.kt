/*
 * Immutable holder for a user's profile fields plus an access token. Every property is
 * non-nullable, so each one must be supplied when an instance is built.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.request

/**
 * As a data class, equality, hashing and copy() cover all twenty-one properties, including the Int
 * fields height, weight and weightGoal.
 */
data class EditProfileOutput(
    val accessToken: String,
    val authType: String,
    val birthday: String,
    val code: String,
    val createdAt: String,
    val gender: String,
    val height: Int,
    val id: String,
    val isBlocked: Boolean,
    val name: String,
    val nickname: String,
    val platform: String,
    val profileUrl: String,
    val pushId: String,
    val pushReceive: Boolean,
    val pushReceiveTime: String,
    val signupPhase: String,
    val status: String,
    val telNo: String,
    val weight: Int,
    val weightGoal: Int
)
