/*
 * Gson-mapped blood pressure reading made of a date string plus systolic, diastolic and pulse
 * integers. Each field is null when the JSON omits it.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class ResponseBloodPressure(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("systolic")
    val systolic: Int? = null,
    @SerializedName("diastolic")
    val diastolic: Int? = null,
    @SerializedName("pulse")
    val pulse: Int? = null,
)
