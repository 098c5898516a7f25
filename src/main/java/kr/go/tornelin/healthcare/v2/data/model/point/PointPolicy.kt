package kr.go.tornelin.healthcare.v2.data.model.point

import com.google.gson.annotations.SerializedName

/**
 * ## 포인트 정책
 *
 * @property expirePolicy 만료정책
 */
data class PointPolicy(
    @SerializedName("expirePolicy") val expirePolicy: String
)
