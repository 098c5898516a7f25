/*
 * Builds the sign-in request from the domain input, leaving platform at its ANDROID default.
 */
@file:JvmName("AnonymousSignInRequestKt")

package kr.go.tornelin.healthcare.v2.data.model.auth.request

import kr.go.tornelin.healthcare.v2.domain.model.user.request.AnonymousSignInInput

fun AnonymousSignInInput.toAnonymousSignInRequest(): AnonymousSignInRequest =
    AnonymousSignInRequest(
        deviceId = deviceId,
        phoneNumber = phoneNumber,
    )
