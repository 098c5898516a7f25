/*
 * Holds the banner payload as Gson reads it from JSON, keyed by the @SerializedName names. Every
 * field is nullable and defaults to null, so a missing key leaves null behind. The mappers in
 * BannerResponseKt later replace each null with a fixed fallback.
 */
package kr.go.tornelin.healthcare.v2.data.model.banner

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("attachment")
    val attachment: Attachment? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("expose")
    val expose: Boolean? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("launchType")
    val launchType: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null
) {
    /**
     * Nested attachment object of a banner, with its key, name and url, each nullable.
     */
    data class Attachment(
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("url")
        val url: String? = null
    )
}
