/*
 * Copies date and detailType into RequestPointCategoryData by position, and since both are String,
 * swapping them would still compile.
 */
@file:JvmName("RequestPointCategoryDataEntityKt")

package kr.go.tornelin.healthcare.v2.domain.model.record.request

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestPointCategoryData

fun RequestPointCategoryDataEntity.toRequestPointCategoryData(): RequestPointCategoryData {
    return RequestPointCategoryData(this.date, this.detailType)
}
