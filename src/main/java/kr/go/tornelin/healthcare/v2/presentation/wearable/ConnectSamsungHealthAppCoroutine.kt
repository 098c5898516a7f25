/*
 * Connects the Samsung Health app for the current user; on refusal it shows a popup, otherwise it
 * records the selection and moves to the success screen.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch

internal suspend fun WearableViewModel.connectSamsungHealthAppCoroutine(selectWatch: Watch) {
    if (!bluetoothDeviceManager.connectHealthApp(SHCPApplication.myApplicationContext, getUserId())) {
        sendEffect(WearableEffect.ShowSamsungHealthNoneLoginPopup)
    } else {
        // The same user-based key serves as the device MAC for both calls.
        updateWatchList(selectWatch, "SamsungHealth${getUserId()}")
        handleConnectDeviceSuccess(selectWatch, "SamsungHealth${getUserId()}")
        updateScreenType(WearableScreenType.CONNECT_DEVICE_SUCCESS)
    }
}
