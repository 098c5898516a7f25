/*
 * Holds a receivable point count alongside whether the grant condition is fulfilled.
 */
package kr.go.tornelin.healthcare.v2.domain.model.wear.response

data class WearReceivablePoint(
    val receivablePoints: Int,
    val grantConditionFulfilled: Boolean
)
