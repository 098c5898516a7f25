package kr.go.tornelin.healthcare.v2.data.model.wear.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null; toWatch turns each absent value into a non-null
 * default.
 */
data class WatchResponse(

    /** 워치 id */
    @SerializedName("id")
    val id: Long? = null,

    /** 워치 브랜드 */
    @SerializedName("brand")
    val brand: String? = null,

    /** 워치 기기명 */
    @SerializedName("deviceName")
    val deviceName: String? = null,

    /** 기기 종류 */
    @SerializedName("deviceType")
    val deviceType: String? = null,

    /** 현재 연결된 기기 여부 */
    @SerializedName("isConnected")
    val isConnected: Boolean? = null
)
