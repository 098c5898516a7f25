/*
 * Holds the Gson-read receivable point count and grant-condition flag, and converts both into the
 * domain WearReceivablePoint with non-null values.
 */
package kr.go.tornelin.healthcare.v2.data.model.wear.response

import com.google.gson.annotations.SerializedName

import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearReceivablePoint

data class WearReceivablePointResponse(
    /** 적립 가능한 포인트 */
    @SerializedName("receivablePoint")
    val receivablePoint: Int? = null,

    /** 지급 조건 충족 여부 */
    @SerializedName("grantConditionFulfilled")
    val grantConditionFulfilled: Boolean? = null
) {
    /**
     * Nulls become 0 points and an unmet condition (false).
     */
    fun toWearReceivablePoint(): WearReceivablePoint = WearReceivablePoint(
        receivablePoints = receivablePoint ?: 0,
        grantConditionFulfilled = grantConditionFulfilled ?: false
    )
}
