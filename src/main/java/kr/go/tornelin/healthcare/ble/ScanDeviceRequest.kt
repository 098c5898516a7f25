/*
 * Holds a device name, a numeric device type defaulting to 1, and an unqId.
 */
package kr.go.tornelin.healthcare.ble

data class ScanDeviceRequest(
        val deviceName: String,
        val deviceType: Int = 1,
        val unqId: String
)
