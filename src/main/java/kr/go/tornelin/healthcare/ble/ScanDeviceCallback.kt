/*
 * Turns a finished BLE scan into BluetoothDevice entries for one request, ignoring the per-device
 * scan events.
 */
package kr.go.tornelin.healthcare.ble

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import kr.go.tornelin.healthcare.ble.common.SearchCallback

class ScanDeviceCallback(
    private val callback: (List<BluetoothDevice>) -> Unit,
    private val request: ScanDeviceRequest,
) : SearchCallback {
    override fun onScanning(device: DeviceInfo?) {
    }

    override fun onScanComplete(deviceList: List<DeviceInfo>?) {
        // Keeps names that contain the requested name, ignoring case, so "ab" matches "AB-100". A
        // null list yields an empty list, so the callback always runs.
        val list = deviceList?.filter {
            it.deviceNm.contains(
                request.deviceName,
                true
            )
        }?.map {
            BluetoothDevice(it.deviceNm, it.macaddress, it.deviceType, request.unqId)
        } ?: emptyList()
        callback(list)
    }
}
