package kr.go.tornelin.healthcare.v2.data.model.point

import com.google.gson.annotations.SerializedName

/**
 * 포인트 적립 혜택 아이템
 * @param description 적립할 내용
 * @param type 적립할 프로그램명
 * @param status 적립포인트
 */
data class PointRewardsResponseItem(
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("status") val status: String? = null
)
