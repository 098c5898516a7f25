/*
 * Holds the nickname availability flag parsed from JSON and converts it into the domain
 * NicknameAvailable.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import com.google.gson.annotations.SerializedName

import kr.go.tornelin.healthcare.v2.domain.model.user.response.NicknameAvailable

data class NicknameAvailableResponse(
    @SerializedName("available")
    val available: Boolean? = null
) {
    fun toNicknameAvailable(): NicknameAvailable {
        // A missing or null available key becomes false, so a nickname counts as unavailable
        // unless the payload explicitly says true.
        return NicknameAvailable(available = this.available ?: false)
    }
}
