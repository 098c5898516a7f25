/*
 * Models one row of a point-history list, which is either a date header or a single point log
 * entry.
 */
package kr.go.tornelin.healthcare.v2.domain.model.profile

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserPoint

sealed class PointLogItem {
    data class DateHeader(val date: String) : PointLogItem()
    data class UserPointLogData(val pointLog: UserPoint.UserPointLog) : PointLogItem()
}
