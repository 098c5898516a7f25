/*
 * Converts the point grant result into the domain output and fills absent fields with defaults:
 * type becomes an empty string and receivedPoint becomes 0.
 */
@file:JvmName("PointReceivedResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.step

import kr.go.tornelin.healthcare.v2.domain.model.step.PointReceivedOutput

/**
 * [PointReceivedResponse] -> [PointReceivedOutput] 변환 확장 함수
 */
internal fun PointReceivedResponse.toPointReceivedOutput(): PointReceivedOutput {
    return PointReceivedOutput(
        type = this.type.orEmpty(),
        receivedPoint = this.receivedPoint ?: 0
    )
}
