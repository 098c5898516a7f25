/*
 * Gson-mapped response carrying current weight and weight change as nullable doubles, both null by
 * default.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName

data class WeightChangeResponse(
	@SerializedName("currentWeight")
	val currentWeight: Double? = null,
	@SerializedName("weightChange")
	val weightChange: Double? = null
)
