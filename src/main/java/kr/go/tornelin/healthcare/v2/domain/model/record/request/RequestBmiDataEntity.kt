/*
 * Carries the date, height and weight for a BMI record request.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

data class RequestBmiDataEntity(
    val date: String,
    val height: Double,
    val weight: Double
)
