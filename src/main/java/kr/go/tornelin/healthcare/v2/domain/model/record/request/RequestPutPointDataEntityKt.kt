/*
 * Copies a point request into RequestPutPointData by position, so its three String fields must
 * stay in constructor order.
 */
@file:JvmName("RequestPutPointDataEntityKt")

package kr.go.tornelin.healthcare.v2.domain.model.record.request

import kr.go.tornelin.healthcare.v2.data.model.record.request.RequestPutPointData

fun RequestPutPointDataEntity.toRequestPutPointData(): RequestPutPointData {
    return RequestPutPointData(this.date, this.type, this.detailType, this.point)
}
