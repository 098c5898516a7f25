/*
 * Maps the nullable profile response to a UserProfile with no null fields, filling each missing
 * value with an empty or zero default.
 */
@file:JvmName("ResponsePutUserProfileKt")

package kr.go.tornelin.healthcare.v2.data.model.profile.response

import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfile

/**
 * Arguments are positional, so their order must match UserProfile's constructor. A missing
 * weightGoal becomes 0.0, which looks the same as a real zero.
 */
fun ResponsePutUserProfile.toUserProfile() = UserProfile(
	id ?: "",
	nickname ?: "",
	name ?: "",
	phoneNumber ?: "",
	authType ?: "",
	height ?: 0.0,
	weight ?: 0.0,
	weightGoal ?: 0.0,
	pushReceive ?: false,
	platform ?: "",
	code ?: "",
	pushReceiveTime ?: "",
	createdAt ?: "",
	birth ?: "",
	gender ?: "",
	profileUrl ?: "",
	point ?: 0,
	pushId ?: ""
)
