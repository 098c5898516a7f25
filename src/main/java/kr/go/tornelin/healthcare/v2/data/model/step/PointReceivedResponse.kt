package kr.go.tornelin.healthcare.v2.data.model.step

import com.google.gson.annotations.SerializedName

/**
 * 포인트 지급 결과 응답
 */
data class PointReceivedResponse(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("receivedPoint")
    val receivedPoint: Int? = null
)
