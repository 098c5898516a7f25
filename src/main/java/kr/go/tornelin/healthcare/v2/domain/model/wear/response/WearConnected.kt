/*
 * Pairs a numeric watch id with a device id string, shaped like WearConnect.
 */
package kr.go.tornelin.healthcare.v2.domain.model.wear.response

data class WearConnected(
    val watchId: Long,
    val deviceId: String
)
