/*
 * Declares the weight record request together with its converter to RequestWeightData.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestWeightData

data class RequestWeightDataEntity(
    val date: String,
    val weight: Double
)

/**
 * Named arguments keep the mapping correct even if RequestWeightData's parameters are reordered.
 */
fun RequestWeightDataEntity.toRequestWeightData(): RequestWeightData =
    RequestWeightData(
        date = this.date,
        weight = this.weight,
    )
