/*
 * Maps the sign-in response to the domain UserSignInOutput, swapping each null for an empty
 * string, 0.0 or false.
 */
@file:JvmName("UserSignInResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.auth.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignInOutput

fun UserSignInResponse.toUserSignInOutput() = UserSignInOutput(
    accessToken = accessToken ?: "",
    user = user?.toDomain()
        ?: UserSignInOutput.User("", "", "", "", "", 0.0, "", "", "", "", "", "", false, "", 0.0, 0.0)
)

/**
 * Defaults hide absence, so an omitted field looks the same as a real empty or zero value.
 */
fun UserSignInResponse.User.toDomain() = UserSignInOutput.User(
    authType = authType ?: "",
    birth = birthday ?: "",
    code = code ?: "",
    createdAt = createdAt ?: "",
    gender = gender ?: "",
    height = height ?: 0.0,
    id = id ?: "",
    name = name ?: "",
    nickname = nickname ?: "",
    phoneNumber = telNo ?: "",
    profileUrl = profileUrl ?: "",
    pushId = pushId ?: "",
    pushReceive = pushReceive ?: false,
    pushReceiveTime = pushReceiveTime ?: "",
    weight = weight ?: 0.0,
    weightGoal = weightGoal ?: 0.0
)
