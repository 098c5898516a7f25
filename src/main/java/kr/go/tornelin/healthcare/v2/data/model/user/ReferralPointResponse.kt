/*
 * Gson model holding the optional receivablePoint count read from a JSON response.
 */
package kr.go.tornelin.healthcare.v2.data.model.user

import com.google.gson.annotations.SerializedName

data class ReferralPointResponse(
    @SerializedName("receivablePoint")
    val receivablePoint: Int? = null
)
