package kr.go.tornelin.healthcare.v2.domain.model.wear.request

/**
 * The server watch whose connection the point claim is for.
 */
data class WearablePoint(
    val watchId: Long
)
