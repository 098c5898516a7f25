@file:JvmName("ResponseUserMainDataKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserMainData

/**
 * Only currentPoint gets a default (0); date is passed through as-is.
 */
fun ResponseUserMainData.toUserMainData() = UserMainData(
    currentPoint= currentPoint ?: 0,
    healthLog= healthLog.toDomain(),
    date = date,
)
