/*
 * Gson-bound shape of the sign-up reply: an access token plus a nested user record. Every field is
 * nullable and defaults to null, so a reply that leaves out any key still parses. The extension
 * functions in UserSignUpResponseKt turn this into non-null domain output.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * Both properties can be null here. Callers convert through toUserSignUpOutput, which replaces
 * each null with an empty value.
 */
data class UserSignUpResponse(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("user") val user: User? = null
) {
    /**
     * The JSON key birthday fills the property birth, while telNo keeps the server's name. height,
     * weight and weightGoal are read as Double, so a whole number such as 170 arrives as 170.0.
     */
    data class User (
        @SerializedName("authType")        val authType : String? = null,
        @SerializedName("birthday")            val birth : String? = null,
        @SerializedName("code")            val code : String? = null,
        @SerializedName("createdAt")       val createdAt : String? = null,
        @SerializedName("gender")          val gender : String? = null,
        @SerializedName("height")          val height : Double? = null,
        @SerializedName("id")              val id : String? = null,
        @SerializedName("name")            val name : String? = null,
        @SerializedName("nickname")        val nickname : String? = null,
        @SerializedName("os")              val os : String? = null,
        @SerializedName("telNo")           val telNo : String? = null,

        @SerializedName("profileUrl")           val profileUrl : String? = null,
        @SerializedName("pushId")               val pushId : String? = null,
        @SerializedName("pushReceive")          val pushReceive : Boolean? = null,
        @SerializedName("pushReceiveTime")      val pushReceiveTime : String? = null,
        @SerializedName("weight")               val weight : Double? = null,
        @SerializedName("weightGoal")           val weightGoal : Double? = null
    )
}
