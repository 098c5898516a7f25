/*
 * Holds a point update request with a date, type, detail type and an integer point.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

data class RequestPutPointDataEntity(
    val date: String,
    val type: String,
    val detailType: String,
    val point: Int
)
