/*
 * Carries a date with height and weight as doubles for a request body.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestBmiData(
    val date : String,
    val height : Double,
    val weight : Double
)
