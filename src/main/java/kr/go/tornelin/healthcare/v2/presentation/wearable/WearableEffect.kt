/*
 * One-off events of the wearable flow that the screen acts on: closing, reporting errors, showing
 * popups, asking for Bluetooth permission and updating or removing the step count.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType

sealed interface WearableEffect {
    object Finish : WearableEffect
    object AlreadyConnected : WearableEffect
    object ShowError : WearableEffect
    data class Error(val code: Int) : WearableEffect
    object ShowSamsungHealthNoneLoginPopup : WearableEffect
    object ShowBluetoothOnPopup : WearableEffect
    object ShowDisconnectDevicePopup : WearableEffect
    /**
     * watchType is nullable, so the handler cannot assume a watch has been chosen when permission
     * is requested.
     */
    data class RequestBluetoothPermission(val watchType: WatchType?) : WearableEffect
    data class PostConnectPoint(val point: Int) : WearableEffect
    object UpdateStepCount : WearableEffect
    object RemoveStepCount : WearableEffect
}
