/*
 * Gson shape of a counseling's detail: the question's fields, its attachments, and an optional
 * answer. Every field is nullable with a null default, so any field missing from the JSON stays
 * null.
 */
package kr.go.tornelin.healthcare.v2.data.model.healthcounselings.response

import com.google.gson.annotations.SerializedName

data class HealthCounselingsDetailResponse(
    @SerializedName("answer")
    val answer: Answer? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("attachments")
    val attachments: List<Attachment>? = null,
) {
    /**
     * The answer reuses the same Attachment type as the question.
     */
    data class Answer(
        @SerializedName("answererName")
        val answererName: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("createdAt")
        val createdAt: String? = null,
        @SerializedName("attachments")
        val attachments: List<Attachment>? = null,
    )

    /**
     * A key and a URL, either of which may be null.
     */
    data class Attachment(
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("url")
        val url: String? = null,
    )
}
