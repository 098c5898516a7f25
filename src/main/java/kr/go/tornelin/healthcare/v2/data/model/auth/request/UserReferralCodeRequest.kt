package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName

/**
 * 사용자 추천코드 데이터 요청 Dto
 */
data class UserReferralCodeRequest(
    @SerializedName("code")
    val code: String? = null
)
