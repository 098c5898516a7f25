/*
 * Converts the nullable Gson model into the domain User, putting a fixed fallback in place of each
 * missing value so the result holds no nulls.
 */
@file:JvmName("UserResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.user.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.User

/**
 * A null weight becomes 0, so a missing value and a true zero look the same after this call.
 */
fun UserResponse.toDomain() = User(
	authType = authType.orEmpty(),
	birthday = birthday.orEmpty(),
	code = code.orEmpty(),
	createdAt = createdAt.orEmpty(),
	gender = gender.orEmpty(),
	height = height ?: 0,
	id = id.orEmpty(),
	name = name.orEmpty(),
	nickname = nickname.orEmpty(),
	platform = platform.orEmpty(),
	profileUrl = profileUrl.orEmpty(),
	pushId = pushId.orEmpty(),
	pushReceive = pushReceive ?: false,
	pushReceiveTime = pushReceiveTime.orEmpty(),
	telNo = telNo.orEmpty(),
	weight = weight ?: 0,
	weightGoal = weightGoal ?: 0
)
