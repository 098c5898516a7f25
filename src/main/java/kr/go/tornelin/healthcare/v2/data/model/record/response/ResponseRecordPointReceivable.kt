/*
 * Gson-mapped response carrying a receivable point count and a grant-condition flag; either may be
 * null.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class ResponseRecordPointReceivable(

	@field:SerializedName("receivablePoint")
	val receivablePoint: Int? = null,

	@field:SerializedName("grantConditionFulfilled")
	val grantConditionFulfilled: Boolean? = null
)
