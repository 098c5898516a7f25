package kr.go.tornelin.healthcare.v2.data.model.step

import com.google.gson.annotations.SerializedName

/**
 * 걸음 수 목표 달성 여부 응답 모델
 */
data class StepsAchievementResponse(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("isAchieved")
    val isAchieved: Boolean? = null
)
