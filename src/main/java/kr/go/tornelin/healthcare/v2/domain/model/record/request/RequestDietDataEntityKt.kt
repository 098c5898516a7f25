/*
 * Converts a diet request to RequestDietData by mapping each food through toRequestDietDataDiet in
 * list order, so an empty foods list yields an empty list.
 */
@file:JvmName("RequestDietDataEntityKt")

package kr.go.tornelin.healthcare.v2.domain.model.record.request

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestDietData

fun RequestDietDataEntity.toRequestDietData(): RequestDietData {
    return RequestDietData(this.date, this.type, this.foods.map { it.toRequestDietDataDiet() })
}

fun RequestDietDataEntity.Diet.toRequestDietDataDiet(): RequestDietData.Diet {
    return RequestDietData.Diet(this.name, this.kcal)
}
