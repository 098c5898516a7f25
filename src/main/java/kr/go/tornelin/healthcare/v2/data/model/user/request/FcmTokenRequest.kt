/*
 * Gson request body carrying an optional fcmToken string under the fcmToken key.
 */
package kr.go.tornelin.healthcare.v2.data.model.user.request

import com.google.gson.annotations.SerializedName

data class FcmTokenRequest(
    @SerializedName("fcmToken")
    val fcmToken: String? = null
)
