/*
 * Flattens an EditProfileOutputResponse into the domain EditProfileOutput, copying every field
 * across one to one and replacing each null with a fixed fallback.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import kr.go.tornelin.healthcare.v2.domain.model.user.request.EditProfileOutput

/**
 * Fallbacks are an empty string for text, 0 for height, weight and weightGoal, and false for
 * isBlocked and pushReceive. For example, a response with only name "A" yields name "A", height 0,
 * isBlocked false and every other string empty. Callers therefore cannot tell a missing value from
 * a real empty string, zero or false.
 */
fun EditProfileOutputResponse.toDomain(): EditProfileOutput {
    return EditProfileOutput(
        accessToken = this.accessToken ?: "",
        authType = this.authType ?: "",
        birthday = this.birthday ?: "",
        code = this.code ?: "",
        createdAt = this.createdAt ?: "",
        gender = this.gender ?: "",
        height = this.height ?: 0,
        id = this.id ?: "",
        isBlocked = this.isBlocked ?: false,
        name = this.name ?: "",
        nickname = this.nickname ?: "",
        platform = this.platform ?: "",
        profileUrl = this.profileUrl ?: "",
        pushId = this.pushId ?: "",
        pushReceive = this.pushReceive ?: false,
        pushReceiveTime = this.pushReceiveTime ?: "",
        signupPhase = this.signupPhase ?: "",
        status = this.status ?: "",
        telNo = this.telNo ?: "",
        weight = this.weight ?: 0,
        weightGoal = this.weightGoal ?: 0
    )
}
