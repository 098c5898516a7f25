package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName

/**
 * 회원가입 요청 Request data
 */
data class UserSignUpRequest(

    @SerializedName("anonymousUserId")
    val anonymousUserId: String? = null,

    @SerializedName("encryptedAuthInfo")
    val encryptedAuthInfo: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("nickname")
    val nickname: String? = null,

    @SerializedName("platform")
    val platform: String = "ANDROID"

)
