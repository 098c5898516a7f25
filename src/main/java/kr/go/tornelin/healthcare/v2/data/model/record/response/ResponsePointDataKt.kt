/*
 * Converts the point response into the domain UserPoint. Missing numbers become 0 and a missing
 * log list becomes empty, so callers never see nulls. Each log entry goes through
 * toPointLogDomain.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserPoint

fun ResponsePointData.toUserPoint() = UserPoint(
    totalLogCount = this.result?.pointLog?.totalCount ?:0,
    userPointLogs = this.result?.pointLog?.pointLogs?.map {
        it.toPointLogDomain()
    } ?: emptyList(),
    expiredPoint = this.result?.expiredPoint ?: 0,
    currentPoint = this.result?.currentPoint ?: 0,
    nextExpiredPoint = this.result?.nextExpiredPoint ?: 0,
    totalPoint = this.result?.totalPoint ?: 0
)

/**
 * Copies seven of the entry's fields, with empty-string or 0 fallbacks. owner, detailType and
 * updatedAt are not carried over.
 */
fun ResponsePointData.Result.PointLogObject.PointLog.toPointLogDomain() = UserPoint.UserPointLog(
    id = this.id ?: "",
    point = this.point ?: 0,
    operationType = this.operationType ?: "",
    createdAt = this.createdAt ?: "",
    type = this.type ?: "",
    comment = this.comment ?: "",
    createdDay = this.createdDay ?: ""
)
