/*
 * Gson model of a condition response, a nullable code plus an optional emotion and contents pair.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class ResponseConditionData(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("result")
    val result: Result?
) {
    /**
     * Both strings may be absent in the JSON.
     */
    data class Result(
        @SerializedName("emotion")
        val emotion : String?,
        @SerializedName("contents")
        val contents : String?
    )
}
