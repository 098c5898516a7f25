package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName

/**
 * 사용자 전화번호 요청 Request data
 */
data class SendCodeRequest(

    @SerializedName("birthday")
    val birthday: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("hash")
    val hash: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("telComCd")
    val telComCd: String? = null,

    @SerializedName("telNo")
    val telNo: String? = null

)
