/*
 * Response wrapper with a nullable code and a nullable result that holds a nullable pee integer.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

data class ResponseBowelData (
    val code: Int?,
    val result: Result?
) {
    data class Result(
        val pee: Int?
    )
}
