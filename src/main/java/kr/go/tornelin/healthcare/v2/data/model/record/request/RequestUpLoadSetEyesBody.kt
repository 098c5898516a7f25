/*
 * Request body of a date and attachment keys; Gson SerializedName fixes the JSON names even if
 * properties are renamed.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

import com.google.gson.annotations.SerializedName

data class RequestUpLoadSetEyesBody(
    @SerializedName("date")
    val date : String,
    @SerializedName("attachmentKeys")
    val attachmentKeys : List<String>
)
