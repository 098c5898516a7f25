/*
 * Gson body of the send-code reply; trId stays null when omitted.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import com.google.gson.annotations.SerializedName

data class SendCodeResponse(
    @SerializedName("trId")
    val trId: String? = null,
)
