/*
 * Disconnects every device reported for the user, then reconnects the chosen watch, running the
 * success handler or showing the failure screen.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import timber.log.Timber

/**
 * 모든 기기를 연결 해제하고 다시 연결
 */
private suspend fun WearableViewModel.clearAndConnectDeviceCoroutine(selectedWatch: Watch, deviceMac: String) {
    // Each disconnect result is ignored.
    bluetoothDeviceManager.getDeviceStatus(getUserId()).forEach { device ->
        bluetoothDeviceManager.disconnectDevice(device, ClearAndConnectDeviceCallback)
    }
    val result = suspendConnectDevice(selectedWatch, deviceMac)
    if (result != null) {
        Timber.v("연결된 기기: $result")
        handleConnectDeviceSuccess(selectedWatch, deviceMac)
    }else {
        Timber.v("연결 실패")
        // The failure screen appears only if the user is still on the connect screen.
        if (screenType.value == WearableScreenType.CONNECT_DEVICE) updateScreenType(WearableScreenType.CONNECT_DEVICE_FAIL)
    }
}
