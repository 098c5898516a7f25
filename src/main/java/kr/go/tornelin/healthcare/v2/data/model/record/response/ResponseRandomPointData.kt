/*
 * Response shape with a nullable status code and an optional result holding an integer point.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

data class ResponseRandomPointData(
    val code: Int?,
    val result: Result?
) {
    data class Result(
        val point: Int
    )
}
