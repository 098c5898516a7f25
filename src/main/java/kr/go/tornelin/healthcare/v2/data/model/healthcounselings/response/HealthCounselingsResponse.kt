/*
 * Holds the Gson-parsed JSON of a health counseling list; every field is nullable and defaults to
 * null, so absent keys simply stay null.
 */
package kr.go.tornelin.healthcare.v2.data.model.healthcounselings.response

import com.google.gson.annotations.SerializedName

data class HealthCounselingsResponse(
    @SerializedName("healthCounselings")
    val healthCounselings: List<HealthCounselingResponse>? = null,
    @SerializedName("totalCount")
    val totalCount: Int? = null
) {
    data class HealthCounselingResponse(
        @SerializedName("answered")
        val answered: Boolean? = null,
        @SerializedName("category")
        val category: String? = null,
        @SerializedName("createdAt")
        val createdAt: String? = null,
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("title")
        val title: String? = null,
    )
}
