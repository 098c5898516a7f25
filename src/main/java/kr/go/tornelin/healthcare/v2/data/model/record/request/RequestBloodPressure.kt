/*
 * Holds one dated blood pressure reading: systolic, diastolic and pulse as integers.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestBloodPressure(
    val date : String,
    val systolic : Int,
    val diastolic : Int,
    val pulse : Int
)
