/*
 * Gson-mapped anonymous sign-in body; platform defaults to ANDROID, and the other fields may be
 * null.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName
import kr.go.tornelin.healthcare.v2.domain.model.user.request.AnonymousSignInInput

data class AnonymousSignInRequest(
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("platform")
    val platform: String = "ANDROID",
) {
    /**
     * Maps back to the domain input, turning null fields into empty strings.
     */
    fun toAnonymousSignInInput(): AnonymousSignInInput =
        AnonymousSignInInput(
            deviceId ?: "",
            phoneNumber ?: "",
        )
}
