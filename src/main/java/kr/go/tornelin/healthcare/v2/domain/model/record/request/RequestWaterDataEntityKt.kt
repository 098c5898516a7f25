/*
 * Copies a water request's date and water into RequestWaterData, passed by position.
 */
@file:JvmName("RequestWaterDataEntityKt")

package kr.go.tornelin.healthcare.v2.domain.model.record.request

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestWaterData

fun RequestWaterDataEntity.toRequestWaterData(): RequestWaterData {
    return RequestWaterData(this.date, this.water)
}
