/*
 * Bundles a device MAC, sync data type, AppType defaulting to Device, and unqId.
 */
package kr.go.tornelin.healthcare.ble

data class SyncData(
        val deviceMac: String,
        val syncDataType: String,
        val appType: AppType = AppType.Device,
        val unqId: String
)
