/*
 * One blood-pressure reading tied to a date string; measurements default to 0.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.bloodpressure

data class BloodPressure(
    val date: String,
    val systolic: Int = 0,
    val diastolic: Int = 0,
    val pulse: Int = 0
)
