/*
 * Describes one watch, deriving its type from the device title when constructed.
 */
package kr.go.tornelin.healthcare.v2.domain.model.wear.response

import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType

data class Watch(
    val id: Long,
    val brand: String,
    val deviceTitle: String,
    val deviceType: String,
    val isConnected: Boolean,
    val mac: String? = null,
) {
    /**
     * Not part of equals, hashCode or toString, and copy recomputes it from deviceTitle.
     */
    val watchType: WatchType = WatchType.getWatchTypeFromDeviceTitle(deviceTitle)
}
