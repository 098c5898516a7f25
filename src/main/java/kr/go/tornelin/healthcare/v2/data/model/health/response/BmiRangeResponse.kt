package kr.go.tornelin.healthcare.v2.data.model.health.response

import com.google.gson.annotations.SerializedName

/**
 * BMI 구간 응답
 */
data class BmiRangeResponse(
    @SerializedName("bmiRange")
    val bmiRange: List<Float>? = null
)
