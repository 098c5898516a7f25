/*
 * Wraps the current point balance as a single Int value.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class Point(
    val currentPoint: Int
)
