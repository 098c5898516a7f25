package kr.go.tornelin.healthcare.v2.core.network.model

import com.google.gson.annotations.SerializedName

/**
 * API 에러 응답을 파싱하기 위한 데이터 클래스
 *
 * @property statusCode HTTP 상태 코드
 * @property errorCode 에러 코드
 * @property message 에러 메시지
 */
data class ErrorResponse(
    @SerializedName("statusCode")
    val statusCode: Int,

    @SerializedName("errorCode")
    val errorCode: String,

    @SerializedName("message")
    val message: String
)
