/*
 * Disconnects the selected watch: for a Galaxy Watch it disconnects the health app and every
 * device listed for the user, otherwise only the listed device whose MAC matches the selection.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import timber.log.Timber

suspend fun WearableViewModel.disconnectDeviceCoroutine() {
    Timber.v("selectedWatch.value?.watchType : ${selectedWatch.value?.watchType}")
    when (selectedWatch.value?.watchType) {
        WatchType.GALAXY_WATCH -> {
            bluetoothDeviceManager.disconnectHealthApp(SHCPApplication.myApplicationContext)
            val connectedList = bluetoothDeviceManager.getDeviceStatus(getUserId())
            connectedList.forEach { device ->
                bluetoothDeviceManager.disconnectDevice(device)
            }
        }


        else -> {
            // A null selection also takes this branch, so matching uses an empty MAC.
            val connectedList = bluetoothDeviceManager.getDeviceStatus(getUserId())
            val connectedDevice =
                connectedList.find { it.mac == selectedWatch.value?.mac.orEmpty() }


            // If no listed device matches, nothing is disconnected.
            connectedDevice?.let { device ->
                bluetoothDeviceManager.disconnectDevice(device)
            }
        }
    }
}
