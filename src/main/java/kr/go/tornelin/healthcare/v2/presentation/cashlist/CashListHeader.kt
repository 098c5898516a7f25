/*
 * Holds the list header values; the defaults describe an empty list with zero points, blank policy
 * text and NONE log type.
 */
package kr.go.tornelin.healthcare.v2.presentation.cashlist

import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogType

data class CashListHeader(
    val currentPoint: Int = 0,
    val pointPolicy: String = "",
    val pointLogType: PointLogType = PointLogType.NONE,
    val isCashListEmpty: Boolean = true,
    val totalCount: Int = 0,
    val totalPoint: Int = 0,
)
