/*
 * Converts the receivable point response into the domain output.
 */
@file:JvmName("ReceivablePointResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.step

import kr.go.tornelin.healthcare.v2.domain.model.step.ReceivablePointOutput

/**
 * [ReceivablePointResponse] -> [ReceivablePointOutput] 변환 확장 함수
 */
internal fun ReceivablePointResponse.toReceivablePointOutput(): ReceivablePointOutput {
    // A missing requiredSteps becomes -1, a missing receivablePoint becomes 0 and a missing
    // grantConditionFulfilled becomes false, so an empty body yields zero points with the
    // condition unmet.
    return ReceivablePointOutput(
        requiredSteps = this.requiredSteps ?: -1,
        receivablePoint = this.receivablePoint ?: 0,
        grantConditionFulfilled = this.grantConditionFulfilled ?: false
    )
}
