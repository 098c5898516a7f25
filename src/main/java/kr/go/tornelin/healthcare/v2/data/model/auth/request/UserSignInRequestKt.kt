/*
 * Builds the sign-in request from the domain input; platform is left at its "ANDROID" default.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import kr.go.tornelin.healthcare.v2.domain.model.user.request.UserSignInInput

fun UserSignInInput.toUserSignInRequest(): UserSignInRequest {
    return UserSignInRequest(
        encryptedAuthInfo = encryptedAuthInfo,
        deviceId = deviceId
    )
}
