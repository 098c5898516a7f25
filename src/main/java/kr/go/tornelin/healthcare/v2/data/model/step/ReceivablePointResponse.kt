package kr.go.tornelin.healthcare.v2.data.model.step

import com.google.gson.annotations.SerializedName

/**
 * 수령 가능한 포인트 응답
 */
data class ReceivablePointResponse(
    @SerializedName("requiredSteps")
    val requiredSteps: Int? = null,
    @SerializedName("receivablePoint")
    val receivablePoint: Int? = null,
    @SerializedName("grantConditionFulfilled")
    val grantConditionFulfilled: Boolean? = null
)
