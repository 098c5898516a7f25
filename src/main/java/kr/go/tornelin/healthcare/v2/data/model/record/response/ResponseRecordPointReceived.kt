/*
 * Gson-mapped response naming a point type and the points received, both nullable with null
 * defaults.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class ResponseRecordPointReceived(

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("receivedPoint")
	val receivedPoint: Int? = null
)
