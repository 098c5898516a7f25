package kr.go.tornelin.healthcare.v2.domain.model.step

/**
 * Pairs a type string with the integer number of points received.
 */
data class PointReceivedOutput(
    val type: String,
    val receivedPoint: Int
)
