/*
 * Gson-mapped attendance response; receivedPoint stays null when the JSON omits it.
 */
package kr.go.tornelin.healthcare.v2.data.model.attendance

import com.google.gson.annotations.SerializedName

data class AttendanceResponse(
    @SerializedName("receivedPoint")
    val receivedPoint: Int? = null
)
