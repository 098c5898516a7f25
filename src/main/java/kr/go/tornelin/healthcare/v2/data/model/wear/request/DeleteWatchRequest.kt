package kr.go.tornelin.healthcare.v2.data.model.wear.request

import com.google.gson.annotations.SerializedName

/**
 * Request body naming the watch device to disconnect; deviceId may be null.
 */
data class DeleteWatchRequest (
    /** 연결 해제시킬 워치의 기기 id */
    @SerializedName("deviceId")
    val deviceId: String? = null
)
