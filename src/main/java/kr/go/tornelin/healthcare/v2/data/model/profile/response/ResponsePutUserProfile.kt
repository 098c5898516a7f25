/*
 * Response body for a user-profile update, parsed by Gson from JSON.
 */
package kr.go.tornelin.healthcare.v2.data.model.profile.response

import com.google.gson.annotations.SerializedName

data class ResponsePutUserProfile(
	@SerializedName("id")
	val id: String?,
	@SerializedName("nickname")
	val nickname: String?,
	@SerializedName("name")
	val name: String?,
	@SerializedName("phoneNumber")
	val phoneNumber: String?,
	@SerializedName("authType")
	val authType: String?,
	@SerializedName("height")
	val height: Double?,
	@SerializedName("weight")
	val weight: Double?,
	@SerializedName("weightGoal")
	val weightGoal: Double?,
	@SerializedName("pushReceive")
	val pushReceive: Boolean?,
	@SerializedName("platform")
	val platform: String?,
	@SerializedName("code")
	val code: String?,
	@SerializedName("pushReceiveTime")
	val pushReceiveTime: String?,
	@SerializedName("createdAt")
	val createdAt: String?,
	@SerializedName("birth")
	val birth: String?,
	@SerializedName("gender")
	val gender: String?,
	@SerializedName("profileUrl")
	val profileUrl: String?,
	@SerializedName("point")
	val point: Int?,
	@SerializedName("pushId")
	val pushId: String?
)
