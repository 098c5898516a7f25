/*
 * Copies current weight and weight change into WeightChange as they are; unlike the point mappers,
 * null values get no default and carry through.
 */
@file:JvmName("WeightChangeResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.WeightChange

fun WeightChangeResponse.toWeightChange(): WeightChange {
    return WeightChange(
        currentWeight = currentWeight,
        weightChange = weightChange
    )
}
