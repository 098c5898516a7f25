/*
 * Pairs a numeric watch id with a string device id.
 */
package kr.go.tornelin.healthcare.v2.domain.model.wear.request

data class WearConnect(
    val watchId: Long,
    val deviceId: String
)
