/*
 * Carries a date with an integer pee value for a request body.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestBowelData(
    val date: String,
    val pee: Int
)
