/*
 * Gson target for the anonymous sign-in reply, made of an optional access token plus an optional
 * nested user record. Every field is nullable with a null default, so a JSON body that omits any
 * key still parses. toAnonymousSignInOutput later replaces these nulls with empty strings, zeros
 * or false.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * 익명 로그인 응답 (Data Layer)
 */
data class AnonymousSignInResponse(
    @SerializedName("accessToken")
    val accessToken: String? = null,

    @SerializedName("user")
    val user: User? = null
) {
    /**
     * User profile as the server sends it. The phone number arrives under telNo and is renamed
     * phoneNumber only when mapped to the domain User. Height, weight and weightGoal are Double,
     * so integer JSON values also parse into them.
     */
    data class User(
        @SerializedName("authType")
        val authType: String? = null,

        @SerializedName("birth")
        val birth: String? = null,

        @SerializedName("code")
        val code: String? = null,

        @SerializedName("createdAt")
        val createdAt: String? = null,

        @SerializedName("gender")
        val gender: String? = null,

        @SerializedName("height")
        val height: Double? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("nickname")
        val nickname: String? = null,

        @SerializedName("os")
        val os: String? = null,

        @SerializedName("telNo")
        val telNo: String? = null,

        @SerializedName("profileUrl")
        val profileUrl: String? = null,

        @SerializedName("pushId")
        val pushId: String? = null,

        @SerializedName("pushReceive")
        val pushReceive: Boolean? = null,

        @SerializedName("pushReceiveTime")
        val pushReceiveTime: String? = null,

        @SerializedName("weight")
        val weight: Double? = null,

        @SerializedName("weightGoal")
        val weightGoal: Double? = null
    )
}
