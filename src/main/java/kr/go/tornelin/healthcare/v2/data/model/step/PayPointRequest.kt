package kr.go.tornelin.healthcare.v2.data.model.step

import com.google.gson.annotations.SerializedName

/**
 * 포인트 지급 요청
 */
data class PayPointRequest(

    @SerializedName("currentStep")
    val currentStep: Int,
    @SerializedName("kcal")
    val kcal: Double,
    @SerializedName("minutes")
    val minutes: Double
)
