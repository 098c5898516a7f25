/*
 * Holds trId, otpNo, deviceId and telNo, which Gson reads and writes under the same JSON keys.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName

data class VerifiedCodeRequest(
    @SerializedName("trId") val trId: String,
    @SerializedName("otpNo") val otpNo: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("telNo") val telNo: String
)
