/*
 * Maps server diet records into DietItem and DietItem into request entries.
 */
@file:JvmName("DietItemKt")

package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model

import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestDietDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDiet

/**
 * Sends total calories as kcal times count, a Float; for example, 150 kcal at 2.5 servings gives
 * 375.0.
 */
fun DietItem.toDietDataEntity(): RequestDietDataEntity.Diet {
    return RequestDietDataEntity.Diet(
        name,
        kcal * count
    )
}

/**
 * [UserDiet.Diet] -> [DietItem]
 */
fun List<UserDiet.Diet>.toDietItem(
    type: DietItem.Type
): List<DietItem> {
    // Ids are list positions, so they are unique only within one converted list.
    return mapIndexed { index, it -> it.toDietItem(index.toLong(), type) }
}

fun UserDiet.Diet.toDietItem(
    id: Long,
    type: DietItem.Type
): DietItem {
    // count and countUnit take their defaults, 1.0 and SERVINGS, whatever the server record held.
    return DietItem(
        id = id, name = name, kcal = kcal, type = type
    )
}
