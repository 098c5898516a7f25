/*
 * Declares list events; a point-tab click carries its log type and an optional PointDate that
 * defaults to null.
 */
package kr.go.tornelin.healthcare.v2.presentation.cashlist

import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogType

interface CashListEvent {

    data class OnClickPointTab(
        val pointLogType: PointLogType,
        val pointDate: PointDate? = null
    ) : CashListEvent
}
