package kr.go.tornelin.healthcare.v2.data.model.common

import com.google.gson.annotations.SerializedName

/**
 * 서버 시간 응답 데이터
 */
data class ServerTimeResponse(
    @SerializedName("serverTime")
    val serverTime: String
)
