/*
 * Wraps a single integer count of points received.
 */
package kr.go.tornelin.healthcare.v2.domain.model.wear.response

data class WearPoint(
    val receivedPoints: Int
)
