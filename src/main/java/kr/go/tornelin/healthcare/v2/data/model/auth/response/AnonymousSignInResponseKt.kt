/*
 * Converts the data-layer sign-in response into the domain AnonymousSignInOutput so that no value
 * is null. A null accessToken becomes an empty string. A null user is replaced by a placeholder
 * User whose strings are empty, numbers 0.0 and pushReceive false, so callers cannot tell an
 * absent user from one with every field blank. @file:JvmName sets the class name Java callers see.
 */
@file:JvmName("AnonymousSignInResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.auth.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.AnonymousSignInOutput

/**
 * Data AnonymousSignInResponse를 Domain AnonymousSignInOutput으로 변환
 */
fun AnonymousSignInResponse.toAnonymousSignInOutput(): AnonymousSignInOutput =
    AnonymousSignInOutput(
        accessToken = accessToken.orEmpty(),
        user = user?.toDomain()
            ?: AnonymousSignInOutput.User(
                authType = "",
                birth = "",
                code = "",
                createdAt = "",
                gender = "",
                height = 0.0,
                id = "",
                name = "",
                nickname = "",
                os = "",
                phoneNumber = "",
                profileUrl = "",
                pushId = "",
                pushReceive = false,
                pushReceiveTime = "",
                weight = 0.0,
                weightGoal = 0.0
            )
    )

/**
 * Copies each field one to one, defaulting nulls the same way as the placeholder above, and copies
 * telNo into phoneNumber. For example, a user with only id "a1" yields id "a1", height 0.0 and
 * pushReceive false.
 */
fun AnonymousSignInResponse.User.toDomain(): AnonymousSignInOutput.User =
    AnonymousSignInOutput.User(
        authType = authType.orEmpty(),
        birth = birth.orEmpty(),
        code = code.orEmpty(),
        createdAt = createdAt.orEmpty(),
        gender = gender.orEmpty(),
        height = height ?: 0.0,
        id = id.orEmpty(),
        name = name.orEmpty(),
        nickname = nickname.orEmpty(),
        os = os.orEmpty(),
        phoneNumber = telNo.orEmpty(),
        profileUrl = profileUrl.orEmpty(),
        pushId = pushId.orEmpty(),
        pushReceive = pushReceive ?: false,
        pushReceiveTime = pushReceiveTime.orEmpty(),
        weight = weight ?: 0.0,
        weightGoal = weightGoal ?: 0.0
    )
