/*
 * Holds a point category request made of a date and a detail type.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

data class RequestPointCategoryDataEntity(
    val date: String,
    val detailType: String
)
