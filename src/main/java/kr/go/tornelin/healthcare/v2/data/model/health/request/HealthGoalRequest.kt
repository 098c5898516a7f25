package kr.go.tornelin.healthcare.v2.data.model.health.request

import com.google.gson.annotations.SerializedName

/**
 * Health Goal Request
 * 건강 목표 요청
 */
data class HealthGoalRequest(
    @SerializedName("bmiGoal")
    val bmiGoal: String? = null,
    
    @SerializedName("height")
    val height: Float? = null,
    
    @SerializedName("weight")
    val weight: Float? = null
)
