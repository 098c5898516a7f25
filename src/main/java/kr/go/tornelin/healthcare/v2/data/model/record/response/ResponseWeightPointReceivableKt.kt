/*
 * Builds WeightPointReceivable from the response, turning a missing receivable point count into 0.
 */
@file:JvmName("ResponseWeightPointReceivableKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.WeightPointReceivable

fun ResponseWeightPointReceivable.toWeightPointReceivable() = WeightPointReceivable(
    receivablePoint ?: 0
)
