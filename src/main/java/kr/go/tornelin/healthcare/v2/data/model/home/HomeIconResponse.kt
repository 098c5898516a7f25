/*
 * Mirrors one home icon from JSON through Gson; toHomeIcon later turns it into the domain HomeIcon
 * with defaults for nulls.
 */
package kr.go.tornelin.healthcare.v2.data.model.home

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, agree is non-null and defaults to false when the key is absent from the
 * JSON.
 */
data class HomeIconResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("attachment")
    val attachment: Attachment? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("launchType")
    val launchType: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("agree")
    val agree: Boolean = false,
    @SerializedName("agreeTitle")
    val agreeTitle: String? = null,
    @SerializedName("agreeContents")
    val agreeContents: String? = null,
) {
    /**
     * Image reference nested in an icon entry.
     */
    data class Attachment(
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("url")
        val url: String? = null,
    )
}
