package kr.go.tornelin.healthcare.v2.domain.model.step

/**
 * Groups required steps, receivable points and whether the grant condition is fulfilled.
 */
data class ReceivablePointOutput(
    val requiredSteps: Int,
    val receivablePoint: Int,
    val grantConditionFulfilled: Boolean
)
