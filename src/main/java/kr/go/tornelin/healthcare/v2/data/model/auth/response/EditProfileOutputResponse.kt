package kr.go.tornelin.healthcare.v2.data.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON, or sent as
 * null, leaves that property null without failing the parse. height, weight and weightGoal are the
 * only Int fields, and isBlocked and pushReceive the only Boolean ones. All other fields, dates
 * and codes included, stay raw strings.
 */
data class EditProfileOutputResponse(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("authType")
    val authType: String? = null,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("isBlocked")
    val isBlocked: Boolean? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("profileUrl")
    val profileUrl: String? = null,
    @SerializedName("pushId")
    val pushId: String? = null,
    @SerializedName("pushReceive")
    val pushReceive: Boolean? = null,
    @SerializedName("pushReceiveTime")
    val pushReceiveTime: String? = null,
    @SerializedName("signupPhase")
    val signupPhase: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("telNo")
    val telNo: String? = null,
    @SerializedName("weight")
    val weight: Int? = null,
    @SerializedName("weightGoal")
    val weightGoal: Int? = null
)
