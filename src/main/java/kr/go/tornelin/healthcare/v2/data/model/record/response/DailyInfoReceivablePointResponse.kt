/*
 * Gson-mapped response that carries two nullable point amounts, one for daily food and one for
 * weight. Either amount is null when the JSON omits it.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class DailyInfoReceivablePointResponse(
    @SerializedName("dailyFoodReceivablePoint")
    val dailyFoodReceivablePoint: Int? = null,
    @SerializedName("weightReceivablePoint")
    val weightReceivablePoint: Int? = null,
)
