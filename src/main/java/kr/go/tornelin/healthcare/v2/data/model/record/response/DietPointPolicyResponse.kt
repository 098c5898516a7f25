/*
 * Gson-mapped response that holds an optional policy string read from the "policy" key.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class DietPointPolicyResponse(
    @SerializedName("policy")
    val policy: String? = null
)
