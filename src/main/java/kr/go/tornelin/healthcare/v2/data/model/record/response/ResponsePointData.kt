/*
 * Describes a point response parsed by Gson: a code, plus a result carrying current, expired,
 * next-expired and total point figures and a counted list of point log entries. Nearly all fields
 * are nullable so absent JSON keys parse as null.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class ResponsePointData(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("result")
    val result: Result? = null
) {
    data class Result(
        @SerializedName("pointLog")
        val pointLog: PointLogObject? = null,
        @SerializedName("expiredPoint")
        val expiredPoint: Int? = null,
        @SerializedName("currentPoint")
        val currentPoint: Int? = null,
        @SerializedName("nextExpiredPoint")
        val nextExpiredPoint: Int? = null,
        val totalPoint: Int? = null
    ) {
        /**
         * Because totalCount has no default, this class has no no-argument constructor and Gson
         * builds it without one. An absent totalCount becomes 0, and an absent pointLogs becomes
         * null despite the emptyList default.
         */
        data class PointLogObject(
            val totalCount: Int,
            val pointLogs: List<PointLog>? = emptyList()
        ) {
            data class PointLog(
                @SerializedName("id")
                val id: String?,
                @SerializedName("owner")
                val owner: String?,
                @SerializedName("point")
                val point: Int?,
                @SerializedName("comment")
                val comment: String?,
                @SerializedName("type")
                val type: String?,
                @SerializedName("detailType")
                val detailType: String?,
                @SerializedName("operationType")
                val operationType: String?,
                @SerializedName("createdDay")
                val createdDay: String?,
                @SerializedName("createdAt")
                val createdAt: String?,
                @SerializedName("updatedAt")
                val updatedAt: String?
            )
        }
    }
}
