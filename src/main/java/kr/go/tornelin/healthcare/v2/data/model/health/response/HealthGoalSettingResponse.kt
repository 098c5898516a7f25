package kr.go.tornelin.healthcare.v2.data.model.health.response

import com.google.gson.annotations.SerializedName

/**
 * Health Goal Setting Response
 * 건강 목표 설정 후 리워드 지급 결과
 */
data class HealthGoalSettingResponse(
    @SerializedName("receivedPoint")
    val receivedPoint: Int
)
