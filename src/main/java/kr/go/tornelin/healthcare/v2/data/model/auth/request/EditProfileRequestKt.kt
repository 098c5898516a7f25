/*
 * Maps the domain EditProfileInput onto the EditProfileRequest body, copying its three fields by
 * name unchanged.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import kr.go.tornelin.healthcare.v2.domain.model.user.response.EditProfileInput

fun EditProfileInput.toEditProfileRequest() = EditProfileRequest(
    encryptedAuthInfo = encryptedAuthInfo,
    key = key,
    nickname = nickname
)
