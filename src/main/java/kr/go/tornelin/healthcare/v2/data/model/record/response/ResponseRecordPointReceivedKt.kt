/*
 * Converts a received point response into DailyFoodPointReceivable; the type passes through
 * unchanged, even when null, and received points default to 0.
 */
@file:JvmName("ResponseRecordPointReceivedKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.DailyFoodPointReceivable

fun ResponseRecordPointReceived.toDailyFoodPointReceivable() = DailyFoodPointReceivable(
    type = type,
    receivedPoint = receivedPoint ?: 0
)
