/*
 * Maps the server food-search response to the domain DietSearch, turning any missing count, list,
 * name or calorie into zero or empty.
 */
@file:JvmName("ResponseDietSearchKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kotlin.math.roundToInt

import kr.go.tornelin.healthcare.v2.domain.model.record.response.DietSearch

/**
 *  Data to Domain
 */
fun ResponseDietSearch.toDomain(): DietSearch {
    return DietSearch(
        totalCount = this.totalCount ?: 0,
        foods = this.foods?.map {
            // Calories are rounded to the nearest whole number, so 12.5 kcal becomes 13.
            DietSearch.Food(
                name = it.name ?: "",
                kcal = it.kcal?.roundToInt() ?: 0
            )
        } ?: listOf()
    )
}
