/*
 * Scan listener that gets each device as it is found, then the final list.
 */
package kr.go.tornelin.healthcare.ble.common

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo

interface SearchCallback {
    fun onScanning(device: DeviceInfo?)
    fun onScanComplete(deviceList: List<DeviceInfo>?)
}
