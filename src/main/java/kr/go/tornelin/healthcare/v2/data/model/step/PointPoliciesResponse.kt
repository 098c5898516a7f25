package kr.go.tornelin.healthcare.v2.data.model.step

import com.google.gson.annotations.SerializedName

/**
 * 포인트 정책 리스트 응답
 */
data class PointPoliciesResponse(
    @SerializedName("policies")
    val policies: List<String>? = null
)
