/*
 * Gson response for push-receive settings, holding the flag, its time as an unparsed string, and
 * the receivable and received point counts, all nullable.
 */
package kr.go.tornelin.healthcare.v2.data.model.user.response

import com.google.gson.annotations.SerializedName

data class UserPushReceiveResponse(
    @SerializedName("pushReceive")
    val pushReceive: Boolean? = null,
    @SerializedName("pushReceiveTime")
    val pushReceiveTime: String? = null,
    @SerializedName("receivablePoint")
    val receivablePoint: Int? = null,
    @SerializedName("receivedPoint")
    val receivedPoint: Int? = null
)
