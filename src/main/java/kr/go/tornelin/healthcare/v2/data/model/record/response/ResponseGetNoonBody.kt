package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

/**
 *  얼굴, 신체 사진 Response
 */
data class ResponseGetNoonBody(
    @SerializedName("attachments")
    val attachments: List<Attachments>? = null
) {
    /**
     *  첨부한 사진 목록
     */
    data class Attachments(
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("url")
        val url: String? = null
    )
}
