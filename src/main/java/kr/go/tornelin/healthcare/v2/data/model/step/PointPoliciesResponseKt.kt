/*
 * Turns the policy list response into the domain output, and a missing or null policies field
 * becomes an empty list.
 */
@file:JvmName("PointPoliciesResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.step

import kr.go.tornelin.healthcare.v2.domain.model.step.PointPoliciesOutput

/**
 * [PointPoliciesResponse] -> [PointPoliciesOutput] 변환 확장 함수
 */
internal fun PointPoliciesResponse.toPointPoliciesOutput(): PointPoliciesOutput {
    return PointPoliciesOutput(
        policies = this.policies.orEmpty()
    )
}
