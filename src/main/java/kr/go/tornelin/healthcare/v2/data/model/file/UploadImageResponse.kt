/*
 * Gson model of an image upload response with a storage key, an object URL and an upload URL, all
 * nullable.
 */
package kr.go.tornelin.healthcare.v2.data.model.file

import com.google.gson.annotations.SerializedName

data class UploadImageResponse(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("objectUrl")
    val objectUrl: String? = null,
    @SerializedName("uploadUrl")
    val uploadUrl: String? = null
)
