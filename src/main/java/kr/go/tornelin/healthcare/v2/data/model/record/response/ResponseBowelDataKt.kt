/*
 * Maps the bowel response into a domain UserBowel and keeps both code and pee.
 */
@file:JvmName("ResponseBowelDataKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserBowel

/**
 * A missing code, a missing result or a null pee each becomes 0.
 */
fun ResponseBowelData.toUserBowel(): UserBowel {
    return UserBowel(
        code = this.code ?: 0,
        pee = this.result?.pee ?: 0
    )
}
