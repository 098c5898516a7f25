/*
 * Models the attendance check payload, binding each property to its JSON key through Gson; every
 * field is nullable and defaults to null.
 */
package kr.go.tornelin.healthcare.v2.data.model.point

import com.google.gson.annotations.SerializedName

data class AttendanceStatusResponse(
    @SerializedName("completeAttendance") val completeAttendance: Boolean? = null,
    @SerializedName("icon") val icon: Icon? = null,
    @SerializedName("receivablePoint") val receivablePoint: Int? = null
) {
    /**
     * Only url is read when converting to the domain status.
     */
    data class Icon(
        @SerializedName("key") val key: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("url") val url: String? = null
    )
}
