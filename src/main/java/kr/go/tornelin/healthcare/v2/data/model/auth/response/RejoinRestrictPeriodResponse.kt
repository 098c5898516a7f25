/*
 * Holds the rejoinRestrictPeriod integer parsed by Gson, left null when the key is absent.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import com.google.gson.annotations.SerializedName

data class RejoinRestrictPeriodResponse(
    @SerializedName("rejoinRestrictPeriod")
    val rejoinRestrictPeriod: Int? = null
)
