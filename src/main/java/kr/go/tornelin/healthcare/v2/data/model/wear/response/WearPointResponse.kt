/*
 * Holds the Gson-read received point count and converts it to the domain WearPoint.
 */
package kr.go.tornelin.healthcare.v2.data.model.wear.response

import com.google.gson.annotations.SerializedName

import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearPoint

data class WearPointResponse (
    /** 적립된 포인트 */
    @SerializedName("receivedPoint")
    val receivedPoint: Int? = null
) {
    /**
     * A null count becomes 0 in receivedPoints.
     */
    fun toWearPoint(): WearPoint = WearPoint(
        receivedPoints = receivedPoint ?: 0
    )
}
