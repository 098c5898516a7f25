/*
 * Converts the nullable point response into the domain DailyInfoReceivablePoint and replaces each
 * missing amount with zero.
 */
@file:JvmName("DailyInfoReceivablePointResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.DailyInfoReceivablePoint

fun DailyInfoReceivablePointResponse.toDomain(): DailyInfoReceivablePoint {
    // For example, a response with only dailyFoodReceivablePoint = 5 becomes food 5 and weight 0.
    return DailyInfoReceivablePoint(
        dailyFoodReceivablePoint = this.dailyFoodReceivablePoint ?: 0,
        weightReceivablePoint = this.weightReceivablePoint ?: 0
    )
}
