/*
 * Carries a date, type, detailType and integer point for a point update.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestPutPointData(
    val date: String,
    val type: String,
    val detailType: String,
    val point: Int
)
