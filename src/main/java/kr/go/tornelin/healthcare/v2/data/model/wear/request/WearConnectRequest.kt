package kr.go.tornelin.healthcare.v2.data.model.wear.request

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null, unlike the nullable fields of the response models.
 */
data class WearConnectRequest(
    /** 워치 id */
    @SerializedName("watchId")
    val watchId: Long,

    /** 유저의 워치 기기 id */
    @SerializedName("deviceId")
    val deviceId: String
)
