/*
 * Gson-mapped body for citizen verification with a file, sending attachmentKey, district and type;
 * absent values stay null.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName

data class CitizenVerificationWithFileRequest(
    @SerializedName("attachmentKey")
    val attachmentKey: String? = null,
    @SerializedName("district")
    val district: String? = null,
    @SerializedName("type")
    val type: String? = null,
)
