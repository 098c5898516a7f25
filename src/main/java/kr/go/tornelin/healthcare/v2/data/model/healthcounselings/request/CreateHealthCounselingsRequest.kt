/*
 * Body of a request that creates a health counseling. Gson serializes the category, content, title
 * and a list of key strings under the names shown.
 */
package kr.go.tornelin.healthcare.v2.data.model.healthcounselings.request

import com.google.gson.annotations.SerializedName

data class CreateHealthCounselingsRequest(
    @SerializedName("category")
    val category: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("keys")
    val keys: List<String>,
)
