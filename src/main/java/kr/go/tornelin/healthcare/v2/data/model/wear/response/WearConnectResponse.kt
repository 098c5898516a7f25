/*
 * Holds a Gson-read watch id and device id and converts them to a null-free domain WearConnected.
 */
package kr.go.tornelin.healthcare.v2.data.model.wear.response

import com.google.gson.annotations.SerializedName

import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearConnected

data class WearConnectResponse (
    /** 워치 id */
    @SerializedName("watchId")
    val watchId: Long? = null,

    /** 유저의 워치 기기 id */
    @SerializedName("deviceId")
    val deviceId: String? = null
) {
    /**
     * A null watchId becomes -1, and a null deviceId becomes empty.
     */
    fun toWearConnected(): WearConnected = WearConnected(
        watchId = watchId ?: -1,
        deviceId = deviceId ?: ""
    )
}
