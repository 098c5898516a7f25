/*
 * Request body serialized by Gson for a profile edit; every field is nullable and defaults to
 * null.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName

data class EditProfileRequest(
    @SerializedName("encryptedAuthInfo")
    val encryptedAuthInfo: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null

)
