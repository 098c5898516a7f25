/*
 * Response wrapper with a nullable code and a nullable result that holds height, weight and BMI.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

data class ResponseBmiData(
    val code: Int?,
    val result: Result?
) {
    data class Result(
        val height: Double,
        val weight: Double,
        val bmi: Double
    )
}
