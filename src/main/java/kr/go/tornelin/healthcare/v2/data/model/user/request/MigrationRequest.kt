/*
 * Gson request body for account migration, with every field nullable and defaulting to null, so a
 * field left out when building stays null.
 */
package kr.go.tornelin.healthcare.v2.data.model.user.request

import com.google.gson.annotations.SerializedName

data class MigrationRequest(
    @SerializedName("accessToken")
    val accessToken: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("platform")
    val platform: String? = null,

    @SerializedName("unqId")
    val unqId: String? = null
)
