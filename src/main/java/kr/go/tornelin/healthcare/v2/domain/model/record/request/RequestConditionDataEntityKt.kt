/*
 * Copies a condition request into RequestConditionData by position, and a null condition is passed
 * on as null rather than replaced.
 */
@file:JvmName("RequestConditionDataEntityKt")

package kr.go.tornelin.healthcare.v2.domain.model.record.request

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestConditionData

fun RequestConditionDataEntity.toRequestConditionData(): RequestConditionData {
    return RequestConditionData(this.date, this.emotion, this.condition)
}
