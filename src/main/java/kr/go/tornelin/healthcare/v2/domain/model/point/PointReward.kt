/*
 * Holds a point reward's description, type and status, each a plain string.
 */
package kr.go.tornelin.healthcare.v2.domain.model.point

data class PointReward(
    val description: String,
    val type: String,
    val status: String,
)
