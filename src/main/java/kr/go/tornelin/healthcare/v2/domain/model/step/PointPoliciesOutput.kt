/*
 * Wraps a list of policy strings as one immutable value.
 */
package kr.go.tornelin.healthcare.v2.domain.model.step

data class PointPoliciesOutput(val policies: List<String>)
