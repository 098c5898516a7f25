/*
 * Syncs the selected watch with the Bluetooth manager's first stored device status for the current
 * user. If a status exists, its MAC is copied into the selection and the connect-success screen is
 * shown. Otherwise the screen returns to SELECT and the server-side wear connection is removed.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import timber.log.Timber

suspend fun WearableViewModel.onClickWatchItemLaunch() {
    val deviceStatus =
        bluetoothDeviceManager.getDeviceStatus(getUserId()).firstOrNull()
    if (deviceStatus != null) {
        // If nothing is selected, the copy yields null, so the selection stays null.
        _selectedWatch.value =
            selectedWatch.value?.copy(
                mac = deviceStatus.mac,
            )
        updateScreenType(WearableScreenType.CONNECT_DEVICE_SUCCESS)
    } else {
        Timber.v("연결된 기기 정보 없음")
        updateScreenType(WearableScreenType.SELECT)

        // The selection is cleared and the list reloaded only after both fetch and delete succeed.
        wearableRepository.getWearConnects().getOrNull()?.let {
            val result = wearableRepository.deleteWearConnects(it.deviceId)
            if (result.isSuccess)  {
                _selectedWatch.value = null
                getWatchList()
            }
        }
    }
}
