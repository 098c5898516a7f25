/*
 * Gson-mapped body for citizen verification by number, carrying district, name, regNo and type,
 * each null unless set.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import com.google.gson.annotations.SerializedName

data class CitizenVerificationWithNumberRequest(
    @SerializedName("district")
    val district: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("regNo")
    val regNo: String? = null,
    @SerializedName("type")
    val type: String? = null,
)
