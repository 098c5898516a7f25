/*
 * Copies a BMI request into RequestBmiData by position, so height and weight, both Double, would
 * swap silently if the order changed.
 */
@file:JvmName("RequestBmiDataEntityKt")

package kr.go.tornelin.healthcare.v2.domain.model.record.request

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestBmiData

fun RequestBmiDataEntity.toRequestBmiData(): RequestBmiData {
    return RequestBmiData(this.date, this.height, this.weight)
}
