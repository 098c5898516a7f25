/*
 * Gson-mapped response carrying receivablePoint, which stays null when the JSON omits it.
 */
package kr.go.tornelin.healthcare.v2.data.model

import com.google.gson.annotations.SerializedName

data class PointResponse(
    @SerializedName("receivablePoint")
    val receivablePoint: Int? = null
)
