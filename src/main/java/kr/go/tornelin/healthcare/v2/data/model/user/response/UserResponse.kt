/*
 * Holds a user record as Gson reads it from JSON, with each property bound to the key named in its
 * SerializedName annotation.
 */
package kr.go.tornelin.healthcare.v2.data.model.user.response

import com.google.gson.annotations.SerializedName

data class UserResponse(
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

	@SerializedName("telNo")
	val telNo: String? = null,

	@SerializedName("weight")
	val weight: Int? = null,

	@SerializedName("weightGoal")
	val weightGoal: Int? = null
)
