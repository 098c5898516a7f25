/*
 * Two point counts, each defaulting to zero when the constructor omits it.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class DailyInfoReceivablePoint(
    val dailyFoodReceivablePoint: Int = 0,
    val weightReceivablePoint: Int = 0,
)
