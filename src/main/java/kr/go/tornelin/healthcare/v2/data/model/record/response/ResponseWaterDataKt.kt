/*
 * Converts a water response into UserWater, using 0 whenever the code or the whole result is null.
 */
@file:JvmName("ResponseWaterDataKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserWater

fun ResponseWaterData.toUserWater(
) = UserWater(
    code = this.code ?: 0,
    water = this.result?.water ?: 0,
)
