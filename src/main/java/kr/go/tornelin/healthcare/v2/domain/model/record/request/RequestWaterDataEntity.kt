/*
 * Holds a water record request with a date and an integer water value.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

data class RequestWaterDataEntity(
    val date: String,
    val water: Int
)
