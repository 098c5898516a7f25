/*
 * Response value with a nullable type and a non-null received point count.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class DailyFoodPointReceivable(
    val type: String?,
    val receivedPoint: Int,
)
