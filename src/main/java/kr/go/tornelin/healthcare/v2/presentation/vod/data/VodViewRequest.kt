/*
 * Models a Gson-serialized request that saves viewed content ids, each with its playing time as
 * text; unlike the like request, saveYn keeps its own JSON key.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.data

import com.google.gson.annotations.SerializedName

data class VodViewRequest(
    @SerializedName("saveYn") val saveYn: String,
    @SerializedName("contentsList") val contentsList: List<VodViewInfo>
) {
    data class VodViewInfo(
        val id: Int,
        val playingTime: String
    ) {
        companion object {
            /**
             * Turns the Long playing time into its decimal string, so 125000L is sent as "125000".
             */
            fun create(id: Int, playingTime: Long): VodViewInfo {
                return VodViewInfo(id, playingTime.toString())
            }
        }
    }

    companion object {
        fun create(saveYn: String, list: List<VodViewInfo>): VodViewRequest {
            return VodViewRequest(saveYn, list)
        }
    }
}
