/*
 * Builds the sign-up request from UserSignUpInput, copying four fields by name; platform is
 * omitted, so it keeps "ANDROID".
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import kr.go.tornelin.healthcare.v2.domain.model.user.request.UserSignUpInput

fun UserSignUpInput.toUserSignUpRequest(): UserSignUpRequest {
    return UserSignUpRequest(
        anonymousUserId = anonymousUserId,
        encryptedAuthInfo = encryptedAuthInfo,
        nickname = nickname,
        deviceId = deviceId
    )
}
