/*
 * Gson body holding an optional pushReceive flag under the pushReceive key.
 */
package kr.go.tornelin.healthcare.v2.data.model.user.response

import com.google.gson.annotations.SerializedName

data class UserPushReceiveRequest(
    @SerializedName("pushReceive")
    val pushReceive: Boolean? = null
)
