/*
 * Request body pairing a date string with a weight value held as a Double.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestWeightData(
    val date: String,
    val weight: Double
)
