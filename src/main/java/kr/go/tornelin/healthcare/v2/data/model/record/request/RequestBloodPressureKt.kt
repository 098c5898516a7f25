/*
 * Builds a RequestBloodPressure from a domain BloodPressure by passing its four fields
 * positionally, so constructor order must match.
 */
@file:JvmName("RequestBloodPressureKt")

package kr.go.tornelin.healthcare.v2.data.model.record.request

import kr.go.tornelin.healthcare.v2.domain.model.record.bloodpressure.BloodPressure

fun BloodPressure.toRequest(): RequestBloodPressure{
    return RequestBloodPressure(date, systolic, diastolic, pulse)
}
