/*
 * Copies a bowel request's date and pee into RequestBowelData, passed by position in constructor
 * order.
 */
@file:JvmName("RequestBowelDataEntityKt")

package kr.go.tornelin.healthcare.v2.domain.model.record.request

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestBowelData

fun RequestBowelDataEntity.toRequestBowelData(): RequestBowelData {
    return RequestBowelData(this.date, this.pee)
}
