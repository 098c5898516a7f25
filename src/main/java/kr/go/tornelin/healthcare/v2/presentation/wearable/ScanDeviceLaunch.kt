/*
 * Runs one device scan, publishes its results, and then cancels the given scope whatever the
 * outcome.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kr.go.tornelin.healthcare.ble.ScanDeviceRequest
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import kr.go.tornelin.healthcare.v2.presentation.wearable.scan.DeviceNumberItem

suspend fun  WearableViewModel.scanDeviceLaunch(scanJob: CoroutineScope, scanDeviceRequest: ScanDeviceRequest, selectedWatch: Watch) {
    suspendScanDevice(scanDeviceRequest).also {
        if (it.isNotEmpty()) {
            // The first device is pre-marked; results [A, B] become (A, true), (B, false), and the
            // selected watch takes A's MAC.
            _scanDeviceResults.value =
                it.mapIndexed { index, device ->
                    DeviceNumberItem(device.mac, index == 0)
                }
            _selectedWatch.value = selectedWatch.copy(mac = it.firstOrNull()?.mac)
            updateScreenType(WearableScreenType.SCAN_DEVICE_SUCCESS)
        } else if (screenType.value == WearableScreenType.SCAN_DEVICE) {
            updateScreenType(WearableScreenType.SCAN_DEVICE_FAIL)
        }
    }
    scanJob.cancel()
}
