/*
 * Sign-in request body serialized by Gson that can also be turned back into the domain
 * UserSignInInput; platform defaults to "ANDROID" unless set.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName

import kr.go.tornelin.healthcare.v2.domain.model.user.request.UserSignInInput

/**
 * 기존회원 로그인 요청 Request data
 */
data class UserSignInRequest(
    @SerializedName("encryptedAuthInfo")
    val encryptedAuthInfo: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("platform")
    val platform: String = "ANDROID"
) {
    /**
     * orEmpty maps a null field to an empty string.
     */
    fun toUserSignInInput(): UserSignInInput {
        return UserSignInInput(
            encryptedAuthInfo = encryptedAuthInfo.orEmpty(),
            deviceId = deviceId.orEmpty()
        )
    }
}
