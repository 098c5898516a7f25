/*
 * Flattens the BMI response into a domain UserBmi and drops the code.
 */
@file:JvmName("ResponseBmiDataKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserBmi

/**
 * When result is null, height, weight and bmi all become 0.0.
 */
fun ResponseBmiData.toUserBmi(): UserBmi {
    return UserBmi(
        height = this.result?.height ?: 0.0,
        weight = this.result?.weight ?: 0.0,
        bmi = this.result?.bmi ?: 0.0
    )
}
