/*
 * Carries a date with an integer water value for a request body.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestWaterData(
    val date: String,
    val water: Int
)
