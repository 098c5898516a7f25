/*
 * Maps a diet response into the domain UserDiet, replacing nulls with 0, empty strings or empty
 * lists.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDiet

/**
 * A code of 0 cannot be told apart from a missing code.
 */
fun ResponseDietData.toDomain() : UserDiet {
    return UserDiet(
        code = code ?: 0,
        breakfast = result?.breakfast?.map {it.toDomain()} ?: emptyList(),
        lunch = result?.lunch?.map { it.toDomain() } ?: emptyList(),
        dinner = result?.dinner?.map { it.toDomain() } ?: emptyList(),
        other = result?.other?.map { it.toDomain() } ?: emptyList()
    )
}

/**
 * An entry with neither field still maps, as a blank name at 0 kcal.
 */
fun ResponseDietData.Result.Diet.toDomain() : UserDiet.Diet {
    return UserDiet.Diet(
        name = name ?: "",
        kcal = kcal ?: 0
    )
}
