/*
 * Pairs a receivable point count with whether the grant condition holds.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class RecordPointReceivable(
    val receivablePoint: Int,
    val grantConditionFulfilled: Boolean,
)
