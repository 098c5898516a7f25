/*
 * Models a Gson-serialized like request for a list of content ids.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.data

import com.google.gson.annotations.SerializedName

data class VodLikeRequest(
    @SerializedName("likeYn") val saveYn: String,
    @SerializedName("contentsList") val contentsList: List<VodLikeInfo>
) {
    /**
     * Each entry carries only an integer id.
     */
    data class VodLikeInfo(val id: Int)

    companion object {
        fun create(
            saveYn: String,
            list: List<VodLikeInfo>
        ): VodLikeRequest {
            // Passes both arguments through unchanged, with no checks on saveYn or list.
            return VodLikeRequest(saveYn, list)
        }
    }
}
