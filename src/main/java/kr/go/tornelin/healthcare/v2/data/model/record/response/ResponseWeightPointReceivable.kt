/*
 * Gson-mapped response holding a single nullable receivable point count, null by default.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class ResponseWeightPointReceivable(

	@field:SerializedName("receivablePoint")
	val receivablePoint: Int? = null
)
