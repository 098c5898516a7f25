/*
 * Pairs a date with a detailType string for a point category request.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestPointCategoryData(
    val date: String,
    val detailType: String
)
