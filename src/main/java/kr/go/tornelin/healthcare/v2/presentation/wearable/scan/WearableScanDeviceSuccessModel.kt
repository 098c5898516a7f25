/*
 * Row types for the scan result list: one header row, then one row per device.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

sealed class WearableScanDeviceSuccessModel {
    object HeaderItem : WearableScanDeviceSuccessModel()
    data class WearableScanDeviceSuccessItem(
        val deviceItem: DeviceNumberItem
    ) : WearableScanDeviceSuccessModel()
}
