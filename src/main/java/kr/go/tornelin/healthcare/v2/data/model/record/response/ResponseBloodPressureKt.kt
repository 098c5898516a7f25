/*
 * Maps a blood pressure response, which may itself be null, into the domain BloodPressure with
 * non-null fields.
 */
@file:JvmName("ResponseBloodPressureKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.bloodpressure.BloodPressure

/**
 * This can be called on a null receiver, which yields an empty date and zero for all three
 * readings.
 */
fun ResponseBloodPressure?.toDomain(): BloodPressure {
    return BloodPressure(
        date = this?.date ?: "",
        systolic = this?.systolic ?: 0,
        diastolic = this?.diastolic ?: 0,
        pulse = this?.pulse ?: 0
    )
}
