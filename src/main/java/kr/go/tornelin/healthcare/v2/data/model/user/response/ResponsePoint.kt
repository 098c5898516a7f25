/*
 * Gson response model with an optional currentPoint, which is null when the key is absent.
 */
package kr.go.tornelin.healthcare.v2.data.model.user.response

import com.google.gson.annotations.SerializedName

data class ResponsePoint(
    @SerializedName("currentPoint")
    val currentPoint: Int? = null
)
